/*
 * Each test seeds accounts on the stub server, opens the Authen screen through the shared base's
 * open, types into views by resource name and clicks. It then checks toasts, which blocks are
 * visible and the profile card's text. click idles the main looper, so a server answer is applied
 * before the next assertion. The profiles list collects what the game's profile listener heard,
 * and some tests assert its exact order.
 */
package com.drabevex.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabevex.GetAll.AuthenWithAuthenCenter;
import com.drabevex.api.ApiList;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;
import com.weldavel.game321sdk.tools.RTools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.TdpPlatform.Account;

/** The native sign-in screen (Authen), its profile card, change password, edit profile, the sign-in alert and the web sign-in's redirect. */
@RunWith(RobolectricTestRunner.class)
public class AuthenTest extends Screens {

	/**
	 * The server stores the MD5 of the password, so the plain "secret1" is what the form takes.
	 * codeName is the name the card shows in textView_codename.
	 */
	private Account alice() {
		Account alice = server.tdp.addAccount("alice", Utility.md5("secret1"), "alice@mail.example");
		alice.codeName = "Alice W";
		return alice;
	}

	/**
	 * Fills both fields and presses the native sign-in button. click idles, so the card or the
	 * error toast is already in place when this returns.
	 */
	private static void signIn(Authen a, String user, String password) {
		type(a, "editText_userName", user);
		type(a, "editText_password", password);
		click(a, "authen_gg");
	}

	@Test
	public void signInShowsProfileCardAndNextStepCloses() throws Exception {
		Account alice = alice();
		tdp.setUserProFile(null); // a game without a profile listener of its own: the card still shows
		Authen a = open(true, true, true).get();
		// With both fields empty, the screen answers with a toast and the form stays up.
		click(a, "authen_gg");
		assertEquals("Please enter Usernames or Password", ShadowToast.getTextOfLatestToast());
		signIn(a, "alice", "secret1");
		// A successful sign-in hides the form block and shows the profile card in its place.
		assertFalse(shown(a, "linearLayout"));
		assertEquals("Alice W", text(a, "textView_codename"));
		assertEquals("CusNo : " + alice.uid, text(a, "textView_uid"));
		assertEquals("alice", text(a, "textView_username"));
		assertTrue(shown(a, "linear_edit_and_change"));
		// The avatar is requested by "<uid>.png", and exactly one such request is expected for the
		// card.
		assertEquals(1, server.requests(alice.uid + ".png").size()); // the avatar, fetched for the card
		click(a, "button_nextstep");
		assertTrue(a.isFinishing());
	}

	@Test
	public void guestSignsInAndBackTellsTheGame() throws Exception {
		List<String> back = new ArrayList<String>();
		// The game's close listener records each value it is given, so the test can check both the
		// value and how many calls there were.
		tdp.didCloseAuthenNative(back::add);
		Authen a = open(true, true, true).get();
		click(a, "authen_guest");
		// The guest account is keyed on the server by the device ID plus "@gt".
		Account guest = server.tdp.account(Utility.getDeviceID(game) + "@gt");
		assertEquals("CusNo : " + guest.uid, text(a, "textView_uid"));
		// A guest's card has no edit-profile or change-password row.
		assertFalse(shown(a, "linear_edit_and_change"));
		// Back from the card sends "black" to the game's close listener once and brings back the
		// sign-in form.
		a.onBackPressed();
		assertEquals(Arrays.asList("black"), back);
		assertTrue(shown(a, "linearLayout"));
	}

	@Test
	public void displayFlagsAndExtrasHideBlocks() throws Exception {
		// The server's display list hides Facebook, and open(false, …) turns off the
		// username/password sign-in. Of those blocks only the guest button is left.
		server.tdpAccount.hidden.add("Facebook");
		Authen a = open(false, true, true).get();
		assertFalse(shown(a, "all_ggpass") || shown(a, "display_createandforgot") || shown(a, "facebook_guest_all") || shown(a, "line_or"));
		assertTrue(shown(a, "authen_guest"));
		server.tdpAccount.hidden.clear();
		// The second screen reads a new display list in which SSO and Guest are hidden, while
		// Facebook shows again.
		server.tdpAccount.hidden.addAll(Arrays.asList("SSO", "Guest"));
		a = open(true, true, true).get();
		assertFalse(shown(a, "all_ggpass") || shown(a, "linearguestall"));
		assertTrue(shown(a, "authen_facebook"));
	}

	@Test
	public void shortDisplayListStillShowsTheForm() throws Exception {
		// A display list whose data array is empty must not hide anything: all three sign-in
		// buttons stay visible.
		server.route("Display_Show_List", r -> "{\"response\":{\"result\":\"true\",\"remark\":\"\"},\"data\":[]}");
		Authen a = open(true, true, true).get();
		assertTrue(shown(a, "authen_gg") && shown(a, "authen_facebook") && shown(a, "authen_guest"));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeSignsInWithItsOwnButton() throws Exception {
		Account alice = alice();
		Authen a = open(true, true, true).get();
		// The landscape layout has its own sign-in button and no authen_gg.
		assertTrue(shown(a, "sing_lanscape"));
		assertFalse(shown(a, "authen_gg"));
		type(a, "editText_userName", "alice");
		type(a, "editText_password", "secret1");
		click(a, "sing_lanscape");
		assertEquals("CusNo : " + alice.uid, text(a, "textView_uid"));
	}

	@Test
	public void facebookRedirectSignsInAndShowsFacebookName() throws Exception {
		Account fb = server.tdpAccount.addFacebookAccount("10001", "Somchai Jaidee");
		Authen a = open(true, true, true).get();
		click(a, "authen_facebook");
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = (WebView) dialog.findViewById(RTools.getId("webView_facebook"));
		// The Facebook button opens a dialog whose WebView loads the OAuth dialog URL.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.facebook.com/v2.2/dialog/oauth/"));
		// Simulates the page reaching redirectURI2 with a code the stub server issued for the
		// Facebook account. The screen reads the code from that URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, TDPGlobal.redirectURI2 + "?code=" + server.tdp.issueCode(fb));
		// Lets the sign-in answer reach the main thread, which closes the dialog and fills the
		// card.
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("CusNo : " + fb.uid, text(a, "textView_uid"));
		assertEquals("Somchai Jaidee", text(a, "textView_codename"));
		assertFalse(shown(a, "linear_edit_and_change"));
	}

	@Test
	public void redirectsReadTheCodeByItsNameOnBothScreens() throws Exception {
		Account fb = server.tdpAccount.addFacebookAccount("10001", "Somchai Jaidee");
		// In both query shapes the code is not the first parameter, and the second shape has a
		// parameter with no value. The code must be found by its name.
		for (String query : new String[] { "?state=First&code=", "?lang&code=" }) {
			// authenCenter starts the web sign-in page, and the redirect to redirectURI signs in
			// there as well.
			tdp.authenCenter();
			AuthenWithAuthenCenter page = Screens.<AuthenWithAuthenCenter>start(game).get();
			WebView web = view(page, "webAuthenCenter");
			shadowOf(web).getWebViewClient().onPageFinished(web, TDPGlobal.redirectURI + query + server.tdp.issueCode(fb));
			Authen a = open(true, true, true).get();
			click(a, "authen_facebook");
			web = (WebView) ShadowDialog.getLatestDialog().findViewById(RTools.getId("webView_facebook"));
			shadowOf(web).getWebViewClient().onPageFinished(web, TDPGlobal.redirectURI2 + query + server.tdp.issueCode(fb));
			idle();
			assertEquals("CusNo : " + fb.uid, text(a, "textView_uid"));
		}
		// Two loops of two sign-ins each give four profile reports, each "uid,username,@fb".
		assertEquals(Collections.nCopies(4, fb.uid + "," + fb.user + ",@fb"), profiles);
	}

	@Test
	public void changePasswordThenOnlyTheNewOneSignsIn() throws Exception {
		Account alice = alice();
		Authen a = open(true, true, true).get();
		signIn(a, "alice", "secret1");
		click(a, "button_changepassword");
		// Each row is new password, confirm and expected toast: first a mismatch, then "abc",
		// which is under 4 letters, then a valid change.
		String[][] tries = { { "abcd", "abce", "Password not match" }, { "abc", "abc", "Minimum 4 letter Password" },
				{ "newpass", "newpass", "Change password successful.\nPlease login again." } };
		for (String[] t : tries) {
			// The old password is correct in every try, so only the new-password checks decide the
			// toast.
			type(a, "edittext_passold", "secret1");
			type(a, "edittext_passnew", t[0]);
			type(a, "edittext_passnew_confirm", t[1]);
			click(a, "button_submit_change");
			assertEquals(t[2], ShadowToast.getTextOfLatestToast());
		}
		// The server now holds the MD5 of the new password.
		assertEquals(Utility.md5("newpass"), alice.passwordMD5);
		// After a successful change, the screen goes back to the sign-in form with both fields
		// cleared.
		assertTrue(shown(a, "linearLayout"));
		assertEquals("", text(a, "editText_userName") + text(a, "editText_password"));
		signIn(a, "alice", "secret1");
		// The old password is refused, and the form stays up.
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(a, "linearLayout"));
		signIn(a, "alice", "newpass");
		assertEquals("CusNo : " + alice.uid, text(a, "textView_uid"));
	}

	@Test
	public void changePasswordAnswerAfterLeavingTheScreenIsShown() throws Exception {
		Account alice = alice();
		Authen a = open(true, true, true).get();
		signIn(a, "alice", "secret1");
		click(a, "button_changepassword");
		type(a, "edittext_passold", "secret1");
		type(a, "edittext_passnew", "newpass");
		type(a, "edittext_passnew_confirm", "newpass");
		// performClick without idle leaves the server's answer queued while the user goes back.
		view(a, "button_submit_change").performClick();
		a.onBackPressed(); // back on the profile card before the answer comes
		// The queued answer is delivered only now, after the screen has left the password form.
		idle();
		assertEquals("Change password successful.\nPlease login again.", ShadowToast.getTextOfLatestToast());
		// The late answer still shows its toast, yet the card stays in place rather than going
		// back to the form.
		assertEquals("CusNo : " + alice.uid, text(a, "textView_uid"));
	}

	@Test
	public void editProfileShowsTheProfilePageAndBackReturnsToTheCard() throws Exception {
		Account alice = alice();
		Authen a = open(true, true, true).get();
		signIn(a, "alice", "secret1");
		click(a, "button_ediprofile");
		// The sign-in cached a token in tokenFile.txt, and the server maps that token back to
		// alice's uid.
		String token = GetCacheDir.readAllCachedText(a, "tokenFile.txt");
		assertEquals(alice.uid, server.tdp.uidForToken(token));
		WebView web = view(a, "webView_editprofile");
		// The edit page's URL is ApiList.apiEdiProfile filled with the token, the app ID and the
		// URL-encoded redirectURI2.
		assertEquals(String.format(ApiList.apiEdiProfile, token, server.appId, URLEncoder.encode(TDPGlobal.redirectURI2, "UTF-8")),
				shadowOf(web).getLastLoadedUrl());
		// Back from the edit page returns to the card, not to the sign-in form.
		a.onBackPressed();
		idle();
		assertEquals("CusNo : " + alice.uid, text(a, "textView_uid"));
		assertFalse(shown(a, "linearLayout"));
	}

	@Test
	public void signInAlertWhenThereIsNoValidToken() throws Exception {
		Account alice = alice();
		// an earlier native screen that registered its profile listener, then closed
		ActivityController<Authen> closed = open(true, true, true);
		// Opens the Facebook dialog on the earlier screen, which is then destroyed without signing
		// in.
		click(closed.get(), "authen_facebook");
		closed.pause().stop().destroy();

		// With no valid token, the native call shows a sign-in alert dialog instead of starting
		// the screen.
		tdp.loginAuthenticationCenterNative(game, false, true);
		Dialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		((TextView) alert.findViewById(RTools.getId("editText_userName"))).setText("alice");
		((TextView) alert.findViewById(RTools.getId("editText_password"))).setText("abc");
		alert.findViewById(RTools.getId("authen_gg")).performClick();
		idle();
		// "abc" is shorter than 4 characters, so it is refused with a toast.
		assertEquals("Password at least 4 digits", ShadowToast.getTextOfLatestToast());
		((TextView) alert.findViewById(RTools.getId("editText_password"))).setText("secret2");
		alert.findViewById(RTools.getId("authen_gg")).performClick();
		idle();
		// A wrong password shows its toast, and the alert stays open for another try.
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		assertTrue(alert.isShowing());
		((TextView) alert.findViewById(RTools.getId("editText_password"))).setText("secret1");
		alert.findViewById(RTools.getId("authen_gg")).performClick();
		idle();
		// The right password closes the alert.
		assertFalse(alert.isShowing());

		// authenLogout clears the session, so the next call shows the alert again.
		tdp.authenLogout();
		idle();
		tdp.loginAuthenticationCenterNative(game, false, true);
		alert = ShadowAlertDialog.getLatestAlertDialog();
		// The alert's guest button signs in and closes it.
		alert.findViewById(RTools.getId("authen_guest")).performClick();
		idle();
		assertFalse(alert.isShowing());
		Account guest = server.tdp.account(Utility.getDeviceID(game) + "@gt");
		// Only the game's listener reports, in order: alice through @ggpassport, then the guest
		// through @gt. The destroyed screen adds nothing.
		assertEquals(Arrays.asList(alice.uid + ",alice,@ggpassport", guest.uid + "," + guest.user + ",@gt"), profiles);
	}
}
