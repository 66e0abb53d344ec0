/*
 * Holds one reward offer as strings given to the constructor. The list adapter reads them back for
 * display, button state, and the insert and launch calls. Private fields that neither a
 * constructor argument nor a setter assigns stay null.
 */
package com.drabevex.reward.rewardtdp;

public class ValueNews {

	private String type, subtitle, url_image, url_video, name, point, coin,
			weight,url_download,interval_cnt,evenType,package_name,reward_status,allowappexists;
	/**
	 * Package-private, so code in this package such as ListAllFreeCoin can read idx directly.
	 */
	String typeT, idx, nameT, detail,newType, thumbnail_img, reward_display, linkDownload;

	/**
	 * packagename is stored as package_name. The adapter compares reward_status with "0", "1" and
	 * "2", and allowappexists with "0".
	 */
	public ValueNews(String newType,String typeT, String idx, String nameT, String detail,
			String thumbnail_img, String reward_display, String linkDownload, String packagename,
			String interval_cnt,String evenType,String reward_status,String allowappexists) {
		
		this.newType = newType;
		this.typeT = typeT;
		this.idx = idx;
		this.nameT = nameT;
		this.detail = detail;
		this.thumbnail_img = thumbnail_img;
		this.reward_display = reward_display;
		this.linkDownload = linkDownload;
		this.package_name = packagename;
		this.interval_cnt = interval_cnt;
		this.evenType = evenType;
		this.reward_status = reward_status;
		this.allowappexists = allowappexists;
	}

public String getpackage_name(){
	return package_name;
}
	
/**
 * Replaces the stored package name, which drives the install check, the preference keys and the
 * app launch.
 */
public void setLink(String package_name){
	this.package_name = package_name;
}
	
	
	public String getpoint() {
		return point;
	}

	/**
	 * Returns the type field, not typeT; it stays null unless setType was called.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getidx() {
		return idx;
	}

	public String getnameT() {
		return nameT;
	}

	public String getdetail() {
		return detail;
	}

	public String getthumbnail_img() {
		return thumbnail_img;
	}

	public String getreward_display() {
		return reward_display;
	}
	
	public String getNewType() {
		return newType;
	}
	
	public String getLinkdownload() {
		return linkDownload;
	}
	
	public String getInterval_cnt() {
		return interval_cnt;
	}
	public String getevenType() {
		return evenType;
	}
	public String getReward_status() {
		return reward_status;
	}
	public String getAllowappexists() {
		return allowappexists;
	}
	

	

}
