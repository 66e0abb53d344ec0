package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabevex.GetAll.AuthenWithAuthenCenter;
import com.weldavel.facebook.login.LoginManager;
import com.weldavel.game321sdk.goodgames.GGDefinition;
import com.weldavel.game321sdk.goodgames.GGHelper;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;
import com.weldavel.game321sdk.util.Util;

import java.io.File;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.server.StubServer;

/** Shared by the screen tests: the server, a game with NGamesAgent, clicks and the screens they start. */
final class Screens {

	static StubServer start() throws Exception {
		// AsyncTask work runs inline, so requests finish before the test goes on.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Facebook login state is static; logging out keeps one test's login from carrying into
		// the next.
		LoginManager.getInstance().logOut();
		// GoodGames starts closed; openGoodGames opens it.
		GGDefinition.SetGoodGamesOpen("0");
		// Deletes the stored guest file, so each test starts with no guest.
		new File(Util.SD_ROOT_PATH, Util.getGamePath(RuntimeEnvironment.getApplication()) + "/guest").delete();
		return StubServer.start("tdp-app", "tdp-secret");
	}

	/** The game's Activity, NGamesAgent created with the floating menu's flags as given. */
	static Activity game(List<UserInfo> logins, boolean pop, boolean recharge, boolean fb, boolean bahamut) {
		// A plain Activity that forwards no results; tests answer started screens themselves.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		NGamesAgent.setPopShowConfig(game, pop, recharge, fb, bahamut);
		NGamesAgent.create(game, logins::add);
		return game;
	}

	static void stop(StubServer server) {
		// The agent's static state is torn down before the server goes, so the next test starts
		// fresh.
		NGamesAgent.destroy();
		server.stop();
	}

	/** Builds the screen that was started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at the wrong screen class rather than later at a missing view.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void type(Activity activity, String id, String text) {
		((TextView) activity.findViewById(RTools.getId(id))).setText(text);
	}

	static String text(Activity activity, String name) {
		return activity.getString(RTools.getString(name));
	}

	static void click(Activity activity, String id) {
		activity.findViewById(RTools.getId(id)).performClick();
		idle();
	}

	/** Plays the Facebook login screen that the activity started: the user accepts. */
	static void facebookAccepts(Activity activity) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginManager.ACTION_LOGIN, started.intent.getAction());
		// The request intent is returned as the result data.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
		idle();
	}

	/** Opens the GoodGames way, with the platform app that the server stand-in knows. */
	static void openGoodGames(StubServer server) {
		GGDefinition.SetGoodGamesOpen("1");
		GGDefinition.SetGoodGamesAppID(server.appId);
		GGDefinition.SetGoodGamesAppSecret(server.secret);
	}

	/** Plays the platform's lite sign-in page that the screen started: a platform account signs in. */
	static void goodGamesSignsIn(Activity activity, StubServer server) {
		Intent lite = shadowOf(activity).getNextStartedActivity();
		assertEquals(AuthenWithAuthenCenter.class.getName() + " true", lite.getComponent().getClassName() + " " + lite.getStringExtra("Lite"));
		// Signs in the way the page would: GGHelper.tdp gets a code issued for a new platform
		// account.
		GGHelper.tdp.authenWithCode(server.tdp.issueCode(server.tdp.addAccount("gg-player", "", "")));
		idle();
	}

	/** Plays as the guest (a new one the first time) through the login hub. */
	static UserInfo guest(Activity game, List<UserInfo> logins) {
		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		// When the hub's layout has no guest button, tv_other_account leads to the one that has
		// it.
		if (hub.findViewById(RTools.getId("btn_guest_login")) == null) {
			click(hub, "tv_other_account");
		}
		click(hub, "btn_guest_login");
		// The newest login is the last one appended.
		return logins.get(logins.size() - 1);
	}

	static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
