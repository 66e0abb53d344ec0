/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** "me" of a token: its user's id, name and email, answered on the main thread (null if the token is not current). */
public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken token;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject me = null;
				// Only the current token answers here; Facebook answers for any valid token.
				if (token != null && token == AccessToken.getCurrentAccessToken()) {
					try {
						me = new JSONObject().put("id", token.getUserId()).put("name", Profile.TEST_USER_NAME)
								.put("email", Profile.TEST_USER_EMAIL);
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
				}
				callback.onCompleted(me, new GraphResponse(me));
			}
		});
	}
}
