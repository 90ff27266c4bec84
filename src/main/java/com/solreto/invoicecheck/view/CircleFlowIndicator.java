/*
 * Text page indicator: setCurrent writes a filled circle for the current index and hollow ones for
 * the rest, so current 0 of 2 gives "● ○ ".
 */
package com.solreto.invoicecheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleFlowIndicator extends TextView {

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrent(int current, int count) {
		StringBuilder circles = new StringBuilder();
		for (int i = 0; i < count; i++)
			circles.append(i == current ? "● " : "○ ");
		setText(circles);
	}
}
