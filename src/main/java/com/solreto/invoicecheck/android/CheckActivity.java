/*
 * Plain screen that shows only the shared BaseActivity layout and title bar.
 */
package com.solreto.invoicecheck.android;

import com.solreto.invoicecheck.ui.utils.BaseActivity;

public class CheckActivity extends BaseActivity {
}
