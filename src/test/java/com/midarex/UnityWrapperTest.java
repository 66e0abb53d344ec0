/*
 * Tests UnityWrapper through what it leaves behind: messages in UnityPlayer.messages addressed to
 * the handler name, overlays in the content view tagged with their kind, log lines and started
 * Intents. setUp gives each test a fresh Activity as UnityPlayer.currentActivity, empties the
 * message list and sets the handler "MidaRexObj", which prefixes every expected message. sent()
 * and overlay() both idle the main looper first, so work the wrapper posted has run before
 * anything is read. Settings from start() carry over to later calls, so tests call start() before
 * the calls that depend on its config.
 */
package com.midarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityWrapperTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		UnityPlayer.messages.clear();
		UnityWrapper.setHandlerName("MidaRexObj");
	}

	/** The messages sent to Unity since the last call, as "object.method(message)". */
	private static List<String> sent() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<String>();
		for (String[] m : UnityPlayer.messages) out.add(m[0] + "." + m[1] + "(" + m[2] + ")");
		UnityPlayer.messages.clear();
		return out;
	}

	private View overlay(String kind) {
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when no overlay of that kind is attached; the tests use that to check a
		// dismiss.
		return activity.findViewById(android.R.id.content).findViewWithTag(kind);
	}

	private static int gravity(View v) {
		// Overlays are expected to sit in a FrameLayout, so their layout params carry the gravity
		// a position name was turned into.
		return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
	}

	@Test
	public void startPassesConfigToSdk() {
		UnityWrapper.start("site-7", "{\"fullScreenOrientation\":1,\"number\":3,\"orientation\":1,"
				+ "\"position\":\"TOP_LEFT\",\"size\":40}", true);
		// The log shows "TOP_LEFT" turned into the Gravity flags TOP|LEFT, printed as an int, with
		// the other config keys passed through as numbers.
		assertTrue(ShadowLog.getLogsForTag("MidaRex").get(0).msg.endsWith("started site site-7 in test mode: "
				+ "full screen orientation 1, icons 3 orientation 1 position " + (Gravity.TOP | Gravity.LEFT) + " size 40"));
		assertEquals("Unity", UnityWrapper.getPlatform());
	}

	@Test
	public void fullAndFinishScreensReportToUnity() {
		UnityWrapper.showFullScreen(true, false);
		// Before any start(), showFullScreen is refused. The number matches the screen: 1 for the
		// full screen and 2 for the finish screen, as the dismiss messages below show.
		assertEquals("[MidaRexObj.MidaRexListenerOnShowNotPossible(1)]", sent().toString());

		UnityWrapper.start("site", "{}", false);
		UnityWrapper.showFullScreen(true, false);
		// After start() the show goes through, with OnStartWaiting sent before OnShow.
		assertEquals("[MidaRexObj.MidaRexListenerOnStartWaiting(), MidaRexObj.MidaRexListenerOnShow()]", sent().toString());
		UnityWrapper.showFinishScreen(true, true);
		// While the full screen is still up, showFinishScreen is refused.
		assertEquals("[MidaRexObj.MidaRexListenerOnShowNotPossibleOnFinish(2)]", sent().toString());
		UnityWrapper.dismissFullScreen(false);
		assertEquals("[MidaRexObj.MidaRexListenerOnDismiss(1)]", sent().toString());
		assertNull(overlay("FullScreen"));

		UnityWrapper.showFinishScreen(true, true);
		assertEquals("[MidaRexObj.MidaRexListenerOnShow()]", sent().toString());
		// Clicking the finish overlay itself dismisses it and reports Dismiss(2).
		overlay("FinishScreen").performClick();
		assertEquals("[MidaRexObj.MidaRexListenerOnDismiss(2)]", sent().toString());

		// With these arguments neither the show nor the dismiss below sends anything to Unity,
		// though the overlay still appears and goes.
		UnityWrapper.showFullScreen(false, true);
		assertTrue(overlay("FullScreen").isShown());
		UnityWrapper.dismissFullScreen(false);
		assertNull(overlay("FullScreen"));
		assertEquals("[]", sent().toString());
	}

	@Test
	public void iconAndBannerOverlays() {
		UnityWrapper.start("site", "{\"number\":2,\"position\":\"TOP_LEFT\"}", false);
		UnityWrapper.showIcon("{}");
		// number 2 and "TOP_LEFT" from start() give two ad views and TOP|LEFT gravity.
		ViewGroup icon = (ViewGroup) overlay("Icon");
		assertEquals(2, icon.getChildCount());
		assertEquals(Gravity.TOP | Gravity.LEFT, gravity(icon));
		UnityWrapper.makeIconVisible(false);
		// Hiding keeps the overlay attached but GONE.
		assertEquals(View.GONE, overlay("Icon").getVisibility());
		UnityWrapper.changeIconPosition("MIDDLE_RIGHT");
		// "MIDDLE_RIGHT" maps to CENTER_VERTICAL|RIGHT.
		assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, gravity(overlay("Icon")));
		CharSequence ad = ((TextView) icon.getChildAt(0)).getText();
		UnityWrapper.refreshIcon();
		// A refresh replaces the ad, so the first child's text changes.
		assertNotEquals(ad, ((TextView) ((ViewGroup) overlay("Icon")).getChildAt(0)).getText());
		UnityWrapper.dismissIcon();
		assertNull(overlay("Icon"));

		String[] kinds = { "Banner", "LargeBanner", "LandscapeBanner" };
		// Types 3, 4 and 5 map in that order to the "Banner", "LargeBanner" and "LandscapeBanner"
		// overlays.
		for (int type = 3; type <= 5; type++) {
			String kind = kinds[type - 3];
			UnityWrapper.showBanner(type, "{\"fitScreenWidth\":true,\"position\":\"TOP_CENTER\"}");
			ViewGroup banner = (ViewGroup) overlay(kind);
			// fitScreenWidth true stretches the banner to MATCH_PARENT, and "TOP_CENTER" gives
			// TOP|CENTER_HORIZONTAL.
			assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
			assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(banner));
			UnityWrapper.makeBannerVisible(type, false);
			assertEquals(View.GONE, overlay(kind).getVisibility());
			UnityWrapper.changeBannerPosition(type, "BOTTOM_LEFT");
			assertEquals(Gravity.BOTTOM | Gravity.LEFT, gravity(overlay(kind)));
			ad = ((TextView) banner.getChildAt(0)).getText();
			UnityWrapper.refreshBanner(type);
			assertNotEquals(ad, ((TextView) ((ViewGroup) overlay(kind)).getChildAt(0)).getText());
			UnityWrapper.dismissBanner(type);
			assertNull(overlay(kind));
		}
	}

	@Test
	public void adsGoToUnityAndBackAndTap() throws Exception {
		UnityWrapper.start("site", "{\"number\":5}", true);
		// The call's number 3 overrides the 5 from start(), so exactly three ads are sent; in test
		// mode their names start with "TEST Banner ad".
		UnityWrapper.getAds(13, "{\"number\":3}");
		shadowOf(Looper.getMainLooper()).idle();
		String[] m = UnityPlayer.messages.remove(0);
		assertEquals("MidaRexListenerOnReceiveAds", m[1]);
		JSONArray sent = new JSONArray(m[2]);
		assertEquals(3, sent.length());
		assertTrue(sent.getJSONObject(0).getString("name").startsWith("TEST Banner ad"));

		List<MidaRexAd> ads = UnityWrapper.buildListAdFromJson(m[2]);
		assertEquals(3, ads.size());
		// A parsed ad serialises to the same JSON that was sent, so the round trip loses nothing.
		assertEquals(sent.getJSONObject(2).toString(), ads.get(2).toJSONObject().toString());

		JSONObject ad = sent.getJSONObject(1);
		UnityWrapper.tapAds(ad.getString("downloadUrl"), ad.getInt("campaignId"), ad.getString("packageName"),
				ad.getString("impressionId"), ad.getInt("campaignType"), ad.getString("data"));
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The tap views the market: details link for the ad's package, started from the
		// application.
		assertEquals("market://details?id=" + ad.getString("packageName"), open.getDataString());

		UnityWrapper.getAds(11, "{\"number\":0}");
		// Zero requested ads give a failure message instead of an empty list.
		assertEquals("[MidaRexObj.MidaRexListenerOnFailedToReceiveAds(3)]", sent().toString());
	}

	@Test
	public void bannerTypeOutside3To5IsTheStandardBanner() {
		UnityWrapper.start("site", "{}", false);
		// Type 7 is outside 3 to 5, so it addresses the standard "Banner"; the test expects
		// BOTTOM|CENTER_HORIZONTAL here even though "TOP_LEFT" was passed.
		UnityWrapper.showBanner(7, "{\"position\":\"TOP_LEFT\"}");
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(overlay("Banner")));
		// Type 0 and type 9 below also address the standard banner.
		UnityWrapper.changeBannerPosition(0, "TOP_RIGHT");
		assertEquals(Gravity.TOP | Gravity.RIGHT, gravity(overlay("Banner")));
		UnityWrapper.dismissBanner(9);
		assertNull(overlay("Banner"));
	}

	@Test
	public void badConfigJsonKeepsSettings() {
		// The config JSON is unterminated, so its number is not applied and showIcon shows one ad,
		// not two.
		UnityWrapper.start("site", "{\"number\":2", false);
		UnityWrapper.showIcon("{}");
		assertEquals(1, ((ViewGroup) overlay("Icon")).getChildCount());
		UnityWrapper.start("site", "{\"number\":2}", false);
		// "[3]" is an array, not an object, yet the two icons set by start() remain.
		UnityWrapper.showIcon("[3]");
		assertEquals(2, ((ViewGroup) overlay("Icon")).getChildCount());
		UnityWrapper.dismissIcon();
	}

	@Test
	public void adThatFailsToConvertIsLeftOut() throws Exception {
		MidaRexAdGroup group = new MidaRexAdGroup();
		group.add(new MidaRexAd("a", "market://details?id=p", 1, "p", "i", 3, "d", 4.5));
		// A NaN rating cannot go into a JSON number, so this ad is left out of the message and
		// only one ad remains.
		group.add(new MidaRexAd("unrated", "market://details?id=q", 2, "q", "j", 3, "d", Double.NaN));
		new UnityWrapper.UnityMidaRexAdGroupListener().onReceiveAds(group);
		String json = UnityPlayer.messages.get(0)[2];
		assertEquals(1, new JSONArray(json).length());

		// The array becomes the valid ad, an object with only a name, then the valid ad again;
		// parsing is expected to yield one ad.
		String partial = json.replace("]", ",{\"name\":\"b\"}," + new JSONArray(json).get(0) + "]");
		assertEquals(1, UnityWrapper.buildListAdFromJson(partial).size());
		// Text that is not JSON yields an empty list rather than an exception.
		assertEquals(0, UnityWrapper.buildListAdFromJson("not json").size());
	}
}
