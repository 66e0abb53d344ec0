/*
 * Tests binding a guest. Screens.guest logs a guest in first, and NGamesAgent.toBind opens
 * SelectBindActivity. Each test then binds through one option: registering a new account, an
 * existing account with its password, the layout_facebook_bind sign-in or the
 * layout_goodgames_bind sign-in. assertBound checks the end state they share. The newest entry in
 * logins must be message type 4 with the expected account type, and the stored accounts must carry
 * the expected bind marks. Confirming the dialog must then close it and finish the screen.
 */
package com.weldavel.game321sdk;

import static com.weldavel.game321sdk.Screens.text;
import static com.weldavel.game321sdk.Screens.type;
import static com.weldavel.game321sdk.Screens.click;
import static com.weldavel.game321sdk.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Binding a guest: SelectBindActivity, RegisterActivity type 1, AccountBindingActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindTest extends GameScreenTest {

	private SelectBindActivity selectBind() {
		NGamesAgent.toBind(game);
		return next(game, SelectBindActivity.class);
	}

	/** The last login is a bind (message type 4) of that account type; confirming the dialog closes the screen. */
	private UserInfo assertBound(Activity screen, String accountType) {
		// The bind must be the newest login, so it is read from the end of the list.
		UserInfo bound = logins.get(logins.size() - 1);
		assertEquals(accountType + " 4", bound.getUserType() + " " + bound.getMessageType());
		// Stored accounts of account type 0 must now have bind "1"; all others must have none.
		for (User user : DBTools.getAccountList(game)) {
			assertEquals(user.getAccountType() == 0 ? "1" : null, user.getBind());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming the bind dialog must dismiss it and finish the screen that bound.
		dialog.findViewById(RTools.getId("tv_dialog_bind_confirm")).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(screen.isFinishing());
		return bound;
	}

	@Test
	public void registerAndBindThenTheBoundGuestIsTurnedAway() {
		Screens.guest(game, logins);
		SelectBindActivity select = selectBind();
		click(select, "register_btn");
		RegisterActivity register = next(select, RegisterActivity.class);
		type(register, "input_account_edt", "player4");
		type(register, "input_password_edt", "secret4");
		type(register, "input_confirm_password_edt", "secret4");
		click(register, "register_button");
		assertEquals(text(register, "com_weldavel_register_bind_success"), ShadowToast.getTextOfLatestToast());
		// Registering from the bind screen shows the bind-success toast rather than the plain
		// register one, and binds the new account with type "1".
		assertEquals("player4", assertBound(register, "1").getUserName());

		select = selectBind();
		// A second bind attempt by the bound guest is refused with an alert, and confirming it
		// finishes the select screen.
		assertEquals(text(select, "com_weldavel_guest_is_bind"), Screens.alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(select.isFinishing());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageThenTheAccountIsBound() {
		server.game321.addAccount("player5", "secret5", "", "1");
		Screens.guest(game, logins);
		SelectBindActivity select = selectBind();
		click(select, "layout_game321_bind");
		AccountBindingActivity binding = next(select, AccountBindingActivity.class);
		type(binding, "input_account_edt", "player5");
		type(binding, "input_password_edt", "wrong");
		click(binding, "right_button");
		// A wrong password shows the server's message in an alert, and logins still holds only the
		// guest's own login.
		assertEquals("Wrong account name, password or token", Screens.alertMessage());
		assertEquals(1, logins.size());

		type(binding, "input_password_edt", "secret5");
		click(binding, "right_button");
		assertEquals(server.game321.account("player5").id, assertBound(binding, "1").getId());
	}

	@Test
	public void anUnknownFacebookTokenIsRefusedAndABoundFacebookUserLogsInToTheGuest() {
		Screens.guest(game, logins);
		SelectBindActivity select = selectBind();
		// A token the fake server never issued is refused with the server's message.
		AccountBindingActivity.bindFaceBookAccount(select, 2, "fbtoken-never-issued", null);
		Screens.idle();
		assertEquals("Wrong account name, password or token", Screens.alertMessage());
		click(select, "layout_facebook_bind");
		Screens.facebookAccepts(select);
		// Through the real option the sign-in completes, and the bind has account type "2".
		String bound = assertBound(select, "2").getId();

		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		click(hub, "tv_other_account");
		click(hub, "btn_login_fb");
		Screens.facebookAccepts(hub);
		// A later login through btn_login_fb returns the same id the bind returned, with type "2".
		assertEquals(bound + " 2", logins.get(logins.size() - 1).getId() + " " + logins.get(logins.size() - 1).getUserType());
	}

	@Test
	public void goodGamesBindsTheGuest() {
		Screens.openGoodGames(server);
		Screens.guest(game, logins);
		SelectBindActivity select = selectBind();
		click(select, "layout_goodgames_bind");
		Screens.goodGamesSignsIn(select, server);
		// The layout_goodgames_bind sign-in binds with account type "3".
		assertBound(select, "3");
	}
}
