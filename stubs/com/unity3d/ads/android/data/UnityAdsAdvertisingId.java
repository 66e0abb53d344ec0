/* STAND-IN for the Unity Ads SDK's advertising id (data.UnityAdsAdvertisingId): an id made once
 * per install and kept in the app's preferences. */
package com.unity3d.ads.android.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.ads.android.UnityAdsDeviceLog;

import java.util.UUID;

public class UnityAdsAdvertisingId {

	public static void init(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("unityads", Context.MODE_PRIVATE);
		String id = prefs.getString("advertisingId", null);
		if (id == null) {
			// Random here; Unity Ads reads Google's advertising id.
			id = UUID.randomUUID().toString();
			prefs.edit().putString("advertisingId", id).apply();
		}
		UnityAdsDeviceLog.debug("Advertising id " + id);
	}
}
