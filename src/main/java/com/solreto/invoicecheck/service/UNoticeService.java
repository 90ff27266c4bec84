package com.solreto.invoicecheck.service;

import com.solreto.invoicecheck.hand.InterFace;
import com.solreto.invoicecheck.model.UNotice;
import com.solreto.invoicecheck.utils.ParamsUtils;

public class UNoticeService {

	public static UNoticeService getService() {
		return new UNoticeService();
	}

	/** A null param sends the handle alone. */
	public UNotice query(String param) {
		try {
			return new UNotice(param == null ? ParamsUtils.post(ParamsUtils.handleParam(InterFace.Handle.NOTICE))
					: ParamsUtils.post(ParamsUtils.Params(InterFace.Handle.NOTICE, param)));
		} catch (Exception e) {
			return null;
		}
	}
}
