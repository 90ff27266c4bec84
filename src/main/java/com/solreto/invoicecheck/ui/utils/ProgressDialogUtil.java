/*
 * A ProgressDialog that takes its message text in the constructor.
 */
package com.solreto.invoicecheck.ui.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil extends ProgressDialog {

	public ProgressDialogUtil(Context context, String text) {
		super(context);
		setMessage(text);
	}
}
