package com.solreto.invoicecheck.android;

import static com.solreto.statetaxcheck.android.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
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

	private void start(Class<? extends Activity> screen) {
		home = Robolectric.buildActivity(screen).setup().get();
		ShadowLooper.idleMainLooper();
	}

	private TextView view(int id) {
		return (TextView) home.findViewById(id);
	}

	/** Taps a view, or with 0 the dialog's right button; gives the screen that opens, else the last toast. */
	private String tap(int id) {
		(id == 0 ? ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) : home.findViewById(id)).performClick();
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(home).getNextStartedActivity();
		return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getClassName().substring(33) + next.getStringExtra("url");
	}

	private int icon(ViewGroup cell) {
		return shadowOf(((TextView) cell.getChildAt(0)).getCompoundDrawables()[0]).getCreatedFromResId();
	}

	@Test
	public void startWithBundledBannerWhenServerIsDown() {
		Server.down = true;
		start(HomeActitity.class);
		assertEquals("金税通签到登录", view(title).getText() + "" + view(title_left).getText() + view(title_right).getText());
		assertTrue(view(title_left).isShown() && view(viewflowindic).isShown());
		assertEquals(R.drawable.banner3, shadowOf(((ImageView) home.findViewById(viewflow)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.faq_nor, icon(home.findViewById(faq)));
	}

	@Test
	public void bannerFromServer() {
		start(HomeActitity.class);
		assertSame(CommonStatic.getBitMap().get(0), ((BitmapDrawable) ((ImageView) home.findViewById(viewflow)).getDrawable()).getBitmap());
		assertEquals(2, CommonStatic.getBitMap().size());
	}

	@Test
	public void pressHighlight() {
		start(HomeActitity.class);
		ViewGroup cell = home.findViewById(check);
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.check_sel, icon(cell));
		assertEquals(0xFFFFFFFF, ((TextView) cell.getChildAt(1)).getCurrentTextColor());
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -1, 1, 0));
		assertEquals(R.drawable.check_nor, icon(cell));
		assertEquals(0xFF888888, ((TextView) cell.getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void menu() {
		start(HomeActitity.class);
		shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
		String url = "MoreOperateActivity" + CommonStatic.url + "interface/";
		assertEquals("CaptureActivitynullCheckActivitynullStoreListActivitynull" + url + "lottery/index" + url + "html/commonQuestion.html",
				tap(check) + tap(input_check) + tap(intergral_mall) + tap(integral_lottery) + tap(faq));
		assertEquals("您还没有登录，请先登录", tap(network_invoice));
		us.save(us.login("13800138000", "123456"));
		assertEquals(url + "MyElectronInvoice/list/1/1", tap(network_invoice));
	}

	@Test
	public void menuWithoutAutofocusOrNetwork() {
		start(HomeActitity.class);
		assertEquals("nullCaptureActivitynull", tap(check) + tap(0));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("网络不给力", tap(input_check));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void titleBar() {
		start(HomeActitity.class);
		assertEquals("LoginActivitynullnullLoginActivitynull", tap(title_right) + tap(title_left) + tap(0));
		us.save(us.login("13800138000", "123456"));
		assertEquals("SignActivitynull", tap(title_left));
	}

	@Test
	public void logoutFromTitleBar() {
		us.save(us.login("13800138000", "123456"));
		start(HomeActitity.class);
		tap(title_right);
		tap(0);
		assertEquals("登录", view(title_right).getText());
		assertFalse(us.isUserExist());
	}

	@Test
	public void backKeyAsks() {
		start(HomeActitity.class);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		tap(0);
		assertTrue(home.isFinishing());
	}

	@Test
	public void loginAtStart() {
		for (String password : new String[] { "123456", "1" }) {
			app.getSharedPreferences("user", 0).edit().putString("user", "{u_mobile_no:13800138000,u_pwd:" + password + "}").commit();
			start(HomeActitity.class);
			assertEquals(password.length() > 1 ? "13800138000" : "登录", view(title_right).getText());
			us.logout();
		}
		assertFalse(us.isUserExist());
	}

	@Test
	public void noticeUntilClosed() {
		start(HomeActitity.class);
		Dialog notice = ShadowDialog.getLatestDialog();
		TextView[] texts = { notice.findViewById(news_title), notice.findViewById(news_data), notice.findViewById(news_content) };
		assertEquals("系统升级公告2026-12-01发票查验服务将于12月20日升级。", (texts[0].getText() + "" + texts[1].getText() + texts[2].getText()).trim());
		notice.findViewById(sign_close).performClick();
		start(HomeActitity.class);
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
		start(HomeActitity.class);
		assertEquals("13800138000", view(title_right).getText());
	}

	@Test
	public void params() {
		NameValuePair[] pa = ParamsUtils.Params(Handle.LOGIN, "发票");
		assertEquals("handle1001param发票", pa[0].getName() + ParamsUtils.deCode(pa[0].getValue()) + pa[1].getName() + ParamsUtils.deCode(pa[1].getValue()));
		assertEquals("3001", ParamsUtils.deCode(ParamsUtils.handleParam(Handle.NOTICE).getValue()));
	}
}
