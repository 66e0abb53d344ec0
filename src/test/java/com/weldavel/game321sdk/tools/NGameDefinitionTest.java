/*
 * Tests NGameDefinition and DBTools in a Robolectric application: stored accounts, the login
 * broadcast, and request parameters. onLoginSuccess writes the account row and sends a broadcast,
 * so the tests make calls and then read back the stored list or the broadcast intents. The last
 * test clears the manifest metadata to check what happens when it is missing.
 */
package com.weldavel.game321sdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weldavel.game321sdk.db.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NGameDefinitionTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void loginSuccessStoresAccountAndBroadcastsTypedExtras() {
		NGameDefinition.onLoginSuccess(app, "1001", "player1", "p1@mail.example", "", "T1", "1", 1);
		NGameDefinition.onLoginSuccess(app, "7", "", "", "", "G7", "0", 1);
		// A second login for id 1001 updates the stored row instead of adding one, so two rows
		// remain and the token becomes T2. The last broadcast carries this call's type 3.
		NGameDefinition.onLoginSuccess(app, "1001", "player1", "p1@mail.example", "", "T2", "1", 3);

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.game321.broadcast", last.getAction());
		assertEquals("1", last.getStringExtra("account_type"));
		assertEquals(3, last.getIntExtra("broadcast_type", 1));
		assertEquals("T2", last.getStringExtra("service_token"));
		assertEquals("1001", NGameDefinition.getLastAccountId(app));
		ArrayList<User> users = DBTools.getAccountList(app);
		assertEquals(2, users.size());
		// The row order is not assumed, so the player is found by id.
		User player = users.get(0).getId().equals("1001") ? users.get(0) : users.get(1);
		assertEquals("T2", player.getServiceToken());
	}

	@Test
	public void deletesAndGuestBindUpdateTouchOnlyTheirRows() {
		NGameDefinition.onLoginSuccess(app, "7", "", "", "", "G7", "0", 1);
		NGameDefinition.onLoginSuccess(app, "1001", "player1", "", "", "T1", "1", 1);
		NGameDefinition.onLoginSuccess(app, "1002", "player1", "", "", "T2", "2", 1);

		// Only rows of account type 0 get the bind value. The others keep null.
		DBTools.updateGuestBindStatus(app, "1");
		for (User user : DBTools.getAccountList(app)) {
			assertEquals(user.getAccountType() == 0 ? "1" : null, user.getBind());
		}

		// Deleting player1 with type 1 removes only that row. Row 1002 has the same name but type
		// 2 and stays.
		DBTools.deleteAccount(app, "player1", 1);
		ArrayList<User> users = DBTools.getAccountList(app);
		assertEquals(2, users.size());
		assertTrue(users.get(0).getAccountType() != 1 && users.get(1).getAccountType() != 1);
		DBTools.deleteAllAccount(app);
		assertTrue(DBTools.getAccountList(app).isEmpty());
	}

	@Test
	public void withoutMetaDataValuesAreNullAndTheBodyStillCarriesCommonFields() throws Exception {
		// The bahamut value is read while the metadata still exists, before it is removed.
		assertEquals("https://forum.gamer.example/game321", NGameDefinition.getNGameBahamut(app));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;

		assertNull(NGameDefinition.getNGameAppID(app));
		assertNull(NGameDefinition.getNGameFacebookFans(app));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("guestId", null);
		map.put("username", "a b&c");
		NGameDefinition.setNGameLang(app, "zh_tw");
		// With no metadata, app_id is empty. A null map value becomes empty, and the username is
		// form-encoded: a space becomes + and & becomes %26.
		assertEquals("app_id=&lang=zh_tw&guestId=&username=a+b%26c", NGameDefinition.getRequestParams(app, map));
	}
}
