/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook;

/** The profile of the logged-in local test user. */
public class Profile {

	public static final String TEST_USER_ID = "100000321";
	public static final String TEST_USER_NAME = "Test User";
	public static final String TEST_USER_EMAIL = "test.user@facebook.example";

	private final String id;

	private Profile(String id) {
		this.id = id;
	}

	/** null while nobody is logged in. */
	public static Profile getCurrentProfile() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token == null ? null : new Profile(token.getUserId());
	}

	public String getId() {
		return id;
	}

	public String getName() {
		// Fixed here; Facebook returns the user's name.
		return TEST_USER_NAME;
	}
}
