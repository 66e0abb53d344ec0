/*
 * Drives the TDP facade from a Robolectric activity against a StubServer that plays the platform,
 * and checks what reaches the listeners, the cache files and the server. Each listener writes a
 * tagged line into heard, so a test can assert the order of callbacks, and server.requests records
 * each call by name. Background work runs inline and idle() drains the main looper, so after a
 * call and idle() all its callbacks have run. signIn gives a test a signed-in alice with a clean
 * record.
 */
package com.drabevex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabevex.GetAll.AccontMap;
import com.drabevex.GetAll.UserProFile;
import com.drabevex.callback.AccontMapListener;
import com.drabevex.callback.OngetCodeListener;
import com.drabevex.callback.OngetTokenListener;
import com.drabevex.callback.RequestFBAccessToken;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.tdpsdk.MainActivity;
import com.drabevex.tdpsdk.TDP;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.Utility;
import com.drabevex.variable.LoginType;
import com.drabevex.variable.TDPGlobal;

import java.util.ArrayList;
import java.util.Arrays;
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
import stub.server.TdpPlatform.Account;

/** The TDP facade's sign-in and token jobs, as a game calls them from its Activity. */
@RunWith(RobolectricTestRunner.class)
public class TDPTest {

	private StubServer server;
	private Account alice;
	private MainActivity activity;
	private TDP tdp;
	/**
	 * Every callback in order, as tag:value lines; tests compare the whole list or its last entry.
	 */
	private final List<String> heard = new ArrayList<String>();

	/** Records what the multi-method listeners hear. */
	private class Heard implements OngetCodeListener, OngetTokenListener, AccontMapListener, UserProFileLsitener, RequestFBAccessToken {
		public void onSuccessCode(String code) { heard.add("code:" + code); }
		public void onFailureCode(String msg) { heard.add("codeFail:" + msg); }
		public void onSuccessToken(String token) { heard.add("token:" + token); }
		public void onFailureToken(String msg) { heard.add("tokenFail:" + msg); }
		public void onAuthenSuccess(AccontMap m) { heard.add("map:" + m.getUID() + "," + m.getRefName() + "," + m.getToken()); }
		public void onAuthenFail(String msg, boolean network) { heard.add("mapFail:" + msg); }
		public void onAuthenSuccess(UserProFile p) { heard.add("profile:" + p.getUID() + "," + p.getUserName() + "," + p.getAccountType()); }
		public void onAuthenFail(String msg) { heard.add("profileFail:" + msg); }
		public void didSuccessFBAccessToken(String token) { heard.add("fb:" + token); }
		public void didFailureFBAccessToken(String msg) { heard.add("fbFail:" + msg); }
	}

	@Before
	public void setUp() throws Exception {
		// AsyncTask work runs inline on the caller, so results depend only on draining the main
		// looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Static fields keep their values from earlier tests in this JVM, so each test resets
		// them.
		TDPGlobal.USER_IP = TDPGlobal.APP_ID = TDPGlobal.SECRET_KEY = null;
		// Both check-until times start at zero, so an earlier test's checks cannot shorten this
		// test's checks.
		ApiAuthen.tokenCheckedUntil = ApiAuthen.onBecomeCheckedUntil = 0;
		ApiAuthen.Context = null; // as in a new process
		// The stub starts with the same app id and secret that the TDP below is built with.
		server = StubServer.start("1234", "s3cret");
		// The client sends the md5 of the password, so the stub stores the password in that form
		// too.
		alice = server.tdp.addAccount("alice", Utility.md5("pw"), "alice@mail.example");
		// setup() takes the activity through create, start and resume before TDP is used.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tdp = new TDP(activity, "1234", "s3cret");
		// One Heard serves all five multi-method listeners; the single-method ones are lambdas,
		// each with its own tag.
		Heard h = new Heard();
		tdp.setgetCode(h);
		tdp.setgetToken(h);
		tdp.setAccontMap(h);
		tdp.setUserProFile(h);
		tdp.requestFBAccessToken(h);
		tdp.setCheckTokenCallblack(ok -> heard.add("check:" + ok));
		tdp.setCallBackListenerisValidToken(ok -> heard.add("valid:" + ok));
		tdp.setCallBackListenerisValidTokenStartOnly(ok -> heard.add("start:" + ok));
		tdp.setCallBackListenerisValidTokenOnBeCome(ok -> heard.add("become:" + ok));
		tdp.setCallBackExpireToken(ok -> heard.add("expire:" + ok));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Runs everything posted to the main looper, which is where the callbacks land.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String file(String name) {
		return GetCacheDir.readAllCachedText(activity, name);
	}

	/**
	 * Leaves alice signed in with heard and the request log emptied, so the test sees only its own
	 * traffic; returns the cached token.
	 */
	private String signIn() {
		tdp.authen("alice", Utility.md5("pw"), "alice@mail.example");
		idle();
		heard.clear();
		server.requests.clear();
		return file("tokenFile.txt");
	}

	private int count(String name) {
		return server.requests(name).size();
	}

	@Test
	public void newTdpStoresIdAndSecretEncrypted() {
		assertEquals("1234", TDPGlobal.APP_ID);
		assertEquals("s3cret", TDPGlobal.SECRET_KEY);
		assertNotNull(file("GGAPPID.txt"));
		// Neither cached file may hold the app id or the secret as plain text.
		assertFalse(file("GGAPPID.txt").contains("1234") || file("GGAPPSC.txt").contains("s3cret"));
	}

	@Test
	public void authenRunsCodeTokenProfileChain() {
		tdp.authen("alice", Utility.md5("pw"), "alice@mail.example");
		idle();
		String token = file("tokenFile.txt");
		assertEquals(alice.uid, server.tdp.uidForToken(token));
		assertEquals(alice.uid, file("UIDFile.txt"));
		assertTrue(file("AccountMapFile.txt").contains("\"RefName\":\"alice\""));
		assertTrue(heard.get(0).startsWith("code:"));
		assertTrue(heard.contains("token:" + token));
		assertTrue(heard.contains("map:" + alice.uid + ",alice," + token));
		// The profile callback comes last; for a password sign-in its account type is @ggpassport.
		assertEquals("profile:" + alice.uid + ",alice,@ggpassport", heard.get(heard.size() - 1));
		List<String> names = new ArrayList<String>();
		for (StubServer.Request r : server.requests) {
			names.add(r.name());
		}
		// The exact request order of one password sign-in, from the IP lookup to the final
		// PostAdd.
		assertEquals(Arrays.asList("getUserIP", "json", "getUNIXTimeNow", "token4client", "getuserprofile_v2_lite",
				"get_PublicProfile_by_UID", "PostAdd"), names);

		heard.clear();
		// A second sign-in with an empty email and an explicit GGPassport type must yield a new
		// token.
		tdp.authen("alice", Utility.md5("pw"), "", LoginType.GGPassport);
		idle();
		assertNotEquals(token, file("tokenFile.txt"));
		assertEquals("profile:" + alice.uid + ",alice,@ggpassport", heard.get(heard.size() - 1));
	}

	@Test
	public void wrongPasswordEndsInOnFailureCode() {
		tdp.authen("alice", Utility.md5("nope"), "alice@mail.example");
		idle();
		// The code step fails, so the chain stops there: one callback, a Toast with the same text,
		// and no token file.
		assertEquals(Arrays.asList("codeFail:Invalid username or password"), heard);
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		assertNull(file("tokenFile.txt"));
	}

	@Test
	public void guestSignsInWithTheDeviceAccount() {
		tdp.authen("", "", "", LoginType.Guest);
		idle();
		Account guest = server.tdp.account(Utility.getDeviceID(activity) + "@gt");
		// A guest name starting with null@ would mean that no device id was found.
		assertFalse(guest.user.startsWith("null@"));
		assertEquals(guest.uid, file("UIDFile.txt"));
		assertEquals("profile:" + guest.uid + "," + guest.user + ",@gt", heard.get(heard.size() - 1));
	}

	@Test
	public void authenWithCodeAndWithToken() {
		String code = server.tdp.issueCode(alice);
		tdp.authenWithCode(code);
		idle();
		String token = file("tokenFile.txt");
		assertEquals(alice.uid, server.tdp.uidForToken(token));
		assertTrue(heard.contains("map:" + alice.uid + ",alice," + token));

		heard.clear();
		// The cache is emptied first, so the UID file checked below must come from the token
		// sign-in itself.
		GetCacheDir.trimCache(activity);
		tdp.authenWithToken(token);
		idle();
		assertEquals("profile:" + alice.uid + ",alice,@ggpassport", heard.get(heard.size() - 1));
		assertEquals(alice.uid, file("UIDFile.txt"));

		heard.clear();
		tdp.authenWithCode(code); // used once already: the server refuses it, a Toast tells why
		idle();
		// The code still reaches onSuccessCode; the refusal comes at the token step.
		assertEquals(Arrays.asList("code:" + code, "tokenFail:false : "), heard);
		assertEquals("false : ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tokenChecksReportToTheirOwnListeners() {
		String token = signIn();
		tdp.getProfileValidToken();
		idle();
		tdp.isValidToken();
		idle();
		tdp.validTokenOnStartOnly();
		idle();
		// Three calls in a row give one become answer and one request, because the later two fall
		// inside the check window.
		for (int i = 0; i < 3; i++) {
			tdp.validTokenOnBecome(60);
			idle();
		}
		// checkTokenFail reports to the check listener again, which makes five requests in all.
		tdp.checkTokenFail();
		idle();
		assertEquals(Arrays.asList("check:true", "valid:true", "start:true", "become:true", "check:true"), checks());
		assertEquals(5, count("Validate_TOKEN"));
		assertTrue(heard.contains("token:" + token));
	}

	/** What the four token-check listeners heard. */
	private List<String> checks() {
		List<String> out = new ArrayList<String>();
		for (String s : heard) {
			// Keeps only the four token-check tags and drops the token and profile lines that the
			// checks also produce.
			if (s.matches("(check|valid|start|become):.*")) {
				out.add(s);
			}
		}
		return out;
	}

	@Test
	public void noTokenFileIsFalseWithoutAskingTheServer() {
		// With no token file, each check answers false and no request is made.
		tdp.getProfileValidToken();
		tdp.isValidToken();
		tdp.validTokenOnStartOnly();
		tdp.validTokenOnBecome(60);
		idle();
		assertEquals(Arrays.asList("check:false", "valid:false", "start:false", "become:false"), heard);
		assertEquals(0, count("Validate_TOKEN"));
	}

	@Test
	public void expiredTokenIsFalse() {
		// The stub ends the token's life before any check runs.
		server.tdp.expireToken(signIn());
		tdp.getProfileValidToken();
		idle();
		tdp.isValidToken();
		idle();
		tdp.validTokenOnStartOnly();
		idle();
		tdp.validTokenOnBecome(60);
		idle();
		assertEquals(Arrays.asList("check:false", "valid:false", "start:false", "become:false"), heard);
	}

	@Test
	public void tokenNearItsEndIsRenewed() {
		String token = signIn();
		// With renewToken(50) set and only 20 minutes left, the check renews the token before it
		// answers.
		tdp.renewToken(50);
		server.tdp.setMinutesLeft(token, 20);
		tdp.getProfileValidToken();
		idle();
		String renewed = file("tokenFile.txt");
		assertEquals(1, count("RenewTOKEN"));
		assertNull(server.tdp.uidForToken(token));
		assertEquals(alice.uid, server.tdp.uidForToken(renewed));
		assertEquals(Arrays.asList("check:true"), checks());
		// The renewed token is heard before the check result.
		assertEquals("token:" + renewed, heard.get(0));
	}

	@Test
	public void logoutExpiresTheTokenAndEmptiesTheCache() {
		String token = signIn();
		tdp.authenLogout();
		idle();
		assertEquals(Arrays.asList("expire:true"), heard);
		assertNull(server.tdp.uidForToken(token));
		// Logout leaves the cache directory with no files at all.
		assertEquals(0, activity.getCacheDir().list().length);
		// Setting a renewal and then clearing the cache again still leaves it empty.
		tdp.renewToken(30);
		tdp.ClearCache();
		assertEquals(0, activity.getCacheDir().list().length);
	}

	@Test
	public void profileDataFbTokenDeviceTokenAndEditProfile() {
		String token = signIn();
		tdp.getAccountMap();
		tdp.getUserProFile1();
		// Both calls answer from the cache without idle, in call order; the map call also reports
		// the token.
		assertEquals(Arrays.asList("map:" + alice.uid + ",alice," + token, "token:" + token,
				"profile:" + alice.uid + ",alice,@ggpassport"), heard);
		assertEquals(alice.uid, tdp.getUID());

		// setFBT on the static tdpAuthen exchanges a stub code for alice's Facebook token.
		TDP.tdpAuthen.setFBT(server.tdp.issueFBATCode(alice));
		idle();
		assertEquals("fb:" + alice.fbAccessToken, heard.get(heard.size() - 1));
		assertEquals(alice.fbAccessToken, tdp.getFbAccessToken());

		tdp.GGNotification("push-token-1");
		idle();
		// The push token is registered on alice's account on the stub.
		assertEquals(Arrays.asList("push-token-1"), alice.deviceTokens);

		tdp.editProfile("game://back");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The profile page gets the token, the game id and the URL-encoded return URI.
		assertEquals("http://login.example/authenticate_v3/profilegateway.aspx?Token=" + token + "&GameID=1234&ReturnURI=game%3A%2F%2Fback",
				browser.getDataString());

		// With the listeners removed, the same calls must run without throwing.
		tdp.setAccontMap(null);
		tdp.setUserProFile(null);
		tdp.getAccountMap();
		tdp.getUserProFile1();
	}
}
