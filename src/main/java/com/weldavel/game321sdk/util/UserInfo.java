/*
 * A mutable holder for one login's account as handed to the game; each field is null, or 0 for
 * messageType, until its setter runs. Its fields match the extras that
 * NGameDefinition.onLoginSuccess broadcasts: id, account name, account type as text, service
 * token, email and broadcast type.
 */
package com.weldavel.game321sdk.util;

/**
 * The account that NGamesAgentCallBack.onLogin hands to the game.
 */
public class UserInfo {

	private String id;
	private String userName;
	private String userType;
	private String serviceToken;
	private String email;
	/**
	 * Stays 0 when unset, which is none of the listed message types.
	 */
	private int messageType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/** "0" guest, "1" ngames, "2" facebook, "3" goodgames. */
	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getServiceToken() {
		return serviceToken;
	}

	public void setServiceToken(String serviceToken) {
		this.serviceToken = serviceToken;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** 1 login, 3 registration, 4 guest bind. */
	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	@Override
	public String toString() {
		return "UserInfo{id=" + id + ", userName=" + userName + ", userType=" + userType + ", serviceToken="
				+ serviceToken + ", email=" + email + ", messageType=" + messageType + "}";
	}
}
