package com.solreto.invoicecheck.android;

import com.solreto.invoicecheck.ui.utils.BaseActivity;

/** Stand-in for the barcode scanner, since the camera is a device: a plain screen that shows its title. */
public class CaptureActivity extends BaseActivity {
}
