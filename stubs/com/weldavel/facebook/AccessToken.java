/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

/**
 * A token of the local test user (Profile.TEST_USER_*) with the permissions its login granted.
 */
public class AccessToken {

	private static AccessToken current;

	private final String token = "fbtoken-" + UUID.randomUUID();
	private final String userId;
	private final Set<String> permissions;

	public AccessToken(String userId, Set<String> permissions) {
		this.userId = userId;
		this.permissions = Collections.unmodifiableSet(permissions);
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/** Also tells every AccessTokenTracker still tracking. */
	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = current;
		current = token;
		for (AccessTokenTracker tracker : AccessTokenTracker.TRACKERS) {
			tracker.onCurrentAccessTokenChanged(old, token);
		}
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
