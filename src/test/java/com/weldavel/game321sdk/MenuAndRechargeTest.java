/*
 * Tests the floating menu (PopView with its PopMenuView) and the recharge dialog against a
 * StubServer. Each test builds a game through Screens.game with the four menu flags (pop,
 * recharge, fb, bahamut) and logs in through the hub. It then inspects the PopView window or a
 * RechargeDialog. PopMenuView's callback collects each RechargeDialog it hands out, so recharge
 * tests read recharges.get(0) after NGamesAgent.toRecharge.
 */
package com.weldavel.game321sdk;

import static com.weldavel.game321sdk.Screens.click;
import static com.weldavel.game321sdk.Screens.idle;
import static com.weldavel.game321sdk.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.weldavel.game321sdk.pop.PopMenuView;
import com.weldavel.game321sdk.pop.PopView;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;
import com.weldavel.game321sdk.view.RechargeDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.server.StubServer;

/** The floating menu (PopView, PopMenuView) and the recharge dialog (RechargeDialog, TopupWebView). */
@RunWith(RobolectricTestRunner.class)
public class MenuAndRechargeTest {

	private final List<UserInfo> logins = new ArrayList<UserInfo>();
	/**
	 * Filled through the PopMenuView callback set in setUp, in the order the dialogs are created.
	 */
	private final List<RechargeDialog> recharges = new ArrayList<RechargeDialog>();
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.start();
		PopMenuView.setNGamesMenuCallBack(recharges::add);
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/**
	 * Returns the PopView among the views added through the Activity's WindowManager, or null when
	 * none is attached. The tests use null to mean the menu is not shown.
	 */
	private static PopView pop(Activity game) {
		ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
		for (View view : windows.getViews()) {
			if (view instanceof PopView) {
				return (PopView) view;
			}
		}
		return null;
	}

	private static void touch(PopView pop, int action, float x) {
		// Only x varies; every event is at y 10 with time 0.
		pop.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
	}

	private static int shown(View pop, String button) {
		return pop.findViewById(RTools.getId(button)).getVisibility();
	}

	@Test
	public void menuShowsAfterLoginSnapsOpensCollapsesAndItsButtonsWork() {
		// All four flags are on, but the menu only appears once someone has logged in.
		Activity game = Screens.game(logins, true, true, true, true);
		assertNull(pop(game));
		Screens.guest(game, logins);
		PopView pop = pop(game);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) pop.getLayoutParams();

		// Dragging from x 10 to 300 and releasing snaps the menu to the right edge at x = screen
		// width minus the logo width, which keeps it fully on screen.
		touch(pop, MotionEvent.ACTION_DOWN, 10);
		touch(pop, MotionEvent.ACTION_MOVE, 300);
		touch(pop, MotionEvent.ACTION_UP, 300);
		int width = game.getWindowManager().getDefaultDisplay().getWidth();
		int logo = pop.findViewById(RTools.getId("iv_pop_menu_logo")).getLayoutParams().width;
		assertEquals(width - logo, params.x); // at the right edge, inside the screen
		// One second of idle time shrinks the menu, so it then sits at width minus the narrow
		// image's width.
		shadowOf(game.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pop.isShrickageStatus());
		assertEquals(width - pop.findViewById(RTools.getId("iv_pop_menu_narrow")).getLayoutParams().width, params.x);

		// A tap without movement opens the menu, and with every flag on all four buttons are
		// visible.
		touch(pop, MotionEvent.ACTION_DOWN, 300);
		touch(pop, MotionEvent.ACTION_UP, 300);
		assertTrue(pop.isMenuShow());
		for (String button : new String[] { "pop_menu_bind_btn", "pop_menu_recharge_btn", "pop_menu_bbs_btn", "pop_menu_bahamut_btn" }) {
			assertEquals(button, View.VISIBLE, shown(pop, button));
		}
		pop.findViewById(RTools.getId("pop_menu_bbs_btn")).performClick();
		// The fans and forum buttons start a view Activity with their configured URLs.
		assertEquals("https://www.facebook.example/game321fans", shadowOf(game).getNextStartedActivity().getDataString());
		pop.findViewById(RTools.getId("pop_menu_bahamut_btn")).performClick();
		assertEquals("https://forum.gamer.example/game321", shadowOf(game).getNextStartedActivity().getDataString());
		pop.findViewById(RTools.getId("pop_menu_bind_btn")).performClick();
		next(game, SelectBindActivity.class);

		// A second tap closes the menu back to the logo position. A second later it shrinks again.
		touch(pop, MotionEvent.ACTION_DOWN, 300);
		touch(pop, MotionEvent.ACTION_UP, 300);
		assertEquals(width - logo, params.x);
		shadowOf(game.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pop.isShrickageStatus());
		// Destroying the agent removes the PopView window.
		NGamesAgent.destroy();
		assertNull(pop(game));
	}

	@Test
	public void menuButtonsFollowTheFlagsAndTheAccountType() {
		// With the pop flag off, there is no menu even after a guest login.
		Activity game = Screens.game(logins, false, true, true, true);
		Screens.guest(game, logins);
		assertNull(pop(game));
		NGamesAgent.destroy();

		// With pop and bahamut on, a Facebook account sees only the bahamut button. A later guest
		// login on the same PopView shows the bind button.
		game = Screens.game(logins, true, false, false, true);
		NGamesAgent.toLogin(game);
		LoginActivity hub = next(game, LoginActivity.class);
		click(hub, "ll_login_facebook");
		Screens.facebookAccepts(hub);
		PopView pop = pop(game);
		pop.showMenu();
		assertEquals(View.GONE, shown(pop, "pop_menu_bind_btn"));
		assertEquals(View.GONE, shown(pop, "pop_menu_recharge_btn"));
		assertEquals(View.GONE, shown(pop, "pop_menu_bbs_btn"));
		assertEquals(View.VISIBLE, shown(pop, "pop_menu_bahamut_btn"));
		Screens.guest(game, logins);
		assertEquals(View.VISIBLE, shown(pop, "pop_menu_bind_btn"));
	}

	@Test
	public void rechargeLoadsTheTopUpPageOfTheUserBackWalksItsHistoryAndCloseDismisses() {
		Activity game = Screens.game(logins, false, true, false, false);
		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_TH);
		NGamesAgent.setRechargeUserInfo("1001", NGamesAgent.getRechargeUserType("1"), "s1", "Hero");
		NGamesAgent.toRecharge(game);
		RechargeDialog dialog = recharges.get(0);
		WebView web = (WebView) dialog.findViewById(RTools.getId("recharge_web_view"));
		// The expected URL carries the app id, the recharge user's id, sid and name, the user type
		// derived from "1", and the lang set above.
		String url = "https://www.paygate.example/charge/mobile?app_id=g321demo&userid=1001&sid=s1&username=Hero&user_type=ngames&lang=th";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The web view stays invisible until onPageFinished, which also shows the close button.
		assertEquals(View.INVISIBLE, web.getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(RTools.getId("btn_topbar_close")).getVisibility());

		// The top bar back button and the hardware back key each call goBack once, giving the
		// count of 2.
		shadowOf(web).setCanGoBack(true);
		dialog.findViewById(RTools.getId("btn_topbar_back")).performClick();
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, shadowOf(web).getGoBackInvocations());
		dialog.findViewById(RTools.getId("btn_topbar_close")).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void rechargeLinksToTelAndSmsLeaveTheWebViewAndWebLinksLoadInIt() {
		Activity game = Screens.game(logins, false, true, false, false);
		NGamesAgent.toRecharge(game);
		WebView web = (WebView) recharges.get(0).findViewById(RTools.getId("recharge_web_view"));
		// A tel link is handled outside the WebView: the method returns true and starts a dial
		// Intent.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:1234"));
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:1234", dial.getAction() + " " + dial.getDataString());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "smsto:1234");
		assertEquals(Intent.ACTION_SENDTO, shadowOf(game).getNextStartedActivity().getAction());
		// An https link loads in the same WebView and starts no Activity.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.paygate.example/charge/card");
		assertEquals("https://www.paygate.example/charge/card", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
