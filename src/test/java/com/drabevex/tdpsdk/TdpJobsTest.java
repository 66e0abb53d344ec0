package com.drabevex.tdpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.drabevex.notification.GGNotification;
import com.drabevex.utility.CheckInstalled;
import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The TDP facade's points, wallet, buy-coin, web sign-in, banner, signed-URL, check and ad jobs. */
@RunWith(RobolectricTestRunner.class)
public class TdpJobsTest {

	static final String APP_ID = "45", SECRET = "s3cret";
	StubServer server;
	Activity activity;
	TDP tdp;
	final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(APP_ID, SECRET);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		tdp = new TDP(activity, APP_ID, SECRET);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The signed parameter of a URL: UID|deviceID|APP_ID|timestamp|md5 of those and the secret. */
	void assertSigned(String url, String base, String uid) {
		String[] p = url.substring(base.length() + "?param=".length()).split("\\|");
		assertEquals(uid + "|" + Utility.getDeviceID(activity) + "|" + APP_ID, p[0] + "|" + p[1] + "|" + p[2]);
		assertEquals(Utility.md5(p[0] + "|" + p[1] + "|" + p[2] + "|" + p[3] + "|" + SECRET), p[4]);
	}

	@Test
	public void bannerPagesShowPlaceholderToastAppsAndOpenSignedLinks() {
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		tdp.setBanner(7, pager);
		idle();
		assertEquals(2, pager.getAdapter().getCount());
		ImageView link = (ImageView) pager.getChildAt(0), app = (ImageView) pager.getChildAt(1);
		assertEquals(R.drawable.default_banner, shadowOf(link.getDrawable()).getCreatedFromResId());
		link.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertSigned(view.getDataString(), "http://events.example/summer", TDPGlobal.UID);
		app.performClick();
		assertEquals("AppID : 203", ShadowToast.getTextOfLatestToast());

		ViewPager empty = new ViewPager(activity);
		tdp.setBanner(9, empty);
		idle();
		assertEquals(0, empty.getAdapter().getCount());
	}

	@Test
	public void checksAnswerFromTheServerAndTheDevice() {
		tdp.setCallBackGetOperatorName(name -> heard.add("operator " + name));
		tdp.setCallCheckAppDetailForGG(new com.drabevex.callback.CallBackCheckAppDetial() {
			public void onSuccess(String msg, boolean valid) {
				heard.add("app " + msg + " " + valid);
			}

			public void onFail(String msg) {
				heard.add("app fail " + msg);
			}
		});
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("dtac");
		tdp.GGMobileOperator();
		tdp.AppDetailForGG("http://services.example/platform/datacenter.svc/GetAppDetail?package_name=com.example.game");
		idle();
		assertEquals("[operator DTAC, app 203 true]", heard.toString());
		assertTrue(tdp.checkConnectInyernet());
		assertTrue(tdp.isVisibleMobileCharging());
		assertTrue(new CheckInstalled().CheckInstalledV(activity));
	}

	@Test
	public void ggNotificationPostsTheDeviceToken() throws Exception {
		HttpServer port80 = server.wallet.listenOnPort80();
		try {
			Thread worker = new Thread(() -> new GGNotification().addDeviceToken("push-1"));
			worker.start();
			worker.join();
		} finally {
			port80.stop(0);
		}
		StubServer.Request post = server.requests("PostAdd").get(0);
		assertEquals("POST api.platform.example", post.method + " " + post.host);
		assertTrue(post.body, post.body.contains("\"DeviceToken\":\"push-1\"")
				&& post.body.contains(Utility.md5("45|" + TDPGlobal.UID + "|push-1|Android|" + SECRET)));
	}
}
