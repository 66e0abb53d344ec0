/*
 * Carries the six strings of a password-reset check with the same fields and constructor order as
 * DataForgotPassRequest. Because the private fields have no setters, the values are fixed when the
 * object is built.
 */
package com.drabevex.GetAll;

public class DataForgotPassRequestChecking {
	private String idx;
	private String uid;
	private String usernames;
	private String refcode;
	private String otp;
	private String mobileno;
	
	public DataForgotPassRequestChecking(String idx, String uid, String usernames, String refcode, String otp, String mobileno) {
		this.idx = idx;
		this.uid = uid;
		this.usernames = usernames;
		this.refcode = refcode;
		this.otp = otp;
		this.mobileno = mobileno;
	}
	
	public String getIdx() {
		return idx;
	}
	
	public String getUid() {
		return uid;
	}
	
	public String getUserNames() {
		return usernames;
	}
	
	public String getRefcode() {
		return refcode;
	}
	
	public String getOtp() {
		return otp;
	}
	
	public String getMobileno() {
		return mobileno;
	}
}
