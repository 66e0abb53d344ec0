/*
 * Holds format templates for the ad-network reward display and the CCMS event calls; each %s is
 * filled in the order of the query parameters, and every CCMS call except the store check ends
 * with unixtime and hash.
 */
package com.drabevex.api.reward;

public class ApiList {

	// == Ads network: reward display for a click (app id, ads idx, click type, uid, device id) ==
	public static String apiAdsNetWork = "http://services.example/PlatformAppToolsAPI/API_Ads_Network.svc/ws_get_DT_Ads_Network_Reward_Display?app_id=%s&ads_idx=%s&click_type=%s&input_uid=%s&device_id=%s";

	// == CCMS events: the event for video, action and video logs, highlights, store check ==
	public static String apiEvenFreeCoin = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_getEventForVideo?input_uid=%s&input_deviceid=%s&device_type=%s&ip_address=%s&unixtime=%s&hash=%s";
	/**
	 * Takes eight values: uid, device id, event idx, event type, interval count, IP, unix time,
	 * hash.
	 */
	public static String apiActionInsert = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_ActionInsert?input_uid=%s&input_deviceid=%s&event_idx=%s&event_type=%s&interval_cnt=%s&ip_address=%s&unixtime=%s&hash=%s";
	/**
	 * Six values; unlike apiActionInsert it has no event type or interval count.
	 */
	public static String apiActionInsertVideo = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_ActionInsertVideo?input_uid=%s&input_deviceid=%s&event_idx=%s&ip_address=%s&unixtime=%s&hash=%s";
	/**
	 * Identifies the action by tran_idx and sends no IP, five values in all.
	 */
	public static String apiActionUpdate = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_ActionUpdate?input_uid=%s&input_deviceid=%s&tran_idx=%s&unixtime=%s&hash=%s";
	/**
	 * Sends video_idx and playtime and no IP.
	 */
	public static String apiActionUpdateVideo = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_ActionUpdateVideo?input_uid=%s&input_deviceid=%s&video_idx=%s&playtime=%s&unixtime=%s&hash=%s";
	/**
	 * Same parameter set and order as apiEvenFreeCoin.
	 */
	public static String apiListEvenHighlight = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_getListEventHighlight?input_uid=%s&input_deviceid=%s&device_type=%s&ip_address=%s&unixtime=%s&hash=%s";
	/**
	 * The only unsigned call: one value, the package name, with no unixtime or hash.
	 */
	public static String apiOnStore = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_checkOnStore?package_name=%s";
}
