/*
 * Builds the home screen from a banner carousel, a grid of menu tiles and a title bar whose right
 * button shows the user name. onCreate starts up to three background tasks: a re-login with stored
 * credentials, a banner image load cached in CommonStatic, and a notice fetch that may open a
 * dialog. The progress dialog, shown only when the network is up, is hidden when the notice task
 * finishes. The activity is both touch and click listener for every tile: touches swap icon and
 * text colours between pressed and released looks, and clicks check the network and then open the
 * matching screen, some only for logged-in users.
 */
package com.solreto.invoicecheck.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iteam.android.utils.ImageLoad;
import com.iteam.android.utils.StringUtil;
import com.solreto.invoicecheck.model.UNotice;
import com.solreto.invoicecheck.model.UUser;
import com.solreto.invoicecheck.service.CouponService;
import com.solreto.invoicecheck.service.SPUserService;
import com.solreto.invoicecheck.service.UNoticeService;
import com.solreto.invoicecheck.ui.utils.BaseActivity;
import com.solreto.invoicecheck.ui.utils.ProgressDialogUtil;
import com.solreto.invoicecheck.utils.CommonStatic;
import com.solreto.invoicecheck.view.CircleFlowIndicator;
import com.solreto.invoicecheck.view.ViewFlow;
import com.solreto.statetaxcheck.android.R;

import java.util.List;

/**
 * Implements both listener interfaces so that one instance serves every menu tile registered in
 * setMenuListeners.
 */
public class HomeActitity extends BaseActivity implements OnClickListener,
		OnTouchListener {

	private ViewFlow viewFlow;
	private LayoutInflater mInflater;
	private ProgressDialogUtil pgd;
	/**
	 * Shared by onCreate, the login task and the notice task for the stored user and the
	 * notice-visibility flag.
	 */
	SPUserService us;
	/**
	 * Container that receives the page indicator once banner_load finishes.
	 */
	FrameLayout fl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_home);
		setTitleBar(0, "", R.drawable.top_right_selector, getUserName());

		fl = findViewById(R.id.framelayout);
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		viewFlow = findViewById(R.id.viewflow);
		setTitle("金税通");
		// Shown in onCreate only when the network is available, and hidden by
		// notice_load.onPostExecute.
		pgd = new ProgressDialogUtil(this, "正在加载......");
		setMenuListeners();
		us = new SPUserService(this);
		// Without a network no progress dialog is shown and no re-login is tried, but the banner
		// and notice tasks still run, and each checks the network itself.
		if (isNetworkAvailable()) {
			pgd.show();
			if (us.isUserExist())
				new login().execute();
		} else {
			toast("网络不给力");
		}
		new banner_load().execute();
		new notice_load().execute();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs again whenever the activity returns to the foreground, so a login or logout made on
		// another screen shows in the right button.
		setTitleBar(0, "", R.drawable.top_right_selector, getUserName());
	}

	/**
	 * The dialog cannot be cancelled with back or an outside tap, so the close button is the only
	 * way out; closing clears the notice flag, and notice_load then skips the fetch on later
	 * launches.
	 */
	private void notice(String title, String data, String content) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.activity_notice_toast);
		final Button close = window.findViewById(R.id.sign_close);
		((TextView) window.findViewById(R.id.news_title)).setText(title);
		((TextView) window.findViewById(R.id.news_data)).setText(data);
		((TextView) window.findViewById(R.id.news_content)).setText(Html
				.fromHtml(content));
		close.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				new SPUserService(HomeActitity.this).setNotice_isShow(false);
				dlg.cancel();
			}

		});
	}

	/**
	 * Only even-indexed children of the menu are treated as rows, and in each row only children 0
	 * and 2 get listeners; any other layout shape here throws ClassCastException.
	 */
	private void setMenuListeners() {
		LinearLayout menu = findViewById(R.id.menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (i % 2 == 0) {
				LinearLayout child = (LinearLayout) menu.getChildAt(i);
				LinearLayout child1 = (LinearLayout) child.getChildAt(0);
				LinearLayout child2 = (LinearLayout) child.getChildAt(2);
				child1.setOnTouchListener(this);
				child1.setOnClickListener(this);
				child2.setOnTouchListener(this);
				child2.setOnClickListener(this);
			}

		}
	}

	/**
	 * Each tile must hold two TextViews as its first two children. The top one carries the icon on
	 * its left, which is swapped for the tile's _sel or _nor drawable; an unknown id leaves bounds
	 * at 0, which removes the icon.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		TextView top = (TextView) ((ViewGroup) v).getChildAt(0);
		TextView bottom = (TextView) ((ViewGroup) v).getChildAt(1);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			int bounds = 0;
			switch (v.getId()) {

			case R.id.check:
				bounds = R.drawable.check_sel;
				break;
			case R.id.input_check:
				bounds = R.drawable.input_check_sel;
				break;

			case R.id.intergral_mall:
				bounds = R.drawable.intergral_mall_sel;
				break;
			case R.id.integral_lottery:
				bounds = R.drawable.integral_lottery_sel;
				break;
			case R.id.network_invoice:
				bounds = R.drawable.network_invoice_sel;
				break;
			case R.id.faq:
				bounds = R.drawable.faq_sel;
				break;
			default:
				break;
			}
			top.setTextColor(Color.WHITE);
			bottom.setTextColor(Color.WHITE);
			top.setCompoundDrawablesWithIntrinsicBounds(bounds, 0, 0, 0);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_UP) {

			// A release, or a move that leaves the tile's rectangle, restores the normal look; on
			// a tile 200 px wide, a move to x = 210 resets it even before the finger lifts.
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getX() < 0 || event.getY() < 0
					|| event.getX() > v.getWidth()
					|| event.getY() > v.getHeight()) {

				int bounds = 0;
				switch (v.getId()) {

				case R.id.check:
					bounds = R.drawable.check_nor;
					break;

				case R.id.input_check:
					bounds = R.drawable.input_check_nor;
					break;

				case R.id.intergral_mall:
					bounds = R.drawable.intergral_mall_nor;
					break;
				case R.id.integral_lottery:
					bounds = R.drawable.integral_lottery_nor;
					break;
				case R.id.network_invoice:
					bounds = R.drawable.network_invoice_nor;
					break;
				case R.id.faq:
					bounds = R.drawable.faq_nor;
					break;
				default:
					break;
				}
				top.setTextColor(Color.BLACK);
				bottom.setTextColor(Color.GRAY);
				top.setCompoundDrawablesWithIntrinsicBounds(bounds, 0, 0, 0);
			}
		}
		// Returning false leaves the touch unconsumed, so the click listener set in
		// setMenuListeners still fires after this highlight handling.
		return false;
	}

	@Override
	public void onClick(View v) {
		// The network check covers every tile, including the FAQ page.
		if (!isNetworkAvailable()) {
			toast("网络不给力");
			return;
		}
		switch (v.getId()) {
		case R.id.check:
			// Without autofocus the user confirms before scanning; with it the scanner opens
			// directly.
			if (getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
				startActivity(new Intent(this, CaptureActivity.class));
			} else {
				final AlertDialog dlg = new AlertDialog.Builder(this).create();
				confirm(dlg, "你的相机不支持自动对焦，可能会影响扫描，是否继续？", "取消", "继续",
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								dlg.cancel();
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								dlg.cancel();
								startActivity(new Intent(HomeActitity.this,
										CaptureActivity.class));
							}
						}, false);

			}
			break;
		case R.id.input_check:
			startActivity(new Intent(this, CheckActivity.class));
			break;

		case R.id.intergral_mall:
			startActivity(new Intent(this, StoreListActivity.class));
			break;
		case R.id.integral_lottery:
			// Each web tile opens MoreOperateActivity with a URL made by appending a path to
			// CommonStatic.url.
			Intent intent = new Intent(this, MoreOperateActivity.class);
			intent.putExtra(
					"url",
					new StringBuffer(CommonStatic.url).append(
							"interface/lottery/index").toString());
			startActivity(intent);
			break;
		case R.id.network_invoice:
			if (islogin()) {
				Intent intent1 = new Intent(this, MoreOperateActivity.class);
				// The user id and page 1 end the path, so user id 42 gives CommonStatic.url +
				// "interface/MyElectronInvoice/list/42/1".
				intent1.putExtra(
						"url",
						new StringBuffer(CommonStatic.url)
								.append("interface/MyElectronInvoice/list/")
								.append(getUUser().getU_id()+"/1")
								.toString());
				startActivity(intent1);
			} else {
				toast("您还没有登录，请先登录");
			}
			break;
		case R.id.faq:
			Intent intent2 = new Intent(this, MoreOperateActivity.class);
			intent2.putExtra("url", new StringBuffer(CommonStatic.url).append(
					"interface/html/commonQuestion.html").toString());
			startActivity(intent2);

			break;
		default:
			break;
		}
	}

	@Override
	protected void HandleTitleBarEvent(int buttonindex) {
		if (buttonindex == 1) {
			if (!islogin()) {
				startActivity(new Intent(this,
						LoginActivity.class));
			} else {
				logoutToast();
			}
			
		} else if (buttonindex == 0) {
			if (!islogin()) {
				final AlertDialog dlg = new AlertDialog.Builder(this).create();
				confirm(dlg, "你还没有登录，请先登录！", "取消", "登录",
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								dlg.cancel();

							}
						}, new OnClickListener() {

							@Override
							public void onClick(View v) {
								dlg.cancel();
								startActivity(new Intent(HomeActitity.this,
										LoginActivity.class).putExtra(
										"login_check", 9));

							}
						}, false);

			} else {
				startActivity(new Intent(this, SignActivity.class));
			}
		}
	}

	/**
	 * The "give up" button goes straight to scanning without logging in; the login button passes
	 * login_check 5 to LoginActivity.
	 */
	private void show() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		confirm(dlg, "登录用户扫描可以获得抽奖机会!", "放弃抽奖", "登\t\t录", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				startActivity(new Intent(HomeActitity.this, CaptureActivity.class));
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				startActivity(new Intent(HomeActitity.this,
						LoginActivity.class).putExtra("login_check", 5));

			}
		}, false);
	}

	/**
	 * Back never finishes the activity here; it always shows the exit prompt instead.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The exit prompt is shown and the key goes no further.
			logoutSystemToast();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reuses the bitmaps cached in CommonStatic and downloads the advertisement images only when
	 * the cache is null and the network is up; the cache is filled only when the list query
	 * returns at least one URL. Any exception yields null, which makes onPostExecute fall back to
	 * the local banner.
	 */
	public class banner_load extends AsyncTask<String, String, List<Bitmap>> {
		@Override
		protected List<Bitmap> doInBackground(String... params) {
			List<Bitmap> bitMap;
			try {
				bitMap = CommonStatic.getBitMap();
				if (bitMap == null)
					if (isNetworkAvailable()) {
						 
						if (bitMap == null || bitMap.size() == 0) {
							List<String> result = new CouponService()
									.queryAdvertisementList();

							if (result != null && result.size() > 0) {
								bitMap = new ImageLoad(HomeActitity.this)
										.getBitmap(result, 200);
								CommonStatic.setBitMap(bitMap);
							}
						}
					}

			} catch (Exception e) {
				bitMap = null;
			}
			return bitMap;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			if (result != null && result.size() > 0) {
				System.out.println("网络获取的图片");
				viewFlow.setAdapter(HomeActitity.this, result);
				// The side buffer equals the real image count, and the start position is that
				// count times 1000, so three images start at position 3000.
				viewFlow.setmSideBuffer(result.size()); // 实际图片张数
				viewFlow.setSelection(result.size() * 1000); // 设置初始位置
			} else {
				System.out.println("本地的图片");
				int[] ids = { R.drawable.banner3 };
				viewFlow.setAdapter(HomeActitity.this, ids);
				viewFlow.setmSideBuffer(ids.length); // 实际图片张数
				viewFlow.setSelection(ids.length * 1000); // 设置初始位置
			}
			viewFlow.startAutoFlowTimer(); // 启动自动播放
			// A new indicator view is inflated, added at the bottom right of fl and linked to the
			// carousel on every run of this task.
			View convertView = mInflater.inflate(R.layout.flow_round, null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			fl.addView(convertView, params);
			CircleFlowIndicator indic = convertView.findViewById(R.id.viewflowindic);
			viewFlow.setFlowIndicator(indic);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns "fail" only when the stored mobile number is rejected by us.login, after clearing
	 * the session with us.logout. It returns null when no mobile number is stored, when
	 * us.isUser() already holds, or when the login succeeds and the returned user is saved.
	 */
	class login extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			UUser u = us.query();
			if (StringUtil.hasText(u.getU_mobile_no())) {
				if(us.isUser()) 
					return null;
				UUser user = us.login(u.getU_mobile_no(), u.getU_pwd());
				if (user.isState()) {
					us.save(user);
				} else {
					us.logout();
					return "fail";
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The failure toast needs both the "fail" result and no current user; in every other
			// case the right button is refreshed with the user name.
			if(result != null && !us.isUser()){
				toast("登录失败,请重新登录！");
			}else{
				bl.getRightButton().setText(getUserName());
			}
		}

	}

	class notice_load extends AsyncTask<String, String, UNotice> {

		@Override
		protected UNotice doInBackground(String... arg0) {
			UNotice notice = null;
			// The notice is fetched only while the show flag is set and the network is up;
			// otherwise null is returned and no dialog appears.
			if(us.Notice_isShow() && isNetworkAvailable()){
				notice = UNoticeService.getService().query(null);
			}
			return notice;
		}

		@Override
		protected void onPostExecute(UNotice result) {
			// Hides the progress dialog shown in onCreate whatever the result, since this task
			// always runs.
			pgd.hide();
			if (result != null && result.isState()) {
				// A notice whose state is true but whose content is empty opens no dialog.
				if(StringUtil.hasText(result.getN_content())){
					notice(result.getN_title(), result.getN_create_time(),
							result.getN_content());
				}
			}

		}

	}
}
