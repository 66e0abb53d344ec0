/*
 * Runs the game's side of the SDK in a Robolectric test against a StubServer and prints what its
 * callbacks receive. GameActivity forwards create, restart, activity results and destroy to
 * NGamesAgent. The test builds that Activity and drains the main looper so the server's answers
 * land in SPTools. It then cycles the lifecycle to reach onRestart, starts a Facebook share, and
 * answers every screen started for a result with RESULT_OK until none is left.
 */
package com.weldavel.game321sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.weldavel.game321sdk.facebook.FBShareHelper;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.util.NGamesAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.server.StubServer;

/**
 * A game's part of the game321 SDK: NGamesAgent in its Activity, the language, a Facebook share;
 * prints what the callbacks receive. The user's Facebook screens are played by answering them.
 * Run: mvn -q test -Dtest=Game321Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Game321Example {

	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			NGamesAgent.setDebugMode(true);
			// The language is set before NGamesAgent.create here, so the SDK is created with Thai
			// already configured.
			NGamesAgent.setConfigLang(this, NGamesAgent.LANG_TH);
			NGamesAgent.create(this, user -> System.out.println("onLogin: " + user));
			NGamesAgent.createFacebook(this, new FBShareHelper.ShareCallBack() {
				public void onSuccess() { System.out.println("share: onSuccess"); }
				public void onFailure() { System.out.println("share: onFailure"); }
			}, new FBShareHelper.InvitationCallBack() {
				public void onSuccess() { System.out.println("invite: onSuccess"); }
				public void onFailure() { System.out.println("invite: onFailure"); }
			});
		}

		@Override
		protected void onRestart() {
			super.onRestart();
			// Reached in the test by the pause, stop, restart, resume chain on the controller.
			NGamesAgent.restart();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// The Facebook screens answered with receiveResult in the test come back through here,
			// so without this forwarding the share and login callbacks would never fire.
			NGamesAgent.activityResult(requestCode, resultCode, data);
		}

		@Override
		protected void onDestroy() {
			// The SDK is torn down before the Activity's own onDestroy runs.
			NGamesAgent.destroy();
			super.onDestroy();
		}
	}

	@Test
	public void run() throws Exception {
		// AsyncTask work runs inline on the calling thread, so each network call has finished
		// before the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		StubServer server = StubServer.start("tdp-app", "tdp-secret");
		server.game321.app("g321demo", true, true, true, false);
		try {
			ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
			GameActivity game = controller.get();
			// Idling the main looper delivers what create posted, so the SPTools values read below
			// reflect the server's answer.
			shadowOf(Looper.getMainLooper()).idle();
			SPTools sp = SPTools.getInstance(game);
			System.out.println("server buttons: pop=" + sp.isShowPop() + " recharge=" + sp.isShowRecharge() + " fb="
					+ sp.isShowFacebook() + " bahamut=" + sp.isShowBahamut());
			controller.pause().stop().restart().resume();
			System.out.println("after a restart the SDK's locale is " + game.getResources().getConfiguration().locale);

			NGamesAgent.facebookShare(game, "My high score", "Beat 9000 points", "http://game.example/", "");
			// One answer can start the next screen (for example a login before the share dialog),
			// so the loop keeps taking started-for-result intents until none is left.
			for (ShadowActivity.IntentForResult screen; (screen = shadowOf(game).getNextStartedActivityForResult()) != null;) {
				System.out.println("Facebook screen " + screen.intent.getAction() + " " + screen.intent.getExtras());
				// The started intent itself is sent back as the result data.
				shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
				shadowOf(Looper.getMainLooper()).idle();
			}
			controller.destroy();
		} finally {
			// The server is stopped even when an assertion or the SDK throws.
			server.stop();
		}
	}
}
