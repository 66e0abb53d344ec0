/*
 * Groups two holder classes for registration results. One keeps uid, user name and remark; the
 * other keeps the OTP-step values. Both are non-static inner classes, so each instance needs an
 * enclosing AllDadaClass object, for example outer.new DataProfile_Register(uid, name, remark).
 */
package com.drabevex.GetAll;

public class AllDadaClass {
	
	public class DataProfile_Register {
		
		//Class รวม
		private String uid;
		private String usernames;
		private String strRemark;
		
		public DataProfile_Register(String uid, String usernames, String strRemark)
		{
			this.uid = uid;
			this.usernames = usernames;
			this.strRemark = strRemark;	
		}
		
		public String getUid() {
			return uid;
		}
		
		public String getUserNames() {
			return usernames;
		}
		
		public String getRemark() {
			return strRemark;
		}
		
	}
	
	
	/**
	 * The reference-code getter is spelled getrefcode in lower case, so callers must use that
	 * exact name.
	 */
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
	
}
