package com.solreto.invoicecheck.utils;

import com.solreto.invoicecheck.hand.InterFace;
import com.solreto.security.AESUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamsUtils {
	public static final String KEY = "YOUR_AES_KEY";

	/** 加密 */
	public static String enCode(String str) {
		return AESUtil.enCode(str);
	}

	/** 解密 */
	public static String deCode(String str) {
		return AESUtil.deCode(str);
	}

	/** 请求功能号 */
	public static NameValuePair handleParam(InterFace.Handle handle) {
		// 功能号进行加密
		BasicNameValuePair pa = new BasicNameValuePair("handle", enCode(handle
				.ecode
				+ ""));
		return pa;
	}

	/** 请求参数 */
	public static NameValuePair[] Params(InterFace.Handle handle, String param) {
		NameValuePair[] pa = new NameValuePair[] {
				// 功能号进行加密
				new BasicNameValuePair("handle", enCode(handle.ecode + "")),
				// 参数进行加密
				new BasicNameValuePair("param", enCode(param)) };
		return pa;
	}

	/**
	 * 请求参数
	 * 
	 * @param name
	 *            参数名
	 * @param value
	 *            参数值
	 * */
	public static NameValuePair NameValue(String name, String value) {
		BasicNameValuePair pa = new BasicNameValuePair(name, value);
		return pa;
	}
}
