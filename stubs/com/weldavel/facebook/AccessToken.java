/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A token of the local test user (Profile.TEST_USER_*) with the permissions its login granted.
 * Facebook's side keeps every token it issued, so a server can ask whose a token is.
 */
public class AccessToken {

	private static final Map<String, AccessToken> ISSUED = new ConcurrentHashMap<String, AccessToken>();

	private static AccessToken current;

	/**
	 * A random string here; a real token is issued by Facebook's servers.
	 */
	private final String token = "fbtoken-" + UUID.randomUUID();
	private final String userId;
	private final Set<String> permissions;

	public AccessToken(String userId, Set<String> permissions) {
		this.userId = userId;
		this.permissions = Collections.unmodifiableSet(permissions);
		ISSUED.put(token, this);
	}

	/** The Facebook user a token was issued to; null for a token never issued. */
	public static String userIdOf(String token) {
		AccessToken issued = token == null ? null : ISSUED.get(token);
		return issued == null ? null : issued.userId;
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
