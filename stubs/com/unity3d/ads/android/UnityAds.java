/*
 * STAND-IN for the Unity Ads SDK's main class (com.unity3d.ads.android.UnityAds): the static state
 * and access$NNNN steps that the SDK's runnables b, d, e and h use, and the entry points a game
 * calls. init runs b (advertising id, campaigns), which runs e (ready, onFetchCompleted); show sets
 * up the main view and runs d (open, onShow); hide runs h (close, onHide), after which the next
 * campaigns are fetched. The runnables run on the main thread.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.android.webapp.UnityAdsWebData;

import org.json.JSONObject;

public class UnityAds {

	/** What the game hears from the SDK. */
	public interface Listener {
		void onFetchCompleted();

		void onShow();

		void onHide();
	}

	static UnityAdsWebData webdata;
	static UnityAdsMainView mainview;
	static Listener q;
	/** true while fetched campaigns are announced ready and not yet shown. */
	static boolean c;
	/** true until init: closing does nothing. */
	static boolean i_2 = true;
	private static Activity activity;

	public static void init(Activity activity, String gameId, Listener listener) {
		UnityAds.activity = activity;
		q = listener;
		webdata = new UnityAdsWebData(gameId);
		c = false;
		i_2 = false;
		post(new b(activity));
	}

	/** Opens the ready ad and returns true, or false when none is ready or one is open. Options:
	 *  "noOfferScreen": true plays the video at once. */
	public static boolean show(JSONObject options) {
		if (!c || mainview != null) {
			return false;
		}
		UnityAdsWebData.getZoneManager().getCurrentZone().noOfferScreen = options.optBoolean("noOfferScreen");
		mainview = new UnityAdsMainView(activity);
		c open = new c();
		open.a = "start";
		open.b = options;
		post(new d(open));
		return true;
	}

	public static void hide() {
		post(new h());
	}

	/** Campaigns are in: announce them. */
	static void access$3200() {
		post(new e());
	}

	/** No offer screen: straight to the video. */
	static void access$3400() {
		mainview.webview.setWebViewCurrentView("videoplayer", new JSONObject());
	}

	static void access$5400() {
		c = true;
	}

	/** Closing: the shown campaign is used up. */
	static void access$7800() {
		c = false;
	}

	static void access$8000() {
		UnityAdsDeviceLog.debug("Unity Ads closed.");
	}

	/** Fetch the next campaigns. */
	static void access$8200() {
		post(new b(activity));
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
