/*
 * Plays Unity's side in one printing run. It publishes a Robolectric Activity as
 * UnityPlayer.currentActivity, then calls UnityWrapper, ElsaRixActivity and UnityAds in the order
 * a game script might. After each step, play() idles the main looper so posted work runs, then
 * prints and clears the [object, method, message] triples queued in UnityPlayer.messages. That
 * keeps each step's output separate. Nothing is asserted; the run only prints.
 */
package com.midarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.elsarix.ElsaRixActivity;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does Unity's part: sets the current Activity, calls the bridges as Unity scripts would and
 * prints what is sent back to Unity.
 * Run: mvn -q test -Dtest=UnityBridgeExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeExample {

	private static void play(String call) {
		System.out.println(call);
		shadowOf(Looper.getMainLooper()).idle();
		for (String[] m : UnityPlayer.messages) System.out.println("  -> Unity " + m[0] + "." + m[1] + "(" + m[2] + ")");
		// Clearing here stops the next step from reprinting these messages.
		UnityPlayer.messages.clear();
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;

		UnityWrapper.setHandlerName("MidaRexObj");
		// Starts site "site-1" in test mode with two icons at TOP_RIGHT; the showIcon call below
		// uses these settings.
		UnityWrapper.start("site-1", "{\"number\":2,\"position\":\"TOP_RIGHT\"}", true);
		UnityWrapper.showFullScreen(true, false);
		play("showFullScreen(true, false)");
		UnityWrapper.dismissFullScreen(false);
		play("dismissFullScreen(false)");
		UnityWrapper.showFinishScreen(true, true);
		play("showFinishScreen(true, true)");
		UnityWrapper.dismissFullScreen(true);
		play("dismissFullScreen(true)");
		UnityWrapper.showIcon("{}");
		UnityWrapper.showBanner(4, "{\"fitScreenWidth\":true}");
		play("showIcon({}), showBanner(4, {\"fitScreenWidth\":true})");
		// Overlays added by showIcon and showBanner are children of the content view. Each is
		// tagged with its kind and holds one child per ad.
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			ViewGroup overlay = (ViewGroup) content.getChildAt(i);
			System.out.println("  on screen: " + overlay.getTag() + " with " + overlay.getChildCount() + " ad(s)");
		}
		UnityWrapper.getAds(12, "{\"number\":2}");
		shadowOf(Looper.getMainLooper()).idle();
		// The ads JSON is taken before play() clears the list: it is the message text of the first
		// triple, the array getAds sent.
		String ads = UnityPlayer.messages.get(0)[2];
		play("getAds(12, {\"number\":2})");
		// Round trip: the JSON that went to Unity is parsed back into MidaRexAd objects.
		System.out.println("buildListAdFromJson(...) -> " + UnityWrapper.buildListAdFromJson(ads).size() + " ads");
		JSONObject ad = new JSONArray(ads).getJSONObject(0);
		// Taps the first ad with its own fields, as a script would pass them back.
		UnityWrapper.tapAds(ad.getString("downloadUrl"), ad.getInt("campaignId"), ad.getString("packageName"),
				ad.getString("impressionId"), ad.getInt("campaignType"), ad.getString("data"));
		// The tap's Intent is read from the Application's shadow, not the Activity's, because the
		// wrapper starts it there.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("tapAds(...) -> opens " + opened.getDataString());
		// Zero requested ads make the wrapper report a failure to receive ads instead of an empty
		// array.
		UnityWrapper.getAds(15, "{\"number\":0}");
		play("getAds(15, {\"number\":0})");
		System.out.println("getPlatform() -> " + UnityWrapper.getPlatform());

		ElsaRixActivity elsaRix = ElsaRixActivity.instance();
		System.out.println("isInstalledApplication(own package) -> " + elsaRix.isInstalledApplication(activity.getPackageName()));
		System.out.println("isInstalledApplication(com.example.none) -> " + elsaRix.isInstalledApplication("com.example.none"));
		elsaRix.goDownloadLink("com.example.none");
		System.out.println("goDownloadLink -> opens " + shadowOf(activity).getNextStartedActivity().getDataString());

		// These callbacks print as they fire; only messages for Unity go through play().
		UnityAds.init(activity, "game-1", new UnityAds.Listener() {
			public void onFetchCompleted() { System.out.println("  -> game: Unity Ads onFetchCompleted"); }
			public void onShow() { System.out.println("  -> game: Unity Ads onShow"); }
			public void onHide() { System.out.println("  -> game: Unity Ads onHide"); }
		});
		play("UnityAds.init");
		UnityAds.show(new JSONObject());
		play("UnityAds.show");
		UnityAds.hide();
		play("UnityAds.hide");
	}
}
