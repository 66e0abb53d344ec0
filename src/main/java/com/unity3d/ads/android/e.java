package com.unity3d.ads.android;

final class e implements Runnable {
	@Override
	public final void run() {
		// Runs the ready log and fetch-completed callback (if a listener is set) only while
		// UnityAds.c is false.
		if (!UnityAds.c) {
			UnityAdsDeviceLog.debug("Unity Ads ready.");

			if (UnityAds.q != null) UnityAds.q.onFetchCompleted();
			UnityAds.access$5400();
		}
	}
}
