package com.solreto.invoicecheck.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** The banner, endless: position p shows image p % mSideBuffer; swipes and the timer move it on. */
public class ViewFlow extends ImageView {
	private final List<Drawable> images = new ArrayList<Drawable>();
	private int mSideBuffer = 1, position;
	private float downX;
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
		for (Bitmap bitmap : bitmaps)
			images.add(new BitmapDrawable(context.getResources(), bitmap));
	}

	public void setAdapter(Context context, int[] ids) {
		for (int id : ids)
			images.add(context.getDrawable(id));
	}

	public void setmSideBuffer(int mSideBuffer) {
		this.mSideBuffer = mSideBuffer;
	}

	public void setSelection(int position) {
		this.position = position;
		setImageDrawable(images.get(position % mSideBuffer));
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 5)
			setSelection(position + (event.getX() < downX ? 1 : -1));
		return true;
	}
}
