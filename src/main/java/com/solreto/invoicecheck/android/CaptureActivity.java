package com.solreto.invoicecheck.android;

import com.solreto.invoicecheck.ui.utils.BaseActivity;

/** Stand-in for the barcode scanner (the camera is a device): a plain screen. */
public class CaptureActivity extends BaseActivity {
}
