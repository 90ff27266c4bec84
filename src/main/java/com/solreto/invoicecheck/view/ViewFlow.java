/*
 * Single ImageView banner: setAdapter adds bitmaps or resource ids to one list, setSelection shows
 * the entry at position modulo mSideBuffer and updates the indicator, and startAutoFlowTimer
 * reposts itself every 4000 ms.
 */
package com.solreto.invoicecheck.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewFlow extends ImageView {
	private final List<Object> images = new ArrayList<Object>();
	/**
	 * mSideBuffer is the number of entries cycled; it must be above zero and at most the image
	 * count, or setSelection throws.
	 */
	private int mSideBuffer = 1, position;
	private CircleFlowIndicator indicator;
	private final Runnable next = () -> {
		setSelection(position + 1);
		startAutoFlowTimer();
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void setAdapter(Context context, List<Bitmap> bitmaps) {
		images.addAll(bitmaps);
	}

	public void setAdapter(Context context, int[] ids) {
		for (int id : ids)
			images.add(id);
	}

	public void setmSideBuffer(int mSideBuffer) {
		this.mSideBuffer = mSideBuffer;
	}

	public void setSelection(int position) {
		this.position = position;
		// With mSideBuffer 2, position 3 shows entry 1; position keeps growing and only the index
		// wraps.
		Object image = images.get(position % mSideBuffer);
		if (image instanceof Bitmap)
			setImageBitmap((Bitmap) image);
		else
			setImageResource((Integer) image);
		if (indicator != null)
			indicator.setCurrent(position % mSideBuffer, mSideBuffer);
	}

	public void startAutoFlowTimer() {
		removeCallbacks(next);
		postDelayed(next, 4000);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		setSelection(position);
	}
}
