/*
 * Builds encrypted request parameters and posts them to the server. The handle's ecode and the
 * param string are encrypted through AESUtil, then post sends the pairs as a URL-encoded form to
 * CommonStatic.IP. It decrypts the response body and parses it as JSON.
 */
package com.solreto.invoicecheck.utils;

import com.solreto.invoicecheck.hand.InterFace;
import com.solreto.security.AESUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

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
		return new BasicNameValuePair("handle", enCode(handle.ecode + ""));
	}

	/** 请求参数 */
	public static NameValuePair[] Params(InterFace.Handle handle, String param) {
		return new NameValuePair[] {
				// 功能号进行加密
				new BasicNameValuePair("handle", enCode(handle.ecode + "")),
				// 参数进行加密
				new BasicNameValuePair("param", enCode(param)) };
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
		return new BasicNameValuePair(name, value);
	}

	/** 请求: 参数以表单提交到 CommonStatic.IP, 应答解密为 JSON */
	public static JSONObject post(NameValuePair... params) throws Exception {
		StringBuilder form = new StringBuilder();
		// Each pair is prefixed with '&', and only the value is URL-encoded; names are sent as
		// given.
		for (NameValuePair pa : params)
			form.append('&').append(pa.getName()).append('=').append(URLEncoder.encode(pa.getValue(), "UTF-8"));
		URLConnection con = new URL(CommonStatic.IP).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);
		con.setDoOutput(true);
		// substring(1) drops the leading '&', so handle and param become "handle=X&param=Y"; with
		// no pairs the form is empty and substring(1) throws.
		con.getOutputStream().write(form.substring(1).getBytes("UTF-8"));
		try (Scanner in = new Scanner(con.getInputStream(), "UTF-8")) {
			// The "\\A" delimiter makes next() return the whole body as one token; an empty body
			// throws NoSuchElementException.
			return new JSONObject(deCode(in.useDelimiter("\\A").next()));
		}
	}
}
