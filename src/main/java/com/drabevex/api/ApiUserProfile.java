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

	public void getUserProfileResult(String respone) {
		Log.d("UserProfile", respone);
		try {
			JSONObject resultJSON = new JSONObject(respone);
			JSONObject result = resultJSON.getJSONObject("Data");
			JSONObject Response = resultJSON.getJSONObject("Response");

			String re = Response.getString("Result").toString();

			String uid = result.getString("UID").toString();
			TDPGlobal.UID = uid;
			String avatarUrl = result.getString("AvatarURL").toString();
			Log.d("UID", uid);
			Log.d("AvatarURL", avatarUrl);
			Response.getString("Remark");

			re.equalsIgnoreCase("true");
		} catch (JSONException e) {
			Log.d("ApiUserProfile", "getUSERProfile : " + e.toString());
		}

	}

}
