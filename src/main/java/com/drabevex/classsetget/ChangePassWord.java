/*
 * Holds five package-private string fields, each set through its setter; there are no getters, so
 * code outside this package can only write the values.
 */
package com.drabevex.classsetget;

public class ChangePassWord {
String uid;
String username;
String email;
String newpassword;
String message;
public void setUid(String uid) {
	this.uid = uid;
}

public void setUsername(String username) {
	this.username = username;
}

public void setEmail(String email) {
	this.email = email;
}

public void setNewpassword(String newpassword) {
	this.newpassword = newpassword;
}

public void setMessage(String message) {
	this.message = message;
}
}
