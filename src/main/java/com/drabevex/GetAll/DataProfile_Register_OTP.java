/*
 * Top-level holder for the OTP step of registration: uid, reference code, OTP, message id and
 * destination. The constructor fills them; the reference-code getter is spelled getrefcode.
 */
package com.drabevex.GetAll;

public class DataProfile_Register_OTP {
	
	//class (OTP)
	private String uid;
	private String refcode;
	private String otp;
	private String messageid;
	private String destination;
	
	public DataProfile_Register_OTP(String uid, String refcode, String otp, String messageid, String destination)
	{
		this.uid = uid;
		this.refcode = refcode;
		this.otp = otp;
		this.messageid = messageid;
		this.destination = destination;	
	}
	
	public String getUid() {
		return uid;
	}
	
	public String getrefcode() {
		return refcode;
	}
	
	public String getOtp() {
		return otp;
	}
	
	public String getMessageid() {
		return messageid;
	}
	
	public String getDestination() {
		return destination;
	}
	
}
