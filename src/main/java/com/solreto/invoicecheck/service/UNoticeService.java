/*
 * Fetches the notice: a null param posts the bare NOTICE handle, otherwise the handle plus param;
 * any failure gives null, so callers must check for it.
 */
package com.solreto.invoicecheck.service;

import com.solreto.invoicecheck.hand.InterFace.Handle;
import com.solreto.invoicecheck.model.UNotice;
import com.solreto.invoicecheck.utils.ParamsUtils;

public class UNoticeService {

	public static UNoticeService getService() {
		return new UNoticeService();
	}

	public UNotice query(String param) {
		try {
			return new UNotice(param == null ? ParamsUtils.post(ParamsUtils.handleParam(Handle.NOTICE))
					: ParamsUtils.post(ParamsUtils.Params(Handle.NOTICE, param)));
		} catch (Exception e) {
			return null;
		}
	}
}
