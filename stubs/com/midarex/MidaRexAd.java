/*
 * STAND-IN for the MidaRex ad SDK's ad (com.midarex.MidaRexAd): the fields a game needs to show
 * an ad and report a tap. toJSONObject and buildFromJSON write and read the same keys; tap opens
 * the ad's download link through the started application.
 */
package com.midarex;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MidaRexAd {

	private final String name, downloadUrl, packageName, impressionId, data;
	private final int campaignId, campaignType;
	/** Store rating of the advertised app; NaN when it has none, which JSON cannot carry. */
	private final double rating;

	public MidaRexAd(String name, String downloadUrl, int campaignId, String packageName, String impressionId,
			int campaignType, String data, double rating) {
		this.name = name;
		this.downloadUrl = downloadUrl;
		this.campaignId = campaignId;
		this.packageName = packageName;
		this.impressionId = impressionId;
		this.campaignType = campaignType;
		this.data = data;
		this.rating = rating;
	}

	public String getName() {
		return name;
	}

	public JSONObject toJSONObject() throws JSONException {
		return new JSONObject().put("name", name).put("downloadUrl", downloadUrl).put("campaignId", campaignId)
				.put("packageName", packageName).put("impressionId", impressionId)
				.put("campaignType", campaignType).put("data", data).put("rating", rating);
	}

	/** Reads an ad written by toJSONObject; keyPrefix is put before every key ("" for none). */
	public static MidaRexAd buildFromJSON(JSONObject json, String keyPrefix) throws JSONException {
		return new MidaRexAd(json.getString(keyPrefix + "name"), json.getString(keyPrefix + "downloadUrl"),
				json.getInt(keyPrefix + "campaignId"), json.getString(keyPrefix + "packageName"),
				json.getString(keyPrefix + "impressionId"), json.getInt(keyPrefix + "campaignType"),
				json.getString(keyPrefix + "data"), json.getDouble(keyPrefix + "rating"));
	}

	public static void tap(String downloadUrl, int campaignId, String packageName, String impressionId,
			int campaignType, String data) {
		Log.i(MidaRex.TAG, "tap on campaign " + campaignId + " (type " + campaignType + ", " + packageName
				+ ", impression " + impressionId + ", " + data + ")");
		MidaRex.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
