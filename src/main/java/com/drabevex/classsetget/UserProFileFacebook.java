/*
 * Holds seven package-private profile strings, each with a setter; name is the only one with a
 * getter, so code in other packages can read just that value.
 */
package com.drabevex.classsetget;

public class UserProFileFacebook {
String id;
String first_name;
String gender;
String last_name;
String locale;
String name;
String username;
public void setId(String id) {
	this.id = id;
}

public void setFirst_name(String first_name) {
	this.first_name = first_name;
}

public void setGender(String gender) {
	this.gender = gender;
}

public void setLast_name(String last_name) {
	this.last_name = last_name;
}

public void setLocale(String locale) {
	this.locale = locale;
}

public void setName(String name) {
	this.name = name;
}

public String getName() {
	return name;
}

public void setUsername(String username) {
	this.username = username;
}
}
