/*
 * Drives the reward center the way a game does. Each test gets a fresh server from Rewards.start,
 * sets the app id, secret and UID on GGRewardCenter, calls GGFreeCoin and builds
 * ActivityRewardCenter from the intent that call started. Assertions read what is logged under the
 * Chartboost tag, view texts and background resources, the dialogs shown and the requests the
 * server recorded. Images, click handlers and timers arrive from other threads, so tests wait with
 * Rewards.idleUntil before checking them.
 */
package com.drabevex.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevex.tdpsdk.R;
import com.drabevex.utility.Utility;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stub.server.StubServer;

/** The reward center's ad-network side: GGRewardCenter → ActivityRewardCenter with Chartboost. */
@RunWith(RobolectricTestRunner.class)
public class RewardCenterTest {
	/**
	 * A new instance per test, stopped in tearDown, so requests recorded by one test never appear
	 * in another's server.requests.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Besides starting the server, this clears the static click handlers and video view
		// fields, so a handler set by an earlier test cannot satisfy a later idleUntil.
		server = Rewards.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** What a game does: set the parameters and open the reward center. */
	private ActivityRewardCenter open(String appId) throws Exception {
		// Robolectric records the intent GGFreeCoin starts instead of launching it, so the helper
		// reads that intent back and builds the ActivityRewardCenter from it itself.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GGRewardCenter center = new GGRewardCenter(game);
		center.setParameter(appId, Rewards.SECRET, Rewards.UID);
		center.GGFreeCoin();
		Intent started = shadowOf(game).getNextStartedActivity();
		ActivityRewardCenter activity = Robolectric.buildActivity(ActivityRewardCenter.class, started).setup().get();
		// Runs what the activity posted to the main thread during setup before the caller asserts;
		// work finishing later on other threads still needs idleUntil.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Joins every message logged under the Chartboost tag, one per line, so tests can search it
	 * with contains for calls such as startWithAppId, setCustomId and show.
	 */
	private static String chartboostLog() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	private static int background(Activity activity, int id) {
		// Returns the drawable resource id the view's background was created from, which lets
		// tests tell the normal button image from the grey one.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		// Throws ClassCastException if the id belongs to a view that is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTutorialChartboostSlotsAndThePendingReward() throws Exception {
		// a Touch & Earn ad clicked on an earlier visit is still to be reported
		Utility.savePreferences(RuntimeEnvironment.getApplication(), "clickads", "4");
		// This is the first visit in this test, so the first dialog shown is the tutorial,
		// identified by its close image.
		ActivityRewardCenter activity = open(Rewards.APP);
		Dialog tutorial = ShadowDialog.getShownDialogs().get(0);
		assertNotNull(tutorial.findViewById(R.id.imageView6));
		ImageView slot1 = activity.findViewById(R.id.imageView_slot1);
		ImageView video = activity.findViewById(R.id.view_vidio_tdp);
		ImageView install = activity.findViewById(R.id.view_install_tdp);
		// Waits until all three ad images have been set; before that the coin texts and
		// backgrounds may not be filled in either.
		Rewards.idleUntil(() -> slot1.getDrawable() != null && video.getDrawable() != null && install.getDrawable() != null);

		assertTrue(chartboostLog().contains("startWithAppId cb-app-51f0a2 cb-sig-9d41e07b3c"));
		// Coins per action as shown on the buttons: 5 for Touch & Earn, 10 for Watch & Earn, 20
		// for install.
		assertEquals("5", text(activity, R.id.textView_coin_ads));
		assertEquals("10", text(activity, R.id.textView_coin_video));
		assertEquals("20", text(activity, R.id.textView_coin_install));
		assertEquals(R.drawable.reward_ad, background(activity, R.id.btn_chatboot_ads));
		assertEquals(R.drawable.reward_vdo, background(activity, R.id.btn_video));
		assertEquals(R.drawable.reward_install, background(activity, R.id.btn_install));
		assertNotNull(slot1.getDrawable());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		// The saved "clickads" click is reported on open, and the latest alert announces its
		// 5-coin Touch & Earn reward.
		String reward = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(reward, reward.contains("5 Coin") && reward.contains("Touch & Earn"));

		tutorial.findViewById(R.id.imageView6).performClick();
		assertFalse(tutorial.isShowing());
		// Clears the shown-dialog list so the check below sees only dialogs from the second open.
		ShadowDialog.reset();
		open(Rewards.APP);
		// On the second open neither the tutorial nor another reward notice appears, since the
		// tutorial was closed and the pending click was already reported.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void watchAndEarnShowsTheVideoUnderASignedIdThenTheReward() throws Exception {
		ActivityRewardCenter activity = open(Rewards.APP);
		// The video handler is set only once the ad-network data has been processed, so clicking
		// earlier would do nothing.
		Rewards.idleUntil(() -> RewardsetView.onClickVideo != null);
		activity.findViewById(R.id.btn_video).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(notice).getMessage().toString().contains("within 24 hours"));
		String signed = Rewards.UID + "|" + Utility.getDeviceID(activity) + "|" + Rewards.APP + "|1|1|127.0.0.1";
		assertTrue(chartboostLog().contains("setCustomId " + signed + "|" + Utility.md5(signed + "|" + Rewards.SECRET)));
		assertTrue(chartboostLog().contains("show 1 Default"));

		// Advancing the clock by three seconds fires the delayed report of the video click
		// (click_type 1) and the reward alert that follows it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(server.requests("ws_get_DT_Ads_Network_Reward_Display").stream().anyMatch(r -> "1".equals(r.param("click_type"))));
		String reward = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(reward, reward.contains("10 Coin") && reward.contains("Watch & Earn"));
	}

	@Test
	public void aButtonWhoseQuotaIsUsedUpIsDisabled() throws Exception {
		// the one video reward of the quota is granted when the earlier click is reported
		Utility.savePreferences(RuntimeEnvironment.getApplication(), "clicVideo", "1");
		ActivityRewardCenter activity = open(Rewards.APP);
		Rewards.idleUntil(() -> RewardsetView.onClickVideo != null);
		Button video = activity.findViewById(R.id.btn_video);
		// The quota is per button: the video button turns grey and disabled, while the Touch &
		// Earn button stays enabled.
		assertFalse(video.isEnabled());
		assertEquals(R.drawable.vdo_gray, background(activity, R.id.btn_video));
		assertTrue(activity.findViewById(R.id.btn_chatboot_ads).isEnabled());
	}

	@Test
	public void anAppIdTheServerRefusesStartsNoChartboost() throws Exception {
		// The server refuses this app id, so no Chartboost start, no ad-network list request, and
		// the spinner never hides.
		ActivityRewardCenter activity = open("unknown-app");
		assertFalse(chartboostLog().contains("startWithAppId"));
		assertTrue(server.requests("ws_get_DT_List_Ads_Network").isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void slotOneOpensItsLinkAndBackClosesAShowingAdFirst() throws Exception {
		ActivityRewardCenter activity = open(Rewards.APP);
		Rewards.idleUntil(() -> RewardsetView.onClickAds != null);
		// Slot 1 opens its promotion link as a view intent.
		activity.findViewById(R.id.imageView_slot1).performClick();
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://promo.example/summer-event", link.getDataString());

		activity.findViewById(R.id.btn_chatboot_ads).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Touch & Earn shows ad type 0, where the video button shows type 1.
		assertTrue(chartboostLog().contains("show 0 Default"));
		// The first back press only closes the showing ad; the second finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
