/*
 * An immutable account record as DBTools stores it; getAccountList fills every field, while
 * onLoginSuccess builds it with a null bind.
 */
package com.weldavel.game321sdk.db;

/**
 * One row of the account table.
 */
public class User {

	private final String id;
	private final String account;
	private final String email;
	private final String token;
	private final String serviceToken;
	/**
	 * 0 guest, 1 ngames, 2 Facebook, 3 GoodGames; saveAccount matches rows by this together with
	 * id.
	 */
	private final int accountType;
	/**
	 * Only guest rows get this set, through updateGuestBindStatus.
	 */
	private final String bind;

	public User(String id, String account, String email, String token, String serviceToken, int accountType,
			String bind) {
		this.id = id;
		this.account = account;
		this.email = email;
		this.token = token;
		this.serviceToken = serviceToken;
		this.accountType = accountType;
		this.bind = bind;
	}

	public String getId() {
		return id;
	}

	public String getAccount() {
		return account;
	}

	public String getEmail() {
		return email;
	}

	public String getToken() {
		return token;
	}

	public String getServiceToken() {
		return serviceToken;
	}

	public int getAccountType() {
		return accountType;
	}

	public String getBind() {
		return bind;
	}
}
