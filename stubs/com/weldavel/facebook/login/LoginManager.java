/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.weldavel.facebook.AccessToken;
import com.weldavel.facebook.CallbackManager;
import com.weldavel.facebook.FacebookAuthorizationException;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A login starts the login screen (ACTION_LOGIN, the asked permissions in EXTRA_PERMISSIONS) for
 * a result. Its result, forwarded to a CallbackManager, logs the local test user in: RESULT_OK
 * grants the permissions the result carries (added to those held), an EXTRA_ERROR fails, any
 * other result cancels.
 */
public class LoginManager {

	public static final int REQUEST_CODE = 0xFB0;
	public static final String ACTION_LOGIN = "com.weldavel.facebook.LOGIN";
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_ERROR = "error";

	private static final LoginManager INSTANCE = new LoginManager();

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	/**
	 * A manager not from Factory fails the cast; Facebook throws FacebookException instead.
	 */
	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK) {
					callback.onCancel();
				} else if (data.hasExtra(EXTRA_ERROR)) {
					callback.onError(new FacebookAuthorizationException(data.getStringExtra(EXTRA_ERROR)));
				} else {
					Set<String> granted = new HashSet<String>(data.getStringArrayListExtra(EXTRA_PERMISSIONS));
					AccessToken held = AccessToken.getCurrentAccessToken();
					if (held != null) {
						granted.addAll(held.getPermissions());
					}
					AccessToken token = new AccessToken(Profile.TEST_USER_ID, granted);
					AccessToken.setCurrentAccessToken(token);
					callback.onSuccess(new LoginResult(token));
				}
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	/**
	 * Read and publish alike here; Facebook throws for a permission of the other kind.
	 */
	private void logIn(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS,
				new ArrayList<String>(permissions)), REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
