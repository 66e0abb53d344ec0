/*
 * Initializes the advertising ID with the given activity, then calls UnityAds.access$3200 only
 * when campaign initialization returns true.
 */
package com.unity3d.ads.android;

import android.app.Activity;

import com.unity3d.ads.android.data.UnityAdsAdvertisingId;

final class b implements Runnable {
	final Activity a;

	b(final Activity activity) {
		this.a = activity;
	}

	@Override
	public final void run() {
		UnityAdsAdvertisingId.init(a);

		if (UnityAds.webdata.initCampaigns()) {
			UnityAds.access$3200();
		}
	}
}
