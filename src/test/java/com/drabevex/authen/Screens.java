package com.drabevex.authen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabevex.GetAll.UserProFile;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.tdpsdk.MainActivity;
import com.drabevex.tdpsdk.TDP;
import com.drabevex.variable.DetechClass;
import com.drabevex.variable.TDPGlobal;
import com.weldavel.game321sdk.tools.RTools;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import stub.server.StubServer;

/** Shared set-up of the native sign-in screen tests: the server stand-in, a game Activity and its TDP. */
@Config(shadows = { Screens.RealBack.class, Screens.PostingWebView.class })
public abstract class Screens {

	/** Robolectric's Activity.onBackPressed only finishes; Android's pops the fragment back stack first. */
	@Implements(Activity.class)
	public static class RealBack extends ShadowActivity {
		@Implementation
		protected void onBackPressed() {
			// @Direct calls Activity's own onBackPressed, which pops the fragment back stack,
			// instead of the shadow's.
			Reflector.reflector(Back.class, realActivity).onBackPressed();
		}

		@ForType(Activity.class)
		interface Back {
			@Direct
			void onBackPressed();
		}
	}

	/** Robolectric's WebView keeps no trace of postUrl: this one keeps the last URL and form posted. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Only the last post is kept; each postUrl overwrites both.
		 */
		String postedUrl, postedForm;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			postedUrl = url;
			postedForm = new String(data, StandardCharsets.UTF_8);
		}
	}

	StubServer server;
	MainActivity game;
	TDP tdp;
	/** What the game's UserProFileLsitener heard: "uid,username,type" or "fail:msg". */
	final List<String> profiles = new ArrayList<String>();
	// Static so tearDown reaches every controller start built; it is cleared after each test.
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		// AsyncTasks run inline, so a click followed by idle sees their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// These static fields outlive a test. They are reset so each test starts as a fresh
		// launch.
		TDPGlobal.USER_IP = null;
		DetechClass.ClassRegis = DetechClass.ClassRegis_OTP = DetechClass.ClassEditProfile = DetechClass.ClearToken = 0;
		server = StubServer.start("4501", "s3cret");
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		tdp = new TDP(game, server.appId, server.secret);
		tdp.setUserProFile(new UserProFileLsitener() {
			public void onAuthenSuccess(UserProFile p) {
				profiles.add(p.getUID() + "," + p.getUserName() + "," + p.getAccountType());
			}

			public void onAuthenFail(String msg) {
				profiles.add("fail:" + msg);
			}
		});
	}

	/** Each test stands for one run of the app: its screens close and the process-wide state goes. */
	@After
	public void tearDown() {
		for (ActivityController<?> c : opened) {
			// A test may destroy a screen itself, and those are skipped.
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		opened.clear();
		// Static counters are zeroed, or the next test would inherit them.
		TDPGlobal.CheckChanal = TDPGlobal.ChekIP = 0;
		server.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The Authen screen as TDP.loginAuthenticationCenterNative starts it, with its display config loaded. */
	ActivityController<Authen> open(boolean ggpassport, boolean facebook, boolean guest) throws Exception {
		tdp.loginAuthenticationCenterNative(ggpassport, facebook, guest);
		return start(game);
	}

	/** Builds the Activity that {@code from} started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns. start needs a fresh launch each
		// time, or intent is null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		opened.add(c);
		idle();
		return c;
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity a, String id) {
		return (T) a.findViewById(RTools.getId(id));
	}

	static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	static boolean shown(Activity a, String id) {
		View v = view(a, id);
		// A view missing from the current layout counts as not shown, so landscape ids don't
		// throw.
		return v != null && v.isShown();
	}

	static void type(Activity a, String id, String value) {
		((TextView) view(a, id)).setText(value);
	}

	static void click(Activity a, String id) {
		view(a, id).performClick();
		// Idling lets results posted to the main looper by the inline tasks land before the next
		// assertion.
		idle();
	}
}
