/* STAND-IN for the Unity Ads SDK's campaign data (webapp.UnityAdsWebData) and its zones. There is
 * no ad server here: a game id gives one zone of campaigns; no game id, no campaigns. */
package com.unity3d.ads.android.webapp;

import com.unity3d.ads.android.UnityAdsDeviceLog;

public class UnityAdsWebData {

	private static final ZoneManager zones = new ZoneManager();
	private final String gameId;

	public UnityAdsWebData(String gameId) {
		this.gameId = gameId;
	}

	public boolean initCampaigns() {
		if (gameId == null || gameId.isEmpty()) {
			UnityAdsDeviceLog.debug("No game id: no campaigns.");
			return false;
		}
		zones.current = new Zone();
		return true;
	}

	public static ZoneManager getZoneManager() {
		return zones;
	}

	public static class ZoneManager {
		private Zone current;

		public Zone getCurrentZone() {
			return current;
		}
	}

	public static class Zone {
		public boolean noOfferScreen;

		public boolean noOfferScreen() {
			return noOfferScreen;
		}
	}
}
