/*
 * Holds one record of thirty String values: five identifiers, five reward values and twenty
 * numbered data slots. Each field has a plain setter and a getter that returns the value
 * unchanged, and nothing checks or converts the values.
 */
package com.drabevex.classsetget;

/**
 * With only the default constructor, every instance starts with all thirty fields null and is
 * filled one field at a time.
 */
public class AdsNetWorkShowReward {
	 	/**
	 	 * Fields have package access, so classes in com.drabevex.classsetget can read and write
	 	 * them directly without going through the setters and getters.
	 	 */
	 	String idx;
	 	String ads_idx;
	 	String uid;
	 	String deviceid;
	 	String ads_type_idx;
	 	String reward_display;
	 	String reward_send_data;
	 	String reward_data;
	 	/**
	 	 * reward_value is stored as text, so code that needs a number must parse it and deal with
	 	 * null or non-numeric text itself.
	 	 */
	 	String reward_value;
	 	String reward_currency;
	 	/**
	 	 * data_01 to data_20 are generic slots that this class gives no meaning to, so what they
	 	 * hold depends entirely on the code that calls their setters.
	 	 */
	 	String data_01;
	 	String data_02;
	 	String data_03;
	 	String data_04;
	 	String data_05;
	 	String data_06;
	 	String data_07;
	 	String data_08;
	 	String data_09;
	 	String data_10;
	 	String data_11;
	 	String data_12;
	 	String data_13;
	 	String data_14;
	 	String data_15;
	 	String data_16;
	 	String data_17;
	 	String data_18;
	 	String data_19;
	 	String data_20;
	/**
	 * Setters store the reference as given, including null or empty strings, and calling one twice
	 * keeps only the last value.
	 */
	public void setAds_idx(String ads_idx) {
		this.ads_idx = ads_idx;
	}
	public void setAds_type_idx(String ads_type_idx) {
		this.ads_type_idx = ads_type_idx;
	}
	
	public void setData_01(String data_01) {
		this.data_01 = data_01;
	}
	public void setData_02(String data_02) {
		this.data_02 = data_02;
	}
	public void setData_03(String data_03) {
		this.data_03 = data_03;
	}
	public void setData_04(String data_04) {
		this.data_04 = data_04;
	}
	public void setData_05(String data_05) {
		this.data_05 = data_05;
	}
	public void setData_06(String data_06) {
		this.data_06 = data_06;
	}
	public void setData_07(String data_07) {
		this.data_07 = data_07;
	}
	public void setData_08(String data_08) {
		this.data_08 = data_08;
	}
	public void setData_09(String data_09) {
		this.data_09 = data_09;
	}
	public void setData_10(String data_10) {
		this.data_10 = data_10;
	}
	public void setData_11(String data_11) {
		this.data_11 = data_11;
	}
	public void setData_12(String data_12) {
		this.data_12 = data_12;
	}
	public void setData_13(String data_13) {
		this.data_13 = data_13;
	}
	public void setData_14(String data_14) {
		this.data_14 = data_14;
	}
	public void setData_15(String data_15) {
		this.data_15 = data_15;
	}
	public void setData_16(String data_16) {
		this.data_16 = data_16;
	}
	public void setData_17(String data_17) {
		this.data_17 = data_17;
	}
	public void setData_18(String data_18) {
		this.data_18 = data_18;
	}
	public void setData_19(String data_19) {
		this.data_19 = data_19;
	}
	public void setData_20(String data_20) {
		this.data_20 = data_20;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	/**
	 * idx is neither compared nor checked, so two instances with the same idx are still
	 * independent objects.
	 */
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public void setReward_currency(String reward_currency) {
		this.reward_currency = reward_currency;
	}
	public void setReward_data(String reward_data) {
		this.reward_data = reward_data;
	}
	public void setReward_display(String reward_display) {
		this.reward_display = reward_display;
	}
	public void setReward_send_data(String reward_send_data) {
		this.reward_send_data = reward_send_data;
	}
	public void setReward_value(String reward_value) {
		this.reward_value = reward_value;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Getters return the stored reference with no default, so callers must handle null for any
	 * field that was never set.
	 */
	public String getAds_idx() {
		return ads_idx;
	}
	public String getAds_type_idx() {
		return ads_type_idx;
	}
	
	public String getData_01() {
		return data_01;
	}
	public String getData_02() {
		return data_02;
	}
	public String getData_03() {
		return data_03;
	}
	public String getData_04() {
		return data_04;
	}
	public String getData_05() {
		return data_05;
	}
	public String getData_06() {
		return data_06;
	}
	public String getData_07() {
		return data_07;
	}
	public String getData_08() {
		return data_08;
	}
	public String getData_09() {
		return data_09;
	}
	public String getData_10() {
		return data_10;
	}
	public String getData_11() {
		return data_11;
	}
	public String getData_12() {
		return data_12;
	}
	public String getData_13() {
		return data_13;
	}
	public String getData_14() {
		return data_14;
	}
	public String getData_15() {
		return data_15;
	}
	public String getData_16() {
		return data_16;
	}
	public String getData_17() {
		return data_17;
	}
	public String getData_18() {
		return data_18;
	}
	public String getData_19() {
		return data_19;
	}
	public String getData_20() {
		return data_20;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public String getIdx() {
		return idx;
	}
	public String getReward_currency() {
		return reward_currency;
	}
	public String getReward_data() {
		return reward_data;
	}
	public String getReward_display() {
		return reward_display;
	}
	public String getReward_send_data() {
		return reward_send_data;
	}
	public String getReward_value() {
		return reward_value;
	}
	public String getUid() {
		return uid;
	}
}
