/*
 * Parses a user-profile reply and publishes its UID to TDPGlobal.UID for other code; the rest of
 * the reply is only logged.
 */
package com.drabevex.api;

import android.util.Log;

import com.drabevex.callback.OnUserProFileListener;
import com.drabevex.variable.TDPGlobal;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserProfile {
	public void getUserProfile() {

	}

	private OnUserProFileListener OnUserProFileListener = null;

	/**
	 * Expects capitalized keys: "Data" with UID and AvatarURL, and "Response" with Result and
	 * Remark. TDPGlobal.UID is set as soon as Data.UID is read, whatever Result says. A missing
	 * Data, Response or Result throws before that, leaving UID unchanged, and every JSONException
	 * is only logged.
	 */
	public void getUserProfileResult(String respone) {
		Log.d("UserProfile", respone);
		try {
			JSONObject resultJSON = new JSONObject(respone);
			JSONObject data = resultJSON.getJSONObject("Data");
			JSONObject responseJSON = resultJSON.getJSONObject("Response");

			String result = responseJSON.getString("Result");

			String uid = data.getString("UID");
			TDPGlobal.UID = uid;
			String avatarUrl = data.getString("AvatarURL");
			Log.d("UID", uid);
			Log.d("AvatarURL", avatarUrl);
			responseJSON.getString("Remark");

			result.equalsIgnoreCase("true");
		} catch (JSONException e) {
			Log.d("ApiUserProfile", "getUSERProfile : " + e.toString());
		}

	}

}
