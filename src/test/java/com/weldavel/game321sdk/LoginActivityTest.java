/*
 * Tests the login hub that NGamesAgent.toLogin opens: guest, Facebook and GoodGames logins,
 * choosing and deleting stored accounts, and deleting through AccountPopup. GameScreenTest
 * supplies the server and a game whose login callbacks collect in logins. Screens.next builds the
 * Activity started last, and Screens.click idles the main looper after clicking, so server answers
 * and callbacks arrive before the asserts.
 */
package com.weldavel.game321sdk;

import static com.weldavel.game321sdk.Screens.click;
import static com.weldavel.game321sdk.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.weldavel.game321sdk.goodgames.GGDefinition;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.GuestUtil;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;
import com.weldavel.game321sdk.view.AccountAutoView;
import com.weldavel.game321sdk.view.AccountPopup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Game321Routes;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends GameScreenTest {

	@Test
	public void guestPlaysThenTheStoredGuestLogsInWithItsToken() {
		// The first run has no guest file, so the guest button creates a new guest on the server.
		// The second run reuses the stored guest.
		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		click(hub, "btn_guest_login");
		UserInfo guest = logins.get(0);
		assertEquals("0", guest.getUserType());
		assertEquals(1, guest.getMessageType());
		// The new guest's id is stored locally, and the later plain login relies on it.
		assertEquals(guest.getId(), NGameDefinition.getGuestID(hub));
		assertTrue(hub.isFinishing());

		NGamesAgent.toLogin(game);
		click(next(game, LoginActivity.class), "btn_login");
		assertEquals(guest.getId(), logins.get(1).getId());
		assertEquals(guest.getServiceToken(), logins.get(1).getServiceToken());
		// Only one guestLogin request reached the server across both logins, which shows the
		// second login used the stored token instead of creating a guest.
		assertEquals(1, server.requests("game321").stream().filter(r -> "guestLogin".equals(r.param("method"))).count());
	}

	@Test
	public void aGuestFileWithoutTokenAsksTheServerInsteadOfCrashing() {
		// A guest file with an id but an empty token makes the hub ask the server. The server does
		// not know g1, so an alert is shown.
		GuestUtil.createGuestFile(game, "g1", "");
		NGamesAgent.toLogin(game);
		click(next(game, LoginActivity.class), "btn_guest_login");
		assertEquals("Unknown guest", Screens.alertMessage());
	}

	@Test
	public void withoutMetaDataTheHubOpensWithoutGoodGames() {
		GGDefinition.SetGoodGamesOpen(null);
		GGDefinition.SetGoodGamesAppID(null);
		GGDefinition.SetGoodGamesAppSecret(null);
		// With the GoodGames settings cleared and the manifest metadata removed, there is nothing
		// to read the GoodGames values from.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = null;
		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		assertFalse(hub.findViewById(RTools.getId("btn_login_goodgames")).isShown());
		assertNull(GGDefinition.getGoodGamesAppID(hub));
		assertNull(GGDefinition.getGoodGamesAppSecret(hub));
	}

	@Test
	public void facebookAndGoodGamesWaysLogInWithTheirAccountTypes() {
		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		click(hub, "btn_login_fb");
		Screens.facebookAccepts(hub);
		assertEquals("2", logins.get(0).getUserType());
		// The login's id must be the account the server issued that service token to.
		assertEquals(server.game321.byToken(logins.get(0).getServiceToken()).id, logins.get(0).getId());
		assertTrue(hub.isFinishing());

		Screens.openGoodGames(server);
		NGamesAgent.toLogin(game);
		hub = next(game, LoginActivity.class);
		click(hub, "ll_login_goodgames");
		Screens.goodGamesSignsIn(hub, server);
		// The name is expected to be gg- plus the platform uid, with account type 3. Both are
		// compared as one string.
		assertEquals("gg-" + server.tdp.account("gg-player").uid + " 3", logins.get(1).getUserName() + " " + logins.get(1).getUserType());
	}

	@Test
	public void storedAccountsAreChosenAndDeleted() {
		Game321Routes.Account one = server.game321.addAccount("player1", "secret1", "", "1");
		Game321Routes.Account two = server.game321.addAccount("player2", "secret2", "", "1");
		// The first account gets a token the server never issued. The second gets a real one and,
		// as the later login, becomes the hub's current user.
		NGameDefinition.onLoginSuccess(game, one.id, one.name, "", "", "revoked", "1", 1);
		NGameDefinition.onLoginSuccess(game, two.id, two.name, "", "", server.game321.issueToken(two), "1", 1);
		Screens.idle();

		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		AccountAutoView accounts = (AccountAutoView) hub.findViewById(RTools.getId("accountAutoView"));
		assertEquals("player2", accounts.getCurrentUser().getAccount());
		click(hub, "btn_account_more");
		ListView list = (ListView) hub.findViewById(RTools.getId("lv_account"));
		shadowOf(list).populateItems();
		// Picks the second row of the account list before logging in.
		shadowOf(list).performItemClick(1);
		click(hub, "btn_login");
		// Logging in from a chosen stored account moves on to NGamesLoginActivity.
		next(hub, NGamesLoginActivity.class);

		NGamesAgent.toLogin(game);
		hub = next(game, LoginActivity.class);
		click(hub, "btn_account_more");
		list = (ListView) hub.findViewById(RTools.getId("lv_account"));
		// The first row is deleted twice, leaving 1 and then 0 stored accounts. The list is
		// repopulated before each click because rows change.
		for (int left = 1; left >= 0; left--) {
			shadowOf(list).populateItems();
			list.getChildAt(0).findViewById(RTools.getId("btn_account_del")).performClick();
			assertEquals(left, DBTools.getAccountList(hub).size());
		}
		// With no stored accounts left, the hub shows the guest button.
		assertTrue(hub.findViewById(RTools.getId("btn_guest_login")).isShown());
	}

	@Test
	public void accountPopupDeletesItsLastAccountAndCloses() {
		NGameDefinition.onLoginSuccess(game, "1001", "player1", "", "", "T", "1", 1);
		AccountPopup popup = new AccountPopup(game);
		popup.setData(DBTools.getAccountList(game));
		popup.show(game.getWindow().getDecorView());
		ListView list = (ListView) popup.getContentView().findViewById(RTools.getId("lv_account"));
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(RTools.getId("btn_account_del")).performClick();
		assertTrue(DBTools.getAccountList(game).isEmpty());
		assertTrue(!popup.isShowing());
	}
}
