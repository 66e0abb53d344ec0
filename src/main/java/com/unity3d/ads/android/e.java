package com.unity3d.ads.android;

final class e implements Runnable {
	@Override
	public final void run() {
		// Runs the ready log and fetch-completed callback only while UnityAds.c is false.
		if (!UnityAds.c) {
			UnityAdsDeviceLog.debug("Unity Ads ready.");

			UnityAds.q.onFetchCompleted();
			UnityAds.access$5400();
		}
	}
}
