/*
 * Robolectric tests of the home and login screens and of request parameters, run against the local
 * Server stub. setUp resets the down flag, the cached banner bitmaps and the saved user, and runs
 * AsyncTasks inline so replies land before assertions. tap clicks a view or dialog button and
 * returns the next started activity with its url extra, or else the latest toast.
 */
package com.solreto.invoicecheck.android;

import static com.solreto.statetaxcheck.android.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.solreto.invoicecheck.hand.InterFace.Handle;
import com.solreto.invoicecheck.service.SPUserService;
import com.solreto.invoicecheck.utils.*;
import com.solreto.statetaxcheck.android.R;

import org.apache.http.NameValuePair;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stub.Server;

@RunWith(RobolectricTestRunner.class)
public class HomeActitityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SPUserService us = new SPUserService(app);
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Server.start();
		Server.down = false;
		CommonStatic.setBitMap(null);
		us.logout();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void start() {
		start(HomeActitity.class);
	}

	private void start(Class<? extends Activity> screen) {
		home = Robolectric.buildActivity(screen).setup().get();
		ShadowLooper.idleMainLooper();
	}

	private TextView view(int id) {
		return (TextView) home.findViewById(id);
	}

	/** 0: the dialog's right button */
	private String tap(int id) {
		(id == 0 ? ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) : home.findViewById(id)).performClick();
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(home).getNextStartedActivity();
		// substring(33) drops the package prefix, so
		// com.solreto.invoicecheck.android.LoginActivity becomes LoginActivity; a missing url
		// extra or toast appends the text null.
		return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getClassName().substring(33) + next.getStringExtra("url");
	}

	@Test
	public void startWithBundledBannerWhenServerIsDown() {
		Server.down = true;
		start();
		// With the server down, the banner falls back to the bundled banner3 drawable and the
		// indicator shows a single filled circle.
		assertEquals("签到 金税通 登录 ●  扫码查验 手工查验 积分商城 积分抽奖 我的电子发票 常见问题", ShadowView.innerText(home.getWindow().getDecorView()));
		assertEquals(R.drawable.banner3, shadowOf(((ImageView) home.findViewById(viewflow)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bannerFromServer() {
		start();
		// Two served ads give two circles with the first selected, and both bitmaps are cached in
		// CommonStatic.
		assertEquals("● ○ ", view(viewflowindic).getText());
		assertEquals(2, CommonStatic.getBitMap().size());
	}

	@Test
	public void pressHighlight() {
		start();
		ViewGroup cell = home.findViewById(check);
		TextView top = (TextView) cell.getChildAt(0), bottom = (TextView) cell.getChildAt(1);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE }) {
			cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, -1, 1, 0));
			assertEquals(action == 0 ? R.drawable.check_sel : R.drawable.check_nor, shadowOf(top.getCompoundDrawables()[0]).getCreatedFromResId());
			assertEquals(action == 0 ? 0xFFFFFFFF : 0xFF888888, bottom.getCurrentTextColor());
		}
	}

	@Test
	public void menu() {
		start();
		// Before the autofocus feature is declared, the scan cell starts nothing and shows no
		// toast; confirming the latest dialog then starts CaptureActivity with no url.
		assertEquals("nullCaptureActivitynull", tap(check) + tap(0));
		// With autofocus declared, the scan cell starts CaptureActivity directly.
		shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
		String url = "MoreOperateActivity" + CommonStatic.url + "interface/";
		assertEquals("CaptureActivitynullCheckActivitynullStoreListActivitynull" + url + "lottery/index" + url + "html/commonQuestion.html",
				tap(check) + tap(input_check) + tap(intergral_mall) + tap(integral_lottery) + tap(faq));
		// Without a saved login, the e-invoice cell only shows a please-log-in toast.
		assertEquals("您还没有登录，请先登录", tap(network_invoice));
		us.save(us.login("13800138000", "123456"));
		assertEquals(url + "MyElectronInvoice/list/1/1", tap(network_invoice));
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("网络不给力", tap(input_check));
	}

	@Test
	public void titleBarAndLogout() {
		start();
		// Logged out, the right button opens LoginActivity, the left one starts nothing, and
		// confirming its dialog also opens LoginActivity.
		assertEquals("LoginActivitynullnullLoginActivitynull", tap(title_right) + tap(title_left) + tap(0));
		us.save(us.login("13800138000", "123456"));
		assertEquals("SignActivitynull", tap(title_left));
		tap(title_right);
		tap(0);
		assertEquals("登录", view(title_right).getText());
		assertFalse(us.isUserExist());
	}

	@Test
	public void backKeyAsks() {
		start();
		// A full back key press only shows the exit prompt; the activity finishes only once that
		// prompt's right button is tapped.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		tap(0);
		assertTrue(home.isFinishing());
	}

	@Test
	public void loginAtStart() {
		for (String password : new String[] { "123456", "1" }) {
			// Seeds a stored user in the preferences the app reads; a wrong password must end
			// logged out with the user removed, while the right one shows the mobile number.
			app.getSharedPreferences("user", 0).edit().putString("user", "{u_mobile_no:13800138000,u_pwd:" + password + "}").commit();
			start();
			assertEquals(password.length() > 1 ? "13800138000" : "登录", view(title_right).getText());
			assertEquals(password.length() > 1, us.isUserExist());
			us.logout();
		}
	}

	@Test
	public void noticeUntilClosed() {
		start();
		Dialog notice = ShadowDialog.getLatestDialog();
		// The notice text comes from the stub's notice.json; once closed, a second start must not
		// show it again.
		assertEquals("系统升级公告 2026-12-01 12月20日升级 关闭", ShadowView.innerText(notice.getWindow().getDecorView()));
		notice.findViewById(sign_close).performClick();
		start();
		assertFalse(notice.isShowing() || ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loginScreen() {
		start(LoginActivity.class);
		view(mobile).setText("13800138000");
		assertEquals("登录失败,请重新登录！", tap(login));
		view(password).setText("123456");
		tap(login);
		assertTrue(home.isFinishing());
		start();
		assertEquals("13800138000", view(title_right).getText());
	}

	@Test
	public void params() {
		NameValuePair[] pa = ParamsUtils.Params(Handle.LOGIN, "发票");
		// Params yields two encoded pairs named handle and param; deCode of their values gives
		// 1001 and the raw param.
		assertEquals("handle1001param发票", pa[0].getName() + ParamsUtils.deCode(pa[0].getValue()) + pa[1].getName() + ParamsUtils.deCode(pa[1].getValue()));
		assertEquals("3001", ParamsUtils.deCode(ParamsUtils.handleParam(Handle.NOTICE).getValue()));
	}
}
