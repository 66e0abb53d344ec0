/* STAND-IN for the Unity Ads SDK's web view: the ad's web app is told which view to show. There
 * is no web app here, so the calls are only what the view is asked to run. */
package com.unity3d.ads.android;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class UnityAdsWebView extends WebView {

	UnityAdsWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setWebViewCurrentView(String view, JSONObject data) {
		loadUrl("javascript:setView(" + JSONObject.quote(view) + ", " + data + ");");
	}
}
