package com.drabevex.GetAll;

/**
 * Holds one user profile in one of two shapes. The one-argument constructor records only an error.
 * The six-argument constructor fills the uid, avatar URL, code name, user name, account type and
 * profile URL, leaving error null.
 */
public class UserProFile {
	
	/**
	 * Starts as "" so that getUID on an error-only profile returns an empty string rather than
	 * null.
	 */
	String UID = "";
	String AvartarURL;
	String codeName;
	String UserName;
	String AccountType;
	String ProfileURL;
	String error;
	
	//constructer
	public UserProFile(String error) {
		this.error = error;
	}

	public UserProFile(String UID , String AvartarURL, String codeName, String UserName, 
					String AccountType, String ProfileURL){
		
		this.UID = UID;
		this.AvartarURL = AvartarURL;
		this.codeName = codeName;
		this.UserName = UserName;
		this.AccountType = AccountType;
		this.ProfileURL = ProfileURL;
		
	}
	
	//getter
	public String getUID() {
		
		return UID;
	}
	
	//getter
	public String getAvartarURL() {
		
		return AvartarURL;
	}
	
	//getter
	public String getCodeName() {

		return codeName;
	}
	
	//getter
	public String getUserName() {

		return UserName;
	}
	
	//getter
	public String getError() {
		
		return error;
	}
	
	public String getAccountType() {
		return AccountType;
	}
	
	public String getProfileURL() {
		return ProfileURL;
	}
	
}
