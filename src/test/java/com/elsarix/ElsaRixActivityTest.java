/*
 * Checks the ElsaRixActivity bridge against Robolectric's package manager. Each test builds a
 * fresh Activity and publishes it as UnityPlayer.currentActivity, and install() registers fake
 * packages in that Activity's shadow package manager. The tests then read started Intents from the
 * Activity's shadow to see whether a bridge call launched another app, opened a market: details
 * link or started nothing.
 */
package com.elsarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ElsaRixActivityTest {

	private Activity activity;
	private ShadowPackageManager packages;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// This is set before any bridge call, because the assertions below expect the bridge's
		// launches on this same Activity's shadow.
		UnityPlayer.currentActivity = activity;
		packages = shadowOf(activity.getPackageManager());
	}

	/**
	 * Registers pkg as installed. With launcher true it also adds pkg.Main answering MAIN plus
	 * LAUNCHER, so the app can be started; with false the package is installed but has nothing to
	 * launch.
	 */
	private void install(String pkg, boolean launcher) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		packages.installPackage(info);
		if (launcher) {
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			packages.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packages.addIntentFilterForActivity(main, filter);
		}
	}

	@Test
	public void findsAndLaunchesOtherAppsAndOpensTheStore() {
		install("com.example.game", true);
		ElsaRixActivity bridge = ElsaRixActivity.instance();
		assertTrue(bridge.isInstalledApplication("com.example.game"));
		assertFalse(bridge.isInstalledApplication("com.example.missing"));

		bridge.anotherElsaRix("com.example.game");
		Intent launch = shadowOf(activity).getNextStartedActivity();
		// pkg.Main sits in pkg, so it flattens to the short form "com.example.game/.Main".
		assertEquals("com.example.game/.Main", launch.getComponent().flattenToShortString());
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
		bridge.anotherElsaRix("com.example.missing");
		// Launching a package that is not installed starts nothing, so the queue of started
		// Intents is empty and returns null.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// goDownloadLink does not require the package to be missing or present; it still views a
		// market: details link with the package as id.
		bridge.goDownloadLink("com.example.missing");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.missing", store.getDataString());
	}

	@Test
	public void packageWithoutLauncherIsNotStarted() {
		install("com.example.service", false);
		assertTrue(ElsaRixActivity.instance().isInstalledApplication("com.example.service"));
		ElsaRixActivity.instance().anotherElsaRix("com.example.service");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void storeLinkWithoutAStoreAppOpensNothing() {
		// checkActivities(true) makes starting an unresolvable Intent fail, and nothing here
		// handles market: links; the call must not throw and nothing is recorded.
		shadowOf(activity.getApplication()).checkActivities(true);
		ElsaRixActivity.instance().goDownloadLink("com.example.missing");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
