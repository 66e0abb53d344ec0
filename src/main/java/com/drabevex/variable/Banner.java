/*
 * Carries one banner record as seven strings. The constructor sets them together, and matching
 * getters and setters read or replace them one at a time. No field is checked, so null or empty
 * values pass through unchanged.
 */
package com.drabevex.variable;

public class Banner {

    private String bannerID;
    private String appID;
    private String bannerType;
    private String image;
    private String link;
    private String zoneID;
    private String remark;

    /**
     * Every parameter is a String, so arguments given in the wrong order still compile and land in
     * the wrong fields.
     */
    public Banner(String bannerID, String appID, String bannerType, String image, String link, String zoneID, String remark) {
        this.bannerID = bannerID;
        this.appID = appID;
        this.bannerType = bannerType;
        this.image = image;
        this.link = link;
        this.zoneID = zoneID;
        this.remark = remark;
    }

    public String getBannerID() {
        return bannerID;
    }

    /**
     * Setters replace a field without checks, so an instance shared between callers shows each
     * change to all of them at once.
     */
    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
