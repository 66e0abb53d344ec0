/*
 * Runs only while UnityAds.i_2 is false. It builds a "close" action, sets the webview view to
 * "none", closes and clears mainview, then calls onHide on UnityAds.q if set.
 */
package com.unity3d.ads.android;

import org.json.JSONObject;

final class h implements Runnable {
	@Override
	public final void run() {
		if (!UnityAds.i_2) {
			UnityAds.access$7800();

			final JSONObject params = new JSONObject();
			try {
				params.put("action", "close");
			} catch (Exception e) {
				// If the action cannot be stored, run returns before any view is closed or any
				// callback runs.
				return;
			}

			if ((UnityAds.mainview != null) && (UnityAds.mainview.webview != null)) {
				UnityAds.mainview.webview.setWebViewCurrentView("none", params);
			}

			if (UnityAds.mainview != null) {
				UnityAds.mainview.closeAds(params);
				// Clearing mainview after closeAds makes later runs skip both view calls.
				UnityAds.mainview = null;
			}

			UnityAds.access$8000();

			if (UnityAds.q != null) UnityAds.q.onHide();

			UnityAds.access$8200();
		}
	}
}
