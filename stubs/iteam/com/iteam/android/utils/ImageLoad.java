/* Stand-in for ImageLoad of the outside library com.iteam.android.utils, which can't be had. */
package com.iteam.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageLoad {

	public ImageLoad(Context context) {
	}

	public List<Bitmap> getBitmap(List<String> urls, int size) throws Exception {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String url : urls)
			try (InputStream in = new URL(url).openStream()) {
				bitmaps.add(BitmapFactory.decodeStream(in));
			}
		return bitmaps;
	}
}
