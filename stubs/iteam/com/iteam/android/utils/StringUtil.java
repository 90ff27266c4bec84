/* Stand-in for StringUtil of the outside library com.iteam.android.utils, which can't be had. */
package com.iteam.android.utils;

public class StringUtil {

	public static boolean hasText(String str) {
		return str != null && str.trim().length() > 0;
	}
}
