/*
 * Shows a web page in a WebView added to the base content area, loading the URL passed in the
 * intent extra "url".
 */
package com.solreto.invoicecheck.android;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solreto.invoicecheck.ui.utils.BaseActivity;
import com.solreto.statetaxcheck.android.R;

public class MoreOperateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		((ViewGroup) findViewById(R.id.content)).addView(web);
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
