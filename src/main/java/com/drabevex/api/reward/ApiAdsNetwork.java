/*
 * Wraps one ApiFunction whose replies all come back to the inner CallBack, which routes them by
 * request code to a parser and then to the listener set for that kind of request. Three public
 * requests go straight to ApiFunction (app id, reward display, slots); the ad-network list is a
 * three-step chain whose mode flag and unix time are kept in fields between callbacks. Each parser
 * first checks response.result through data(), then turns the data array into setter-filled
 * objects, and reports a false result or a JSON error through the listener's failure method. Set a
 * listener before its request, because a reply with no listener is dropped, although the app id is
 * still stored globally.
 */
package com.drabevex.api.reward;

import android.content.Context;
import android.util.Log;

import com.drabevex.api.ApiFunction;
import com.drabevex.callback.CallBackADSNetWorkShow;
import com.drabevex.callback.CallBackAppIDAdsNetWork;
import com.drabevex.callback.OnCallBackGetListAdsNetwork;
import com.drabevex.callback.OnCallBackSlot;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.classsetget.AdsNetWorkShowReward;
import com.drabevex.classsetget.Adsnetwork;
import com.drabevex.classsetget.Slot;
import com.drabevex.utility.RequestCode;
import com.drabevex.variable.CheckTypeMethod;
import com.drabevex.variable.TDPGlobal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad-network side of the reward center: the Chartboost app id of this app, the list of ad
 * types with their quota and reward, the rewards to show, and the slots of the reward screen.
 */
public class ApiAdsNetwork {
	private String TAG = "<--------------ApiAdsNetwork--------------------->";
	/**
	 * Which chain is running; the IP-address reply only goes on to the list request while this
	 * holds check_type_LIST_ADS_NETWORK.
	 */
	private int checkType;
	private ApiFunction apiFunction;
	/**
	 * Unix time parsed in the first step and kept until the IP reply arrives and the list request
	 * needs it.
	 */
	private String unixTime;
	private CallBackAppIDAdsNetWork callBackAppIDAdsNetWork;
	private OnCallBackGetListAdsNetwork onCallBackGetListAdsNetwork;
	private CallBackADSNetWorkShow callBackADSNetWorkShow;
	private OnCallBackSlot onCallBackSlot;

	public ApiAdsNetwork(Context context) {
		// CallBack is an inner class, so its replies reach this object's listeners and fields
		// directly.
		this.apiFunction = new ApiFunction(new CallBack(), context);
	}

	public void setCallBackAppIDAdsNetWork(CallBackAppIDAdsNetWork callBackAppIDAdsNetWork) {
		this.callBackAppIDAdsNetWork = callBackAppIDAdsNetWork;
	}

	public void setOnCallBackGetListAdsNetwork(OnCallBackGetListAdsNetwork onCallBackGetListAdsNetwork) {
		this.onCallBackGetListAdsNetwork = onCallBackGetListAdsNetwork;
	}

	public void setCallBackADSNetWorkShow(CallBackADSNetWorkShow callBackADSNetWorkShow) {
		this.callBackADSNetWorkShow = callBackADSNetWorkShow;
	}

	public void setOnCallBackSlot(OnCallBackSlot onCallBackSlot) {
		this.onCallBackSlot = onCallBackSlot;
	}

	public void getAppIDADSNetWork() {
		apiFunction.getAppIdAdsNetWork();
	}

	// Request chain: unix time -> IP address -> list of ads network
	public void getListAdsNetwork() {
		// Set before the first request so that the IP reply, two steps later, knows to go on to
		// the list.
		checkType = CheckTypeMethod.check_type_LIST_ADS_NETWORK;
		apiFunction.getUnixTime();
	}

	public void getAdsRewardShowDisplay() {
		apiFunction.getAdsNetWork();
	}

	public void getSlot() {
		apiFunction.getSlot();
	}

	private class CallBack implements OnConnectAPIListener {

		@Override
		public void onSuccess(int requestCode, String result) {
			if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME) {
				// Stored before asking for the IP, because the IP branch reads it.
				unixTime = apiFunction.getUnixTime(result);
				apiFunction.getIPAddress();
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS) {
				if (checkType == CheckTypeMethod.check_type_LIST_ADS_NETWORK) {
					// getUserIP takes the address from the reply, and the list request gets it
					// together with the stored time.
					apiFunction.getListAdsNetwork(apiFunction.getUserIP(result), unixTime);
				}
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_APPID_ADS_NETWORK) {
				resultAppID(result);
			} else if (requestCode == RequestCode.REQUEST_CODE_LIST_ADS_NETWORK) {
				resultListAdsNetwork(result);
			} else if (requestCode == RequestCode.REQUEST_CODE_ADS_NETWORK) {
				resultShowReward(result);
			} else if (requestCode == RequestCode.REQUEST_CODE_SLOT) {
				resultSlot(result);
			}
		}

		@Override
		public void onFail(int requestCode, String msgError) {
			Log.d(TAG, "onFail : " + msgError + "  requestCode : " + requestCode);
			// Only the four final request codes reach a listener; a failed unix-time or IP-address
			// step matches no branch and is only logged, so getListAdsNetwork's listener hears
			// nothing.
			if (requestCode == RequestCode.REQUEST_CODE_GET_APPID_ADS_NETWORK && callBackAppIDAdsNetWork != null) {
				callBackAppIDAdsNetWork.onResponse(false);
			} else if (requestCode == RequestCode.REQUEST_CODE_LIST_ADS_NETWORK && onCallBackGetListAdsNetwork != null) {
				onCallBackGetListAdsNetwork.onFail(msgError);
			} else if (requestCode == RequestCode.REQUEST_CODE_ADS_NETWORK && callBackADSNetWorkShow != null) {
				callBackADSNetWorkShow.onFail(msgError);
			} else if (requestCode == RequestCode.REQUEST_CODE_SLOT && onCallBackSlot != null) {
				onCallBackSlot.onFail(msgError);
			}
		}
	}

	/** The data array of a reply whose response.result is "true", else null. */
	private JSONArray data(String result) throws JSONException {
		JSONObject jSONObject = new JSONObject(result);
		// equalsIgnoreCase accepts "true" in any letter case; a missing response, result or data
		// key throws JSONException, which every caller catches.
		if (jSONObject.getJSONObject("response").getString("result").equalsIgnoreCase("true")) {
			return jSONObject.getJSONArray("data");
		}
		return null;
	}

	private void resultAppID(String result) {
		boolean ok = false;
		try {
			JSONArray jData = data(result);
			if (jData != null && jData.length() > 0) {
				// Only the first element is read, and the id and signature go into TDPGlobal
				// statics even when no callback is set.
				TDPGlobal.appIDChartBoot = jData.getJSONObject(0).getString("ads_app_id");
				TDPGlobal.appSECRET_KEYChartBoot = jData.getJSONObject(0).getString("ads_app_signature");
				// ok becomes true only after both values are stored; an empty array or a false
				// result leaves it false.
				ok = true;
			}
		} catch (JSONException e) {
			Log.d(TAG, e.toString());
		}
		if (callBackAppIDAdsNetWork != null) {
			callBackAppIDAdsNetWork.onResponse(ok);
		}
	}

	private void resultListAdsNetwork(String result) {
		if (onCallBackGetListAdsNetwork == null) {
			return;
		}
		try {
			JSONArray jData = data(result);
			if (jData == null) {
				// A false result hands the raw reply text to onFail, whereas a parse error hands
				// over the exception text.
				onCallBackGetListAdsNetwork.onFail(result);
				return;
			}
			ArrayList<Adsnetwork> list = new ArrayList<Adsnetwork>();
			// Items keep the server's order; an empty data array gives an empty list through
			// AdsChartBoot, not a failure.
			for (int i = 0; i < jData.length(); i++) {
				JSONObject jItem = jData.getJSONObject(i);
				Adsnetwork adsnetwork = new Adsnetwork();
				// getString throws on a missing key, so one item lacking any of these ten fields
				// fails the whole list.
				adsnetwork.setIdx(jItem.getString("idx"));
				adsnetwork.setAds_idx(jItem.getString("ads_idx"));
				adsnetwork.setAds_name(jItem.getString("ads_name"));
				adsnetwork.setAds_type_idx(jItem.getString("ads_type_idx"));
				adsnetwork.setAds_type_name(jItem.getString("ads_type_name"));
				adsnetwork.setAds_order(jItem.getString("ads_order"));
				adsnetwork.setReward_currency(jItem.getString("reward_currency"));
				adsnetwork.setReward_value(jItem.getString("reward_value"));
				adsnetwork.setMax_qouta(jItem.getString("max_qouta"));
				adsnetwork.setQouta(jItem.getString("qouta"));
				list.add(adsnetwork);
			}
			onCallBackGetListAdsNetwork.AdsChartBoot(list);
		} catch (JSONException e) {
			onCallBackGetListAdsNetwork.onFail(e.toString());
		}
	}

	private void resultShowReward(String result) {
		if (callBackADSNetWorkShow == null) {
			return;
		}
		try {
			JSONArray jData = data(result);
			if (jData == null) {
				callBackADSNetWorkShow.onFail(result);
				return;
			}
			ArrayList<AdsNetWorkShowReward> list = new ArrayList<AdsNetWorkShowReward>();
			for (int i = 0; i < jData.length(); i++) {
				JSONObject jItem = jData.getJSONObject(i);
				AdsNetWorkShowReward reward = new AdsNetWorkShowReward();
				// optString gives "" for a missing key; only ads_type_idx, reward_display and
				// reward_send_data below are required, and one of them missing fails the whole
				// reply.
				reward.setIdx(jItem.optString("idx"));
				reward.setAds_idx(jItem.optString("ads_idx"));
				reward.setUid(jItem.optString("uid"));
				reward.setDeviceid(jItem.optString("deviceid"));
				reward.setAds_type_idx(jItem.getString("ads_type_idx"));
				reward.setReward_display(jItem.getString("reward_display"));
				reward.setReward_send_data(jItem.getString("reward_send_data"));
				reward.setReward_data(jItem.optString("reward_data"));
				reward.setReward_value(jItem.optString("reward_value"));
				reward.setReward_currency(jItem.optString("reward_currency"));
				reward.setData_06(jItem.optString("data_06"));
				list.add(reward);
			}
			callBackADSNetWorkShow.onSuccess(list);
		} catch (JSONException e) {
			callBackADSNetWorkShow.onFail(e.toString());
		}
	}

	private void resultSlot(String result) {
		if (onCallBackSlot == null) {
			return;
		}
		try {
			JSONArray jData = data(result);
			if (jData == null) {
				onCallBackSlot.onFail(result);
				return;
			}
			ArrayList<Slot> list = new ArrayList<Slot>();
			for (int i = 0; i < jData.length(); i++) {
				JSONObject jItem = jData.getJSONObject(i);
				Slot slot = new Slot();
				// A missing idx, app_id, description or invisible_image_url becomes ""; link,
				// slot, status and both enable and disable image URLs are required.
				slot.setIdx(jItem.optString("idx"));
				slot.setApp_id(jItem.optString("app_id"));
				slot.setLink(jItem.getString("link"));
				slot.setSlot(jItem.getString("slot"));
				slot.setDescription(jItem.optString("description"));
				slot.setDisable_image_url(jItem.getString("disable_image_url"));
				slot.setInvisible_image_url(jItem.optString("invisible_image_url"));
				slot.setStatus(jItem.getString("status"));
				slot.setEnable_image_url(jItem.getString("enable_image_url"));
				list.add(slot);
			}
			onCallBackSlot.onSuccess(list);
		} catch (JSONException e) {
			onCallBackSlot.onFail(e.toString());
		}
	}
}
