/*
 * Exercises TDP's server-backed jobs against a StubServer for app 45. Before each test a fresh
 * server and activity are made, bob is registered and one Heard object is attached to five
 * listener slots, so every callback appends a line to heard and tests compare the whole list in
 * order. AsyncTasks run inline and replies are delivered when idle drains the main looper. Most
 * jobs need a signed-in user, which signIn provides through a code issued for bob. Helpers
 * recompute md5 signatures from SECRET and the device id; afternoon moves the default time zone,
 * which tearDown restores.
 */
package com.drabevex.tdpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.drabevex.GetAll.AuthenWithAuthenCenter;
import com.drabevex.GetAll.UserProFile;
import com.drabevex.api.ApiAds;
import com.drabevex.callback.CallBackCheckAppDetial;
import com.drabevex.callback.OnCallBackCoinBalance;
import com.drabevex.callback.OnCallBackDeductCoin;
import com.drabevex.callback.OngetPointListener;
import com.drabevex.callback.RequestFBAccessToken;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.notification.GGNotification;
import com.drabevex.utility.CheckInstalled;
import com.drabevex.utility.Utility;
import com.drabevex.variable.PaymentGroup;
import com.drabevex.variable.TDPGlobal;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.TdpPlatform.Account;

/** The TDP facade's points, wallet, buy-coin, web sign-in, banner, signed-URL, check and ad jobs. */
@RunWith(RobolectricTestRunner.class)
public class TdpJobsTest {

	/**
	 * The literals "45" in expected URLs and forms rely on these values, so they must change
	 * together.
	 */
	static final String APP_ID = "45", SECRET = "s3cret";
	StubServer server;
	Activity activity;
	TDP tdp;
	/**
	 * bob's server record; tests read its uid, fbAccessToken and deviceTokens.
	 */
	Account bob;
	/**
	 * Captured before any test changes the default zone, so tearDown can restore it.
	 */
	final TimeZone zone = TimeZone.getDefault();
	/**
	 * Listener results in arrival order.
	 */
	final List<String> heard = new ArrayList<String>();

	/** Records what the wallet, point and sign-in listeners hear. */
	class Heard implements OngetPointListener, OnCallBackCoinBalance, OnCallBackDeductCoin, UserProFileLsitener, RequestFBAccessToken {
		/**
		 * Success bodies are JSON, so field picks out the single value each check needs.
		 */
		public void onSuccessPointBalance(String body) { heard.add("points " + field(body, "point_balance")); }
		public void onFailurePointBalance(String msg) { heard.add("points failed " + msg); }
		public void onSuccessCoinBalance(String body) { heard.add("balance " + field(body, "coin_balance")); }
		public void onFailureCoinBalance(String msg) { heard.add("balance failed " + msg); }
		public void onSuccessDeductCoin(String body) { heard.add("deducted " + field(body, "charged_amt") + " left " + field(body, "coin_balance")); }
		/**
		 * A deduct failure may carry a JSON body with resp_msg, or plain text when no answer came,
		 * and field handles both.
		 */
		public void onFailureDeductCoin(String msg) { heard.add("deduct failed " + field(msg, "resp_msg")); }
		public void onAuthenSuccess(UserProFile p) { heard.add("profile " + p.getUID()); }
		public void onAuthenFail(String msg) { heard.add("profile failed " + msg); }
		public void didSuccessFBAccessToken(String token) { heard.add("fb " + token); }
		public void didFailureFBAccessToken(String msg) { heard.add("fb failed " + msg); }
	}

	/** A field of a JSON answer, or the text itself when it is no JSON. */
	static String field(String text, String key) {
		// A body that is not JSON or lacks the key throws, and the catch returns the whole text,
		// so for example "Invalid TOKEN" is recorded unchanged.
		try {
			return new JSONObject(text).getString(key);
		} catch (Exception e) {
			return text;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(APP_ID, SECRET);
		// Requests then run inside execute; their replies still wait for idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		tdp = new TDP(activity, APP_ID, SECRET);
		// A new account each test, since the server is new.
		bob = server.tdp.addAccount("bob", Utility.md5("pw"), "bob@mail.example");
		Heard h = new Heard();
		tdp.setgetPoint(h);
		tdp.setCallBackCoinBalance(h);
		tdp.setCallBackDeductCoin(h);
		tdp.setUserProFile(h);
		// Registers h as the listener for Facebook access tokens.
		tdp.requestFBAccessToken(h);
	}

	@After
	public void tearDown() {
		server.stop();
		// afternoon changes the JVM-wide default zone, which would otherwise leak into later
		// tests.
		TimeZone.setDefault(zone);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs bob in with a code, as the hosted login page hands it back. */
	String signIn() {
		// issueCode returns a code the server will exchange for bob's session; the profile reply
		// goes to heard and is cleared so tests start from an empty list.
		tdp.authenWithCode(server.tdp.issueCode(bob));
		idle();
		heard.clear();
		return tdp.getUID();
	}

	/** Puts the default zone where it is now 15 o'clock, an hour a 12-hour clock would write as 03. */
	static void afternoon() {
		// Worked example: if it is 9 UTC, the offset is (15 - 9 + 36) % 24 - 12 = 6, giving
		// GMT+06:00 and 15 local; at 20 UTC it is (31 % 24) - 12 = -5, giving GMT-05:00. Offsets
		// stay within -12 to +11.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (15 - utc + 36) % 24 - 12)));
	}

	/** The signed parameter of a URL: UID|deviceID|APP_ID|timestamp (now, 24-hour)|md5 of those and the secret. */
	void assertSigned(String url, String base, String uid) throws Exception {
		// Drops the base and "?param=", then splits into UID, device id, app id, timestamp and
		// hash.
		String[] p = url.substring(base.length() + "?param=".length()).split("\\|");
		// Parsing with HH accepts only a 24-hour stamp near now; at 15 o'clock a 12-hour "03"
		// would land 12 hours off and fail the one-minute check.
		long stamp = new SimpleDateFormat("yyyyMMddHHmmss").parse(p[3]).getTime();
		assertTrue(p[3], Math.abs(stamp - System.currentTimeMillis()) < 60000);
		assertEquals(uid + "|" + Utility.getDeviceID(activity) + "|" + APP_ID, p[0] + "|" + p[1] + "|" + p[2]);
		// The hash is the md5 of the first four parts joined with "|" followed by "|" and the
		// secret.
		assertEquals(Utility.md5(p[0] + "|" + p[1] + "|" + p[2] + "|" + p[3] + "|" + SECRET), p[4]);
	}

	/** A login page URL carries this device's id and a hash of it with its timestamp. */
	void assertLoginPage(String url, String page) {
		// The query must begin with appid and redirectURI, in that order.
		assertTrue(url, url.startsWith(page + "?appid=45&redirectURI=" + TDPGlobal.redirectURI + "&"));
		Map<String, String> q = StubServer.parse(url.substring(url.indexOf('?') + 1));
		assertEquals(Utility.getDeviceID(activity), q.get("GTdeviceid"));
		// GThashvalue is the md5 of deviceid|timestamp|secret.
		assertEquals(Utility.md5(q.get("GTdeviceid") + "|" + q.get("GTtimestamp") + "|" + SECRET), q.get("GThashvalue"));
	}

	@Test
	public void pointsAreTheServersBalanceAndABadTokenFails() {
		// Credits 120 points to bob, reads them back, then repeats with a token the server never
		// issued.
		server.wallet.creditPoints(signIn(), 120);
		tdp.getPoint();
		idle();
		TDPGlobal.TOKEN = "not-issued";
		tdp.getPoint();
		idle();
		assertEquals("[points 120, points failed Invalid TOKEN]", heard.toString());
	}

	@Test
	public void deductFailsUnpaidAndSucceedsAfterACredit() {
		// A new account starts at 0, so the first deduct of 30 fails; after a credit of 100 the
		// second leaves 70.
		String uid = signIn();
		tdp.getBalanceCoin();
		idle();
		tdp.deductCoin("7", "Sword", "30", "ref-1", "1");
		idle();
		server.wallet.credit(uid, 100);
		tdp.deductCoin("7", "Sword", "30", "ref-2", "1");
		idle();
		tdp.getBalanceCoin();
		idle();
		assertEquals("[balance 0, deduct failed Insufficient coin balance, deducted 30 left 70, balance 70]", heard.toString());
	}

	@Test
	public void deductAnswersWithABadHashOrNoAnswerFailTheDeduct() {
		server.wallet.credit(signIn(), 100);
		// Answers are now signed with another secret, so TDP rejects them with invalidHashvalue.
		server.wallet.signWith = "another-secret";
		tdp.deductCoin("7", "Sword", "30", "ref-1", "1");
		idle();
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		tdp.deductCoin("7", "Sword", "30", "ref-2", "1");
		idle();
		assertEquals(2, heard.size());
		assertEquals("deduct failed invalidHashvalue", heard.get(0));
		assertTrue(heard.get(1), heard.get(1).startsWith("deduct failed "));
	}

	@Test
	public void buyCoinPostsTheSignedFormIntoTheWebView() {
		signIn();
		final List<String> posted = new ArrayList<String>();
		// Captures the URL and form that buyCoin posts instead of loading them.
		WebView web = new WebView(activity) {
			@Override
			public void postUrl(String url, byte[] data) {
				posted.add(url);
				posted.add(new String(data));
			}
		};
		// As asserted below, ScratchCard is sent as payment_group 2.
		tdp.buyCoin(PaymentGroup.ScratchCard, web);
		idle();
		assertEquals("http://billing.example/payment_gateway/paymentservice/paymentviaapp.aspx", posted.get(0));
		Map<String, String> form = StubServer.parse(posted.get(1));
		// The form's token must be the one the server issued to bob.
		assertEquals(bob.uid, server.tdp.uidForToken(form.get("token")));
		assertEquals("45|2|" + Utility.getDeviceID(activity), form.get("app_id") + "|" + form.get("payment_group") + "|" + form.get("device_id"));
		// hash_value is the md5 of token|45|2|device_id|timestamp|secret.
		assertEquals(Utility.md5(form.get("token") + "|45|2|" + form.get("device_id") + "|" + form.get("timestamp") + "|" + SECRET),
				form.get("hash_value"));
	}

	@Test
	public void authenCenterLoadsTheLoginPageAndSignsInWithItsRedirect() {
		TDPGlobal.CheckChanal = 5; // as a password change leaves it
		tdp.SetAuthenButtonBack(text -> heard.add("back " + text));
		tdp.authenCenter();
		// Builds the login page from the intent authenCenter started.
		AuthenWithAuthenCenter page = Robolectric.buildActivity(AuthenWithAuthenCenter.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		idle();
		WebView web = page.findViewById(R.id.webAuthenCenter);
		assertLoginPage(shadowOf(web).getLastLoadedUrl(), "https://login.example/authenticate_v2/login.aspx");
		// the login page's part: it ends on the redirect URI with the codes it issued
		shadowOf(web).getWebViewClient().onPageFinished(web, TDPGlobal.redirectURI + "?code=" + server.tdp.issueCode(bob)
				+ "&FBATcode=" + server.tdp.issueFBATCode(bob));
		idle();
		// The redirect carrying code and FBATcode signs bob in, reports profile and Facebook
		// token, and closes the page.
		assertTrue(page.isFinishing());
		assertTrue(heard.toString(), heard.contains("profile " + bob.uid) && heard.contains("fb " + bob.fbAccessToken));
		assertEquals(bob.uid, tdp.getUID());
		assertEquals(bob.fbAccessToken, tdp.getFbAccessToken());

		// The lite variant loads the V3 page over http.
		tdp.authenCenterLite();
		AuthenWithAuthenCenter lite = Robolectric.buildActivity(AuthenWithAuthenCenter.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		idle();
		assertLoginPage(shadowOf((WebView) lite.findViewById(R.id.webAuthenCenter)).getLastLoadedUrl(),
				"http://login.example/authenticate_V3/Auth_lite/Login.aspx");
		// Back on the lite page reports through the SetAuthenButtonBack callback.
		lite.onBackPressed();
		assertEquals("back black", heard.get(heard.size() - 1));
	}

	@Test
	public void urlAuthenIsSignedAndIsacFalseOpensTheHttpPage() {
		// With these flags urlAuthen gives the https page.
		assertLoginPage(tdp.urlAuthen(true, false), "https://login.example/authenticate_v2/login.aspx");
		// With isac false, openAuthenCenter loads the http page into the game's WebView.
		server.wallet.isac = false;
		WebView game = new WebView(activity);
		tdp.openAuthenCenter(TDPGlobal.redirectURI, null, true, false, game);
		idle();
		assertLoginPage(shadowOf(game).getLastLoadedUrl(), "http://login.example/authenticate_v2/login.aspx");
	}

	@Test
	public void urlAuthenStampsTheHourOnTheTwentyFourHourClock() throws Exception {
		// At 15 o'clock a 12-hour stamp would differ from now by 12 hours.
		afternoon();
		String url = new TDP(activity, APP_ID, SECRET).urlAuthen(true, false);
		String stamp = StubServer.parse(url.substring(url.indexOf('?') + 1)).get("GTtimestamp");
		assertTrue(stamp, Math.abs(new SimpleDateFormat("yyyyMMddHHmmss").parse(stamp).getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void bannerPagesShowTheirPicturesToastAppsAndOpenSignedLinks() throws Exception {
		afternoon();
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		// Banner group 7 has two pages: a picture link and an app entry.
		tdp.setBanner(7, pager);
		idle();
		assertEquals(2, pager.getAdapter().getCount());
		ImageView link = (ImageView) pager.getChildAt(0), app = (ImageView) pager.getChildAt(1);
		for (int i = 0; i < 250 && !(link.getDrawable() instanceof BitmapDrawable); i++) {
			idle(); // the placeholder until the served picture comes from the loader's thread
			Thread.sleep(20);
		}
		assertTrue(link.getDrawable() instanceof BitmapDrawable);
		link.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link is signed with TDPGlobal.UID.
		assertSigned(view.getDataString(), "http://events.example/summer", TDPGlobal.UID);
		app.performClick();
		// The app page shows a toast with its app id instead of opening anything.
		assertEquals("AppID : 203", ShadowToast.getTextOfLatestToast());

		ViewPager empty = new ViewPager(activity);
		// Group 9 has no pages, giving an empty adapter.
		tdp.setBanner(9, empty);
		idle();
		assertEquals(0, empty.getAdapter().getCount());
	}

	@Test
	public void urlWithEventParameterIsSignedWithTheSignedInUid() throws Exception {
		afternoon();
		// With no user signed in, the result is an empty string.
		assertEquals("", tdp.urlWithEventParameter("http://events.example/e"));
		String uid = signIn();
		assertSigned(tdp.urlWithEventParameter("http://events.example/e"), "http://events.example/e", uid);
	}

	@Test
	public void checksAnswerFromTheServerAndTheDevice() {
		tdp.setCheckIP(ok -> heard.add("coin " + ok));
		tdp.setCallBackGetOperatorName(name -> heard.add("operator " + name));
		tdp.setCallCheckAppDetailForGG(new CallBackCheckAppDetial() {
			public void onSuccess(String msg, boolean valid) {
				heard.add("app " + msg + " " + valid);
			}

			public void onFail(String msg) {
				heard.add("app failed " + msg);
			}
		});
		// The operator name is reported in upper case.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("dtac");
		tdp.isVisibleGGCoin();
		tdp.GGMobileOperator();
		tdp.AppDetailForGG("http://services.example/platform/datacenter.svc/GetAppDetail?package_name=com.example.game");
		idle();
		// The three callbacks arrive in the order their requests were made.
		assertEquals("[coin true, operator DTAC, app 203 true]", heard.toString());
		assertTrue(tdp.checkConnectInyernet());
		assertTrue(tdp.isVisibleMobileCharging());
		assertTrue(new CheckInstalled().CheckInstalledV(activity));
	}

	@Test
	public void fullScreenAdIsTheOneForTheUsersCountry() {
		ApiAds ads = new ApiAds(activity);
		ads.setCallBacl((ok, url) -> heard.add(ok + " " + url));
		ads.getFullScreenAds();
		idle();
		server.tdp.setCountry("127.0.0.1", "TH");
		ads.getFullScreenAds();
		idle();
		assertEquals("[false no, true http://ads.example/fullscreen/th.html]", heard.toString());
	}

	@Test
	public void ggNotificationPostsTheDeviceToken() throws Exception {
		signIn();
		HttpServer port80 = server.wallet.listenOnPort80();
		try {
			for (String token : new String[] {"push-1", "push-2"}) {
				// Each call runs on its own thread and is joined, so the second starts only after
				// the first has finished.
				Thread worker = new Thread(() -> new GGNotification().addDeviceToken(token));
				worker.start();
				worker.join();
				// Set after the first pass, so only the second answer is chunked.
				server.chunked = true; // the second answer comes with no length
			}
		} finally {
			port80.stop(0);
		}
		List<StubServer.Request> posts = server.requests("PostAdd");
		// The post reached the fixed host through the port-80 listener.
		assertEquals("api.platform.example", posts.get(posts.size() - 1).host);
		assertTrue(bob.deviceTokens.contains("push-1"));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("-------AddDeviceToken---------")) {
			if (item.msg.startsWith("Result : ")) {
				// substring(9) drops the "Result : " prefix before reading the result field.
				heard.add(field(item.msg.substring(9), "result"));
			}
		}
		assertEquals("[true, true]", heard.toString());
	}
}
