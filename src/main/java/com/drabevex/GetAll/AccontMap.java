/*
 * Holds one account result in one of two shapes. The one-argument constructor records only an
 * error, leaving the other fields null. The six-argument constructor fills the account fields and
 * leaves error null.
 */
package com.drabevex.GetAll;

public class AccontMap {
	
	/**
	 * Starts as "" so that getUID on an error-only instance returns an empty string rather than
	 * null.
	 */
	String UID = "";
	String Refid;
	String RefName;
	String AppID;
	String code;
	String token;	
	String error;	
	
	//constructer
	public AccontMap(String error) {
		this.error = error;
	}

	public AccontMap(String UID , String Refid, String RefName, String AppID, 
					String code, String token)
	{	
		this.UID = UID;
		this.Refid = Refid;
		this.RefName = RefName;
		this.AppID = AppID;
		this.code = code;
		this.token = token;
	}
	
	//getter
	public String getUID() {
		
		return UID;
	}
	
	public String getRefid() {
		
		return Refid;
	}
	
	//getter
	public String getRefName() {
		
		return RefName;
	}
	
	//getter
	public String getAppID() {
		
		return AppID;
	}
	
	//getter
	public String getCode() {
		
		return code;
	}
	
	//getter
	public String getToken() {
		
		return token;
	}
		
	public String getError() {
		return error;
	}
}
