package com.solreto.invoicecheck.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** One small circle per image of a ViewFlow, the current one filled. */
public class CircleFlowIndicator extends TextView {

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(Color.WHITE);
	}

	public void setCurrent(int current, int count) {
		StringBuilder circles = new StringBuilder();
		for (int i = 0; i < count; i++)
			circles.append(i == current ? "● " : "○ ");
		setText(circles);
	}
}
