package com.drabevex.api.reward;

public class ApiList {

	// == Ads network: reward display for a click (app id, ads idx, click type, uid, device id) ==
	public static String apiAdsNetWork = "http://services.example/PlatformAppToolsAPI/API_Ads_Network.svc/ws_get_DT_Ads_Network_Reward_Display?app_id=%s&ads_idx=%s&click_type=%s&input_uid=%s&device_id=%s";
}
