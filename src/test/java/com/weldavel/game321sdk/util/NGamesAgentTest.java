/*
 * Drives NGamesAgent against a StubServer under Robolectric. Background work of any AsyncTask runs
 * inline, and results posted to the paused main looper run only when idle() drains them. Each test
 * gets a fresh server and Activity. tearDown destroys the agent and turns debug mode off, because
 * the agent and PopMenuView hold static fields shared across tests. The tests cover button
 * settings from the server, login delivery, language switching, external pages, recharge data, and
 * purchase logging with session clearing.
 */
package com.weldavel.game321sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.weldavel.facebook.AccessToken;
import com.weldavel.facebook.FacebookSdk;
import com.weldavel.facebook.appevents.AppEventsLogger;
import com.weldavel.facebook.login.LoginManager;
import com.weldavel.game321sdk.LoginActivity;
import com.weldavel.game321sdk.pop.PopMenuView;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.tools.SPTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.server.Game321Routes;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NGamesAgentTest {

	/**
	 * Collects each UserInfo that the agent hands to the game's callback through logins::add.
	 * Being an instance field, it starts empty in every test.
	 */
	private final List<UserInfo> logins = new ArrayList<UserInfo>();
	private StubServer server;
	private Activity game;

	@Before
	public void setUp() throws Exception {
		// An AsyncTask started during a test does its background work synchronously on the caller.
		// Only what it posts back to the main looper waits for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A new server per test keeps its request log empty at the start, so counts such as the
		// two game321 requests checked below come only from that test.
		server = StubServer.start("tdp-app", "tdp-secret");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// isPopLocalConfig is static. Clearing it makes create ask the server for the button
		// flags, unless a test calls setPopShowConfig first.
		NGamesAgent.isPopLocalConfig = false;
	}

	@After
	public void tearDown() {
		// Undoes the agent's static state before the next test in the same Robolectric sandbox.
		NGamesAgent.destroy();
		NGamesAgent.setDebugMode(false);
		server.stop();
	}

	/**
	 * Runs every task waiting on the paused main looper, such as handlers that apply a server
	 * answer or deliver a login.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void createReadsTheServersButtonsUnlessSetLocally() {
		SPTools sp = SPTools.getInstance(game);
		// The four booleans line up with the flags asserted below: pop on, recharge on, facebook
		// off, bahamut on.
		server.game321.app("g321demo", true, true, false, true);
		NGamesAgent.setDebugMode(true);
		NGamesAgent.create(game, logins::add);
		idle();
		assertTrue(sp.isShowPop() && sp.isShowRecharge() && !sp.isShowFacebook() && sp.isShowBahamut());
		assertTrue(FacebookSdk.isInitialized());
		// With debug mode on, the agent is expected to leave at least one log entry under the tag
		// config.
		assertFalse(ShadowLog.getLogsForTag("config").isEmpty());

		// gameIcon now answers code 1 with "busy" and no data. The next assert shows that every
		// flag then ends up off, rather than keeping the values from the first answer.
		server.game321.method("gameIcon", request -> Game321Routes.answer(1, "busy", null).toString());
		NGamesAgent.create(game, logins::add);
		idle();
		assertFalse(sp.isShowPop() || sp.isShowRecharge() || sp.isShowFacebook() || sp.isShowBahamut());

		// Once a local config is set, create sends no request. The count stays at the two made
		// above, and the flags are the local ones, with only facebook on.
		NGamesAgent.setPopShowConfig(game, false, false, true, false);
		NGamesAgent.create(game, logins::add);
		idle();
		assertEquals(2, server.requests("game321").size());
		assertTrue(!sp.isShowPop() && sp.isShowFacebook());
	}

	@Test
	public void aLoginReachesTheGameAndBecomesTheLastAccount() {
		NGamesAgent.setPopShowConfig(game, true, true, true, true);
		NGamesAgent.create(game, logins::add);
		// Reports a login with id 1001, user type "1", token T1 and message type 3. After idle(),
		// the agent passes it to the callback, stores the type in PopMenuView and saves the
		// account as the latest one.
		NGameDefinition.onLoginSuccess(game.getApplicationContext(), "1001", "player1", "p1@mail.example", "", "T1", "1", 3);
		idle();

		UserInfo user = logins.get(0);
		assertEquals("1001 player1 1 T1 p1@mail.example 3", user.getId() + " " + user.getUserName() + " "
				+ user.getUserType() + " " + user.getServiceToken() + " " + user.getEmail() + " " + user.getMessageType());
		assertEquals("1", PopMenuView.mAccountType);
		assertEquals("1001", NGameDefinition.getLastAccountId(game));
		assertEquals("player1", DBTools.getAccountList(game).get(0).getAccount());
	}

	@Test
	public void theLoginReceiverTakesNoOtherAppsBroadcasts() {
		NGamesAgent.create(game, logins::add);
		// The ACTION_LOGIN receiver must carry RECEIVER_NOT_EXPORTED, so only broadcasts from
		// inside this app can reach it.
		assertTrue(shadowOf(game.getApplication()).getRegisteredReceivers().stream().anyMatch(r ->
				r.intentFilter.hasAction(NGameDefinition.ACTION_LOGIN) && r.flags == Context.RECEIVER_NOT_EXPORTED));
	}

	@Test
	public void theKeptLanguageIsAppliedOnConfigurationChangeAndRestart() {
		NGamesAgent.setPopShowConfig(game, false, false, false, false);
		NGamesAgent.create(game, logins::add);
		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_FR);
		// The kept language overrides the locale in the configuration that configurationChanged
		// receives, which turns the Activity's locale French.
		NGamesAgent.configurationChanged(game.getResources().getConfiguration());
		assertEquals(Locale.FRENCH, game.getResources().getConfiguration().locale);

		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_TH);
		// restart applies the newly kept language, so the hub opened afterwards shows Thai text.
		NGamesAgent.restart();
		assertEquals("เล่นในฐานะผู้เยี่ยมชม", hubGuestButton());

		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_TW);
		NGamesAgent.restart();
		assertEquals(Locale.TRADITIONAL_CHINESE, game.getResources().getConfiguration().locale);
		// For traditional Chinese, the SDK's own language code is zh_tw, not the Locale's tag.
		assertEquals("zh_tw", NGameDefinition.getNGameLang(game));
		assertEquals("以訪客身分遊玩", hubGuestButton());
	}

	/** The login hub's guest button, in the language that the hub shows. */
	private String hubGuestButton() {
		// Robolectric records the started Intent instead of launching it, so the test builds
		// LoginActivity from that Intent itself.
		NGamesAgent.toLogin(game);
		LoginActivity hub = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		return ((TextView) hub.findViewById(RTools.getId("btn_guest_login"))).getText().toString();
	}

	@Test
	public void fansAndForumOpenTheManifestPagesAndNothingWithoutThem() {
		NGamesAgent.toFacebookFans(game);
		Intent fans = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fans.getAction());
		// The fans and forum addresses are read from the application's manifest meta-data.
		assertEquals("https://www.facebook.example/game321fans", fans.getDataString());
		NGamesAgent.toBahamut(game);
		assertEquals("https://forum.gamer.example/game321", shadowOf(game).getNextStartedActivity().getDataString());

		// Dropping the application's meta-data leaves neither page configured, and the agent then
		// starts no activity for either call.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = null;
		NGamesAgent.toFacebookFans(game);
		NGamesAgent.toBahamut(game);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void rechargeUserTypesMapAndUserInfoIsKeptForTheRecharge() {
		// Codes "0" to "3" map to guest, ngames, facebook and goodgames. Any other code, including
		// "9" and the empty string, gives null.
		assertEquals("guest ngames facebook goodgames null null", NGamesAgent.getRechargeUserType("0") + " "
				+ NGamesAgent.getRechargeUserType("1") + " " + NGamesAgent.getRechargeUserType("2") + " "
				+ NGamesAgent.getRechargeUserType("3") + " " + NGamesAgent.getRechargeUserType("9") + " "
				+ NGamesAgent.getRechargeUserType(""));
		// The four values end up in static PopMenuView fields, which is where the check below
		// reads them back.
		NGamesAgent.setRechargeUserInfo("1001", NGamesAgent.getRechargeUserType("1"), "s7", "Hero");
		assertEquals("1001 ngames s7 Hero", PopMenuView.mUserid + " " + PopMenuView.mUsertype + " "
				+ PopMenuView.mUSid + " " + PopMenuView.mCharacterName);
	}

	@Test
	public void purchasesAreLoggedAndTheSessionCleared() {
		Bundle extra = new Bundle();
		extra.putString("item", "gems_100");
		NGamesAgent.facebookLogPurchase(game, 1.99, "USD");
		NGamesAgent.facebookSavePurchase(game, 30, "THB", extra);
		// PURCHASES grows with every logged purchase, so the two new entries are read from its
		// end: n - 2 is the facebookLogPurchase call and n - 1 is the facebookSavePurchase call
		// with its extra bundle.
		int n = AppEventsLogger.PURCHASES.size();
		assertEquals("1.99 USD", AppEventsLogger.PURCHASES.get(n - 2).getString("amount") + " "
				+ AppEventsLogger.PURCHASES.get(n - 2).getString("currency"));
		assertEquals("gems_100 THB", AppEventsLogger.PURCHASES.get(n - 1).getString("item") + " "
				+ AppEventsLogger.PURCHASES.get(n - 1).getString("currency"));

		NGamesAgent.createFacebook(game, null, null);
		// With the session cleared, sharing has no token, so it first opens the login screen for a
		// result.
		NGamesAgent.clearFacebookSession();
		NGamesAgent.facebookShare(game, "t", "d", "http://game.example/", "");
		Intent login = shadowOf(game).getNextStartedActivityForResult().intent;
		// Passing that Intent back with LoginManager's request code and RESULT_OK completes the
		// login and sets a current token. The second clear then removes that token.
		NGamesAgent.activityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, login);
		assertTrue(AccessToken.getCurrentAccessToken() != null);
		NGamesAgent.clearFacebookSession();
		assertNull(AccessToken.getCurrentAccessToken());
	}
}
