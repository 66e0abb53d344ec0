package com.drabevex.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.drabevex.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.TdpPlatform.Account;

/** Register with a mobile number and OTP, and forgot password, from Authen's register and forgot buttons. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends Screens {

	private Authen openForm(String button) throws Exception {
		// Sets the country before the screen opens, so the spinner's default follows it.
		server.tdp.setCountry("127.0.0.1", "TH");
		Authen a = open(true, true, true).get();
		click(a, button);
		// Both forms replace the sign-in block.
		assertFalse(shown(a, "linearLayout"));
		return a;
	}

	/**
	 * Types user, password, confirm and phone, then submits. The click idles, so the check's
	 * answer is shown on return.
	 */
	private static void fill(Authen a, String user, String password, String confirm, String phone) {
		type(a, "editText_Username", user);
		type(a, "editText_pass", password);
		type(a, "editText_editText_passcon", confirm);
		type(a, "editText_phonenumber", phone);
		click(a, "button_submit");
	}

	@Test
	public void registerActivatesWithTheOtpAndTheNewAccountSignsIn() throws Exception {
		Authen a = openForm("button_register");
		assertTrue(shown(a, "linear_rg"));
		// Thailand is selected and +66 is the country code field's hint.
		assertEquals("Thailand", ((Spinner) view(a, "spinner")).getSelectedItem());
		assertEquals("+66", ((EditText) view(a, "editText_numcountry")).getHint().toString());
		fill(a, "bob", "pw1234", "pw1234", "0812345678");
		assertEquals("+66812345678", text(a, "textView_phonenumber"));
		click(a, "button_submit_otp");
		// After submit and the OTP button, the server has received two activation requests.
		assertEquals(2, server.requests("MobileActiveRequest").size());
		type(a, "editText_OTP", server.tdpAccount.sms.get("66812345678"));
		click(a, "button_submit_OK_OTP");
		assertEquals("Your account is active", ShadowToast.getTextOfLatestToast());
		// Activation shows a toast and finishes the register screen.
		assertTrue(a.isFinishing());
		// Builds the screen that the finished one started last, and the new account signs in
		// there.
		Authen again = Screens.<Authen>start(a).get();
		type(again, "editText_userName", "bob");
		type(again, "editText_password", "pw1234");
		click(again, "authen_gg");
		assertEquals("CusNo : " + server.tdp.account("bob").uid, text(again, "textView_uid"));
	}

	@Test
	public void registerErrorsShowTheirMessage() throws Exception {
		// carol owns the username and the number used by the "taken" rows below.
		server.tdpAccount.addMobileAccount("carol", Utility.md5("pw1234"), "66899999999");
		Authen a = openForm("button_register");
		// Each row is user, password, confirm, phone and expected message. The rows cover: the
		// username is taken, the password is empty, the confirm does not match, the phone is
		// empty, the number is taken.
		String[][] cases = { { "carol", "pw1234", "pw1234", "0811111111", "This username is already taken" },
				{ "dave", "", "", "0811111111", "Please enter your password" },
				{ "dave", "pw1234", "pw9999", "0811111111", "Password not match" },
				{ "dave", "pw1234", "pw1234", "", "Please enter your phone number" },
				{ "dave", "pw1234", "pw1234", "0899999999", "This mobile number is already registered" } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2], c[3]);
			assertEquals(c[4], text(a, "textView_info_username"));
		}
		Spinner spinner = view(a, "spinner");
		// With the spinner on entry 10, the country code field must be typed before the check goes
		// on.
		spinner.setSelection(10);
		idle();
		fill(a, "dave", "pw1234", "pw1234", "0811111111");
		assertEquals("Please enter number County", text(a, "textView_info_username"));
		type(a, "editText_numcountry", "+66");
		// With +66 typed, the form passes the checks and reaches the OTP step, where a wrong code
		// is refused.
		fill(a, "dave", "pw1234", "pw1234", "0811111111");
		type(a, "editText_OTP", "wrong");
		click(a, "button_submit_OK_OTP");
		assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgotPasswordResetsWithTheOtpAndTheNewPasswordSignsIn() throws Exception {
		Account carol = server.tdpAccount.addMobileAccount("carol", Utility.md5("old1"), "66899999999");
		// carol's old password is "old1", and her number is the one typed below.
		Authen a = openForm("button_forgot");
		assertTrue(shown(a, "linear_fg"));
		type(a, "editText_Username_fg", "carol");
		type(a, "editText_phonenumber_fg", "0899999999");
		click(a, "button_submit_fg");
		// The OTP page shows the username and the number with its country code.
		assertEquals("carol +66899999999", text(a, "textView_idgg") + " " + text(a, "textView_phonenumber_fg"));
		// The reference code shown with the first OTP must reappear when "Already got OTP" is
		// pressed after going back.
		String ref = text(a, "textView_RefCode_fg");
		a.onBackPressed();
		click(a, "button_Already_got_OTP");
		assertEquals(ref, text(a, "textView_RefCode_fg"));
		// The OTP sent to carol's number is read from the server's sms map.
		type(a, "editText_OTP_fg", server.tdpAccount.sms.get("66899999999"));
		click(a, "button_submit_OK_OTP_fg");
		assertEquals("A new password was sent to your phone", ShadowToast.getTextOfLatestToast());
		// Two backs return from the OTP page through the forgot form to the sign-in form.
		a.onBackPressed();
		a.onBackPressed();
		assertTrue(shown(a, "linearLayout"));
		type(a, "editText_userName", "carol");
		// By now the same sms entry holds the new password sent by the reset, and it signs carol
		// in.
		type(a, "editText_password", server.tdpAccount.sms.get("66899999999"));
		click(a, "authen_gg");
		assertEquals("CusNo : " + carol.uid, text(a, "textView_uid"));
	}

	@Test
	public void forgotErrorsShowTheirMessage() throws Exception {
		server.tdpAccount.addMobileAccount("carol", Utility.md5("old1"), "66899999999");
		Authen a = openForm("button_forgot");
		// The rows are: an empty username, "089", which is refused as a phone number, and a number
		// that is not carol's.
		String[][] cases = { { "", "0899999999", "Please enter UserName" }, { "carol", "089", "Please enter your phone number" },
				{ "carol", "0811111111", "Username and mobile number do not match" } };
		for (String[] c : cases) {
			type(a, "editText_Username_fg", c[0]);
			type(a, "editText_phonenumber_fg", c[1]);
			click(a, "button_submit_fg");
			assertEquals(c[2], text(a, "textView_info_username_fg"));
		}
		type(a, "editText_phonenumber_fg", "0899999999");
		// "Already got OTP" before any OTP was requested for the number is refused with a toast.
		click(a, "button_Already_got_OTP");
		assertEquals("No OTP was sent to this number", ShadowToast.getTextOfLatestToast());
		// Requesting the OTP and then submitting an empty one asks for the OTP.
		click(a, "button_submit_fg");
		click(a, "button_submit_OK_OTP_fg");
		assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
		type(a, "editText_OTP_fg", "wrong");
		click(a, "button_submit_OK_OTP_fg");
		assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checksTheServerRefusesShowItsRemark() throws Exception {
		Authen a = openForm("button_register");
		// A response with result "false" shows its remark as the form's message.
		String refused = "{\"response\":{\"result\":\"false\",\"remark\":\"Checks are closed\"}}";
		// The mobile-number check refuses first. The info text is then cleared so the username
		// check's refusal can be seen on its own.
		server.route("CheckMobileNo", r -> refused);
		fill(a, "dave", "pw1234", "pw1234", "0811111111");
		assertEquals("Checks are closed", text(a, "textView_info_username"));
		type(a, "textView_info_username", "");
		server.route("CheckUsername", r -> refused);
		fill(a, "dave", "pw1234", "pw1234", "0811111111");
		assertEquals("Checks are closed", text(a, "textView_info_username"));
	}

	@Test
	public void aFailedRequestOfTheForgotFlowShowsItsError() throws Exception {
		server.tdpAccount.addMobileAccount("carol", Utility.md5("old1"), "66899999999");
		Authen a = openForm("button_forgot");
		type(a, "editText_Username_fg", "carol");
		type(a, "editText_phonenumber_fg", "0899999999");
		// The forgot request now fails with HTTP 503, and the status code is shown as "HTTP 503".
		server.route("MobileForgotPassRequest", r -> {
			throw new StubServer.HttpError(503, "down");
		});
		click(a, "button_submit_fg");
		assertEquals("HTTP 503", text(a, "textView_info_username_fg"));
		System.setProperty("http.proxyPort", "1"); // the network is gone: the time step fails
		click(a, "button_submit_fg");
		// When the request fails before it reaches the server, the same text appears in the toast
		// and in the info view.
		assertEquals(ShadowToast.getTextOfLatestToast(), text(a, "textView_info_username_fg"));
	}
}
