/*
 * Top-level holder for a registration result: uid, user name and remark. The constructor sets them
 * and they are exposed only through getters.
 */
package com.drabevex.GetAll;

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
