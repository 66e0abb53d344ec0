/*
 * Drives the account login and registration screens through the Screens helpers. Each flow starts
 * from NGamesAgent.toLogin on the inherited game Activity, follows each started screen with
 * next(), and types and clicks views by their id names. The fake server.game321 holds accounts and
 * records requests, and each successful login adds a UserInfo to logins. Hints are read from
 * hint_tv and compared with string resources looked up by name, so the checks follow the resource
 * text.
 */
package com.weldavel.game321sdk;

import static com.weldavel.game321sdk.Screens.click;
import static com.weldavel.game321sdk.Screens.next;
import static com.weldavel.game321sdk.Screens.text;
import static com.weldavel.game321sdk.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The account login (NGamesLoginActivity) and the registration (RegisterActivity, type 0). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends GameScreenTest {

	private static String hint(Activity activity) {
		return ((TextView) activity.findViewById(RTools.getId("hint_tv"))).getText().toString();
	}

	private NGamesLoginActivity accountLogin() {
		// From the login hub, ll_login_ngames opens the account login screen.
		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		click(hub, "ll_login_ngames");
		return next(hub, NGamesLoginActivity.class);
	}

	@Test
	public void accountLoginHintsRefusesAWrongPasswordThenLogsIn() {
		server.game321.addAccount("player1", "secret1", "p1@mail.example", "1");
		NGamesLoginActivity login = accountLogin();
		click(login, "right_button");
		// An empty account gets the account hint first; once an account is filled in, the next
		// hint asks for the password.
		assertEquals(text(login, "com_weldavel_hint_input_account"), hint(login));
		type(login, "input_account_edt", "player1");
		click(login, "right_button");
		assertEquals(text(login, "com_weldavel_hint_input_password"), hint(login));
		type(login, "input_password_edt", "wrong");
		click(login, "right_button");
		// The server's refusal is shown as it is in the hint, not as a resource string.
		assertEquals("Wrong account name or password", hint(login));

		type(login, "input_password_edt", "secret1");
		click(login, "right_button");
		assertEquals(text(login, "com_weldavel_login_success"), ShadowToast.getTextOfLatestToast());
		UserInfo user = logins.get(0);
		// An account login reports user type "1" and message type "1"; registration below reports
		// message type 3.
		assertEquals("player1 p1@mail.example 1 1", user.getUserName() + " " + user.getEmail() + " " + user.getUserType() + " "
				+ user.getMessageType());
		assertEquals(server.game321.account("player1").id, user.getId());
		// On success the screen finishes.
		assertTrue(login.isFinishing());

		login = accountLogin();
		// title_back_btn returns to the login hub.
		click(login, "title_back_btn");
		next(login, LoginActivity.class);
	}

	private RegisterActivity register() {
		NGamesLoginActivity login = accountLogin();
		// left_button on the account login opens registration.
		click(login, "left_button");
		return next(login, RegisterActivity.class);
	}

	@Test
	public void registrationLogsInTheNewAccountAndATakenNameShowsTheServersMessage() {
		RegisterActivity register = register();
		type(register, "input_account_edt", "player2");
		type(register, "input_password_edt", "secret2");
		type(register, "input_confirm_password_edt", "secret2");
		click(register, "register_button");
		assertEquals(text(register, "com_weldavel_register_succeed"), ShadowToast.getTextOfLatestToast());
		assertEquals("player2 1 3", logins.get(0).getUserName() + " " + logins.get(0).getUserType() + " " + logins.get(0).getMessageType());
		assertTrue(register.isFinishing());

		register = register();
		type(register, "input_account_edt", "player2");
		type(register, "input_password_edt", "secret3");
		type(register, "input_confirm_password_edt", "secret3");
		click(register, "register_button");
		// The name is taken, so the server's message shows in an alert and no second login is
		// added.
		assertEquals("The account name player2 is taken", Screens.alertMessage());
		assertEquals(1, logins.size());
	}

	@Test
	public void registerRulesGiveTheirHintsInOrder() {
		RegisterActivity register = register();
		// Each step types one field and checks the hint at once. A leading digit and a short name
		// get different hints, and a valid name clears the hint. The password "abc" trips the
		// length rule, and clearing it shows the general rule.
		String[][] steps = { { "input_account_edt", "1abcdef", "com_weldavel_register_fault_account" },
				{ "input_account_edt", "abc", "com_weldavel_register_account_rules" },
				{ "input_account_edt", "player3", "" },
				{ "input_password_edt", "abc", "com_weldavel_register_fault_password_length" },
				{ "input_password_edt", "", "com_weldavel_register_password_rules" } };
		for (String[] step : steps) {
			type(register, step[0], step[1]);
			// The typed value is the failure message, so a failing row names itself.
			assertEquals(step[1], step[2].isEmpty() ? "" : text(register, step[2]), hint(register));
		}
		// On register, the fields are checked in order: account, password, then confirmation. The
		// hint names the first failure: "ab_1" fails the account rule, "abc" the password rule,
		// and "secret4" a mismatch.
		String[][] checks = { { "", "", "", "com_weldavel_hint_input_account" },
				{ "ab_1", "", "", "com_weldavel_register_fault_account" },
				{ "player3", "", "", "com_weldavel_hint_input_password" },
				{ "player3", "abc", "", "com_weldavel_register_password_rules" },
				{ "player3", "secret3", "", "com_weldavel_hint_input_confirm_password" },
				{ "player3", "secret3", "secret4", "com_weldavel_hint_input_confirm_password_fault" } };
		for (String[] check : checks) {
			type(register, "input_account_edt", check[0]);
			type(register, "input_password_edt", check[1]);
			type(register, "input_confirm_password_edt", check[2]);
			click(register, "register_button");
			assertEquals(check[3], text(register, check[3]), hint(register));
		}
		// None of these refusals reached the server: no game321 request carried the method
		// game321Sign.
		assertTrue(server.requests("game321").stream().noneMatch(r -> "game321Sign".equals(r.param("method"))));
	}
}
