package com.drabevex.tdpsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drabevex.GetAll.AccontMap;
import com.drabevex.GetAll.UserProFile;
import com.drabevex.callback.AccontMapListener;
import com.drabevex.callback.OngetCodeListener;
import com.drabevex.callback.OngetTokenListener;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.server.StubServer;

/**
 * A game's part with the TDP facade: creates TDP in its Activity, sets the listeners, signs in with
 * an account added to the server stand-in, checks the token, logs out, and prints what it heard.
 * Run: mvn -q test -Dtest=TdpExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class TdpExample {

	@Test
	public void signInCheckTokenLogOut() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // requests run in turn, replies on the main looper
		// The TDP below must use this same app id and secret, or the server rejects its
		// signatures.
		StubServer server = StubServer.start("1234", "game-secret");
		try {
			// The account stores the md5 of the password, and authen sends that same md5.
			server.tdp.addAccount("player1", Utility.md5("secret-pw"), "player1@mail.example");
			Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();

			TDP tdp = new TDP(game, "1234", "game-secret");
			tdp.setgetCode(new OngetCodeListener() {
				public void onSuccessCode(String code) { say("code", code); }
				public void onFailureCode(String msg) { say("code failed", msg); }
			});
			tdp.setgetToken(new OngetTokenListener() {
				public void onSuccessToken(String token) { say("token", token); }
				public void onFailureToken(String msg) { say("token failed", msg); }
			});
			tdp.setAccontMap(new AccontMapListener() {
				public void onAuthenSuccess(AccontMap m) { say("account map", "UID " + m.getUID() + ", RefName " + m.getRefName()); }
				public void onAuthenFail(String msg, boolean network) { say("account map failed", msg); }
			});
			tdp.setUserProFile(new UserProFileLsitener() {
				public void onAuthenSuccess(UserProFile p) { say("profile", p.getUserName() + " (" + p.getAccountType() + "), UID " + p.getUID()); }
				public void onAuthenFail(String msg) { say("profile failed", msg); }
			});
			tdp.setCheckTokenCallblack(valid -> say("token check", String.valueOf(valid)));
			tdp.setCallBackExpireToken(expired -> say("logout: token expired", String.valueOf(expired)));

			System.out.println("-- sign in as player1");
			// Each step waits for its replies before the next one, because a reply may start
			// further requests.
			tdp.authen("player1", Utility.md5("secret-pw"), "player1@mail.example");
			waitForReplies();
			System.out.println("-- check the token");
			tdp.getProfileValidToken();
			waitForReplies();
			System.out.println("-- log out");
			tdp.authenLogout();
			waitForReplies();
			// Prints what getUID returns after the logout.
			System.out.println("-- UID file after logout: " + tdp.getUID());
			System.out.println("-- requests the server stand-in received:");
			for (StubServer.Request r : server.requests) {
				System.out.println("  " + r.method + " " + r.name());
			}
		} finally {
			server.stop();
		}
	}

	private static void say(String what, String value) {
		System.out.println("  " + what + ": " + value);
	}

	/** Delivers the replies on the main thread; each reply may start the next request. */
	private static void waitForReplies() {
		// One idle is enough here, because requests run inline and each chained reply is posted
		// while idling.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
