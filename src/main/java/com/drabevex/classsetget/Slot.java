/*
 * Holds nine String values for one slot: its index, app id, link, slot value, description, status
 * and three image URLs. Every field has a plain setter and getter with no checks, and unset fields
 * read as null.
 */
package com.drabevex.classsetget;

public class Slot {
String idx;
String app_id;
String link;
String slot;
String description;
String disable_image_url;
String invisible_image_url;
/**
 * status is free text that this class neither limits to a set of values nor ties to the three
 * image URL fields.
 */
String status;
String enable_image_url;
public void setApp_id(String app_id) {
	this.app_id = app_id;
}

public void setDescription(String description) {
	this.description = description;
}

public void setDisable_image_url(String disable_image_url) {
	this.disable_image_url = disable_image_url;
}

public void setEnable_image_url(String enable_image_url) {
	this.enable_image_url = enable_image_url;
}

public void setInvisible_image_url(String invisible_image_url) {
	this.invisible_image_url = invisible_image_url;
}

public void setLink(String link) {
	this.link = link;
}

public void setIdx(String idx) {
	this.idx = idx;
}

public void setSlot(String slot) {
	this.slot = slot;
}

public void setStatus(String status) {
	this.status = status;
}

public String getApp_id() {
	return app_id;
}

public String getDescription() {
	return description;
}

public String getDisable_image_url() {
	return disable_image_url;
}

public String getEnable_image_url() {
	return enable_image_url;
}

public String getIdx() {
	return idx;
}

public String getInvisible_image_url() {
	return invisible_image_url;
}

public String getLink() {
	return link;
}

public String getSlot() {
	return slot;
}

public String getStatus() {
	return status;
}
}
