/*
 * Holds one password-reset request as six strings: idx, uid, user name, reference code, OTP and
 * mobile number. The constructor sets them once, and with private fields and no setters they can
 * only be read back.
 */
package com.drabevex.GetAll;

public class DataForgotPassRequest {
	private String idx;
	private String uid;
	private String usernames;
	private String refcode;
	private String otp;
	private String mobileno;
	
	public DataForgotPassRequest(String idx, String uid, String usernames, String refcode, String otp, String mobileno) {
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
