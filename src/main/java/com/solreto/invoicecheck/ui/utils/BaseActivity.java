/*
 * Base for every screen: onCreate installs activity_base with a title bar, sends its left and
 * right taps to HandleTitleBarEvent as 0 and 1, and creates the SPUserService us, so subclasses
 * must call super.onCreate before setView or us. It adds toasts, a network check and two-button
 * dialogs that back the logout and exit prompts.
 */
package com.solreto.invoicecheck.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.iteam.android.utils.StringUtil;
import com.solreto.invoicecheck.model.UUser;
import com.solreto.invoicecheck.service.SPUserService;
import com.solreto.statetaxcheck.android.R;

public class BaseActivity extends Activity {

	public class TitleBar {
		public Button getRightButton() {
			return findViewById(R.id.title_right);
		}
	}

	protected TitleBar bl = new TitleBar();
	protected SPUserService us;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		findViewById(R.id.title_left).setOnClickListener(v -> HandleTitleBarEvent(0));
		findViewById(R.id.title_right).setOnClickListener(v -> HandleTitleBarEvent(1));
		us = new SPUserService(this);
	}

	protected void setView(int layout) {
		// Inflates the subclass layout as a child of the base content container, keeping the title
		// bar above it.
		getLayoutInflater().inflate(layout, findViewById(R.id.content));
	}

	protected void setTitleBar(int left, String leftText, int right, String rightText) {
		setButton(R.id.title_left, left, leftText);
		setButton(R.id.title_right, right, rightText);
	}

	private void setButton(int id, int art, String text) {
		Button button = findViewById(id);
		button.setVisibility(Button.VISIBLE);
		// The button is always made visible; art 0 keeps its background and blank text keeps its
		// label.
		if (art != 0)
			button.setBackgroundResource(art);
		if (StringUtil.hasText(text))
			button.setText(text);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		((TextView) findViewById(R.id.title)).setText(title);
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	protected void HandleTitleBarEvent(int buttonindex) {
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void confirm(AlertDialog dlg, String message, String left, String right,
			OnClickListener onLeft, OnClickListener onRight, boolean cancelable) {
		dlg.setMessage(message);
		dlg.setButton(AlertDialog.BUTTON_NEGATIVE, left, (d, which) -> onLeft.onClick(dlg.getButton(which)));
		dlg.setButton(AlertDialog.BUTTON_POSITIVE, right, (d, which) -> onRight.onClick(dlg.getButton(which)));
		dlg.setCancelable(cancelable);
		dlg.show();
	}

	public boolean islogin() {
		return us.isUser();
	}

	public UUser getUUser() {
		return us.query();
	}

	public String getUserName() {
		// Falls back to the label 登录 when no user is logged in during this process.
		return islogin() ? getUUser().getU_mobile_no() : "登录";
	}

	public void logoutToast() {
		// Relabels the right button, which now reads 登录 through getUserName.
		ask("确定要注销吗？", "注销", () -> {
			us.logout();
			bl.getRightButton().setText(getUserName());
		});
	}

	public void logoutSystemToast() {
		ask("确定要退出吗？", "退出", this::finish);
	}

	private void ask(String message, String ok, Runnable action) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// Both buttons cancel the dialog; only the right one then runs the action.
		confirm(dlg, message, "取消", ok, v -> dlg.cancel(), v -> {
			dlg.cancel();
			action.run();
		}, true);
	}
}
