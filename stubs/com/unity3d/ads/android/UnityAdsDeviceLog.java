/* STAND-IN for the Unity Ads SDK's log (com.unity3d.ads.android.UnityAdsDeviceLog). */
package com.unity3d.ads.android;

import android.util.Log;

public class UnityAdsDeviceLog {

	public static void debug(String message) {
		Log.d("UnityAds", message);
	}
}
