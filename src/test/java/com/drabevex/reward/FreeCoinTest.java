/*
 * Checks the reward center's event flows against a stub server. The server is started by
 * Rewards.start before each test, the reward parameters are set from Rewards' constants, and the
 * server is stopped afterwards. The screens are built with Robolectric and driven by clicks. Each
 * step is idled, then checked through the requests the server recorded, by name and parameter, and
 * through the latest alert dialog's message. RewardFuntion.actionUpdate is also called directly,
 * with a transaction ID read from preferences under "getretcode" plus the package name.
 */
package com.drabevex.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabevex.reward.rewardtdp.FreeCoin;
import com.drabevex.reward.rewardtdp.RewardFuntion;
import com.drabevex.tdpsdk.R;
import com.drabevex.utility.Utility;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StubServer;

/** The reward center's event side: the reward video, the install offers and the event screen. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinTest {
	/**
	 * Started fresh for each test, so the recorded requests hold only that test's calls.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Rewards.start();
		// Sets the app, secret and uid before any screen is built.
		new GGRewardCenter(null).setParameter(Rewards.APP, Rewards.SECRET, Rewards.UID);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Runs the main looper's queued tasks, where server answers and UI updates are delivered.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The message text of the latest AlertDialog, which shows the reward or refusal.
	 */
	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void rewardVideoPlaysThenSkipReportsBothUpdatesAndRewards() throws Exception {
		ActivityRewardCenter activity = Robolectric.buildActivity(ActivityRewardCenter.class).setup().get();
		idle();
		activity.findViewById(R.id.view_vidio_tdp).performClick();
		idle();
		VideoView video = activity.findViewById(R.id.videoView);
		assertEquals("http://files.example/reward/sky-racer-trailer.mp4", shadowOf(video).getVideoURIString());
		// Opening the video records exactly one video insert on the server.
		assertEquals(1, server.requests("API_CCMS_ActionInsertVideo").size());
		View skip = activity.findViewById(R.id.button_skip);
		// The skip button stays hidden until playback reaches its time. The test seeks to 5000 ms
		// and waits until the button shows.
		assertEquals(View.GONE, skip.getVisibility());
		video.seekTo(5000);
		Rewards.idleUntil(() -> skip.getVisibility() == View.VISIBLE);

		skip.performClick();
		idle();
		// The video update reports playtime "5000", the position the test sought to.
		assertEquals("5000", server.requests("API_CCMS_ActionUpdateVideo").get(0).param("playtime"));
		// Skipping also sends one action update, which grants the reward shown in the dialog.
		assertEquals(1, server.requests("API_CCMS_ActionUpdate").size());
		assertEquals("10 Coins", dialogMessage());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.all_reward).getVisibility());

		// the video event is done now: no event is left for video
		activity.findViewById(R.id.view_vidio_tdp).performClick();
		// A second press finds no video event left and says so in a dialog.
		idle();
		assertEquals("No event for you at the moment", dialogMessage());
	}

	@Test
	public void leavingTheVideoBeforeItsSkipTimeEndsItsTimer() throws Exception {
		ActivityRewardCenter activity = Robolectric.buildActivity(ActivityRewardCenter.class).setup().get();
		idle();
		// Snapshots the running threads, so the one started by the video can be found afterwards.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		activity.findViewById(R.id.view_vidio_tdp).performClick();
		idle();
		// Threads of java.util.Timer are named "Timer-" plus a number by default.
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
		activity.getFragmentManager().popBackStackImmediate(); // Back, as Android takes it
		// Waits at most 2 seconds for the timer thread to end after the video's screen is popped.
		timer.join(2000);
		assertFalse(timer.isAlive());
	}

	/**
	 * Builds the child row straight from the adapter, so the row shows the adapter's current
	 * state.
	 */
	private static Button rowButton(ExpandableListView list, int group, int child) {
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		return row.findViewById(R.id.button_list_install);
	}

	@Test
	public void installOffersByTypeThenInstallReceiveOpen() throws Exception {
		ActivityRewardCenter center = Robolectric.buildActivity(ActivityRewardCenter.class).setup().get();
		center.findViewById(R.id.view_install_tdp).performClick();
		Intent started = shadowOf(center).getNextStartedActivity();
		ActivityController<FreeCoin> controller = Robolectric.buildActivity(FreeCoin.class, started).setup();
		idle();
		FreeCoin freeCoin = controller.get();
		ExpandableListView list = freeCoin.findViewById(R.id.lvExp);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Offers are grouped by type: "Games" with two rows and "Apps" with one.
		assertEquals("Games", adapter.getGroup(0));
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("Apps", adapter.getGroup(1));
		assertEquals(1, adapter.getChildrenCount(1));

		Button skyRacer = rowButton(list, 0, 0);
		assertEquals("INSTALL", skyRacer.getText().toString());
		skyRacer.performClick();
		idle();
		// Pressing INSTALL records an insert with event_type "3" and opens the store link for the
		// package.
		assertEquals("3", server.requests("API_CCMS_ActionInsert").get(0).param("event_type"));
		assertEquals("http://store.example/apps/details?id=com.example.skyracer",
				shadowOf(freeCoin).getNextStartedActivity().getDataString());

		// Installs the package in the shadow PackageManager, then cycles the screen through stop
		// and restart so the list is rebuilt.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.skyracer";
		shadowOf(freeCoin.getPackageManager()).installPackage(installed);
		controller.pause().stop().restart().start().resume();
		idle();
		list = freeCoin.findViewById(R.id.lvExp);
		Button receive = rowButton(list, 0, 0);
		// An installed package that is not yet claimed shows RECEIVE.
		assertEquals("RECEIVE", receive.getText().toString());
		receive.performClick();
		idle();
		// Claiming shows "20 Coins", and the row turns to OPEN.
		assertEquals("20 Coins", dialogMessage());
		Button open = rowButton(freeCoin.findViewById(R.id.lvExp), 0, 0);
		assertEquals("OPEN", open.getText().toString());
		open.performClick(); // the installed package has no launcher activity
		assertNull(shadowOf(freeCoin).getNextStartedActivity());
	}

	@Test
	public void videoKeyOpensTheEventScreenOnTheEventsVideo() throws Exception {
		// The "video" key opens the event screen on its video event.
		Intent intent = new Intent().putExtra("keys", "video");
		FreeCoin freeCoin = Robolectric.buildActivity(FreeCoin.class, intent).setup().get();
		idle();
		// Opening records an insert with event_type "1" and starts the trailer.
		assertEquals("1", server.requests("API_CCMS_ActionInsert").get(0).param("event_type"));
		VideoView video = freeCoin.findViewById(R.id.videoView);
		assertEquals("http://files.example/reward/sky-racer-trailer.mp4", shadowOf(video).getVideoURIString());

		// left and opened again: the event, begun now, shows as completed and plays no more
		freeCoin.onBackPressed();
		// Counts the inserts so far, to show that reopening adds none.
		int inserts = server.requests("API_CCMS_ActionInsert").size();
		FreeCoin again = Robolectric.buildActivity(FreeCoin.class, intent).setup().get();
		idle();
		// The reopened screen shows the event as completed and has no video view.
		assertEquals("Completed", ((TextView) again.findViewById(R.id.textView_videoresult)).getText().toString());
		assertNull(again.findViewById(R.id.videoView));
		assertEquals(inserts, server.requests("API_CCMS_ActionInsert").size());
	}

	@Test
	public void claimingAnActionNeverInsertedIsRefused() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No transaction ID was saved for this package, so tran_idx is sent as "0".
		new RewardFuntion(activity).actionUpdate("com.example.skyracer", 2, null);
		idle();
		assertEquals("0", server.requests("API_CCMS_ActionUpdate").get(0).param("tran_idx"));
		// The refused claim shows no dialog and does not reload the event list.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(server.requests("API_CCMS_getListEvent").isEmpty());
	}

	@Test
	public void twoClaimsStartedTogetherEachSendTheirOwnId() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Saves transaction IDs 31 and 32 under "getretcode" plus each package name.
		Utility.savePreferences(activity, "getretcodecom.example.skyracer", "31");
		Utility.savePreferences(activity, "getretcodecom.example.notes", "32");
		// Both claims are started before idle, so they are in flight at the same time.
		new RewardFuntion(activity).actionUpdate("com.example.skyracer", 2, null);
		new RewardFuntion(activity).actionUpdate("com.example.notes", 2, null);
		idle();
		List<StubServer.Request> updates = server.requests("API_CCMS_ActionUpdate");
		// The updates arrive in call order, each with its own package's ID.
		assertEquals("31 32", updates.get(0).param("tran_idx") + " " + updates.get(1).param("tran_idx"));
	}
}
