/* STAND-IN for the Unity Ads SDK's main view: a full-size view over the game, holding the web view
 * that shows the ad. */
package com.unity3d.ads.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class UnityAdsMainView extends FrameLayout {

	public final UnityAdsWebView webview;
	private final Activity activity;

	UnityAdsMainView(Activity activity) {
		super(activity);
		this.activity = activity;
		setBackgroundColor(Color.BLACK);
		webview = new UnityAdsWebView(activity);
		addView(webview);
	}

	void openAds(String view, JSONObject data) {
		activity.addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webview.setWebViewCurrentView(view, data);
	}

	void closeAds(JSONObject data) {
		UnityAdsDeviceLog.debug("closeAds " + data);
		((ViewGroup) getParent()).removeView(this);
	}
}
