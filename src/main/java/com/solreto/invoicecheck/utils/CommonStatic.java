/*
 * Shared app settings: the server base URL and the addresses built from it, user-facing error
 * messages, the page size, and a bitmap list that callers store and read through the static
 * accessors.
 */
package com.solreto.invoicecheck.utils;

import android.graphics.Bitmap;

import java.util.List;

public class CommonStatic {
	
	/**
	 * Read once from the solreto.url system property when the class loads; reassigning it later
	 * does not change VERSIONIP or IP, which are built from it at that time.
	 */
	public static  String url = System.getProperty("solreto.url", "http://203.0.113.10:2100/");
	
	public static final String CONNECTTIMEOUT="数据传输超时，请稍后再试！";
	public static final String EXCEPTION="数据解析异常，请稍后再试！";
	public static final String HANDLERESP_MSG = "数据传输异常，请稍后再试！";

	public static final String VERSIONIP = new StringBuffer(url).append("res/apk/version.xml").toString();
	public static final String IP = new StringBuffer(url).append("interface/index").toString();
	
	public static final int pageSize = 20;
	
	public static final String isnetwork="网络不给力";
	
	private static List<Bitmap>  bitMap=null;

	public static List<Bitmap> getBitMap() {
		return bitMap;
	}

	public static void setBitMap(List<Bitmap> bitMap) {
		CommonStatic.bitMap = bitMap;
	}
	

}
