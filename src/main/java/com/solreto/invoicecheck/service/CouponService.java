/*
 * Fetches the advertisement list: posts the ADVERTISEMENT_LIST handle and copies the reply's
 * "list" array into strings; a missing list or a failed request propagates as an exception.
 */
package com.solreto.invoicecheck.service;

import com.solreto.invoicecheck.hand.InterFace.Handle;
import com.solreto.invoicecheck.utils.ParamsUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class CouponService {

	public List<String> queryAdvertisementList() throws Exception {
		JSONArray list = ParamsUtils.post(ParamsUtils.handleParam(Handle.ADVERTISEMENT_LIST)).getJSONArray("list");
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < list.length(); i++)
			urls.add(list.getString(i));
		return urls;
	}
}
