/*
 * Opens ads on mainview with two fields of its argument. It calls access$3400 when the current
 * zone has no offer screen, then calls onShow on UnityAds.q if set.
 */
package com.unity3d.ads.android;

import com.unity3d.ads.android.webapp.UnityAdsWebData;

final class d implements Runnable {
	final c a;

	d(final c openArgs) {
		this.a = openArgs;
	}

	@Override
	public final void run() {
		UnityAds.mainview.openAds(this.a.a, this.a.b);

		if (UnityAdsWebData.getZoneManager().getCurrentZone().noOfferScreen()) {
			UnityAds.access$3400();
		}

		if (UnityAds.q != null) UnityAds.q.onShow();
	}
}
