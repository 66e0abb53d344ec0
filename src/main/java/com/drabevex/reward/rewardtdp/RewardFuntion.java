/*
 * Wraps ApiRewardCenter requests to load the reward list, record an offer action (insert), chain a
 * video insert, and claim a reward (update). Each request first registers its listener on
 * apiRewardCenter and then fires, so each call replaces the listener of its kind. Preferences link
 * the steps: insert stores a retcode per package key plus evenId, and update reads them back. On a
 * successful update, it clears some keys, shows a dialog, and then either backs out of the given
 * activity (type 1) or reloads the list. List results go to the shared static callBackRewardList.
 */
package com.drabevex.reward.rewardtdp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.drabevex.api.reward.ApiRewardCenter;
import com.drabevex.callback.CallBackRewardList;
import com.drabevex.callback.RewardCenterActionInsertListener;
import com.drabevex.callback.RewardCenterActionInsertVideoListener;
import com.drabevex.callback.RewardCenterActionUpDateListener;
import com.drabevex.callback.RewardCenterListener;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardFuntion {

	private Context mContext;
	private ApiRewardCenter apiRewardCenter;
	/**
	 * Static, so setCallBackRewardList on any instance replaces the receiver for all of them.
	 * While it is null, list results are dropped.
	 */
	static CallBackRewardList callBackRewardList;
	/**
	 * This field and the ones below it keep the last request's arguments for the callbacks
	 * registered further down.
	 */
	private String evenId;
	private String packetnameremove;
	private Context mContextView;
	private int type;
	private String checkOnClckType;

	public void setCallBackRewardList(CallBackRewardList callBackRewardList) {
		RewardFuntion.callBackRewardList = callBackRewardList;
	}

	public RewardFuntion(Context mContext) {
		this.mContext = mContext;
		apiRewardCenter = new ApiRewardCenter(this.mContext);
	}

	/**
	 * Registers the list listener before requesting so the response reaches callBackRewardList;
	 * getADSNEtWork does the same two steps.
	 */
	public void getList() {
		callBackRewardCenter();
		apiRewardCenter.getListFreeCoin();
	}

	/**
	 * evenId and checkOnClckType are stored before the request because the insert callback reads
	 * them.
	 */
	public void acTionInsert(String idx, String even_type, String interval_cnt,String checkOnClckType) {
		evenId = idx;
		this.checkOnClckType = checkOnClckType;
		callBackActionInsert();
		apiRewardCenter.getActionInsert(idx, even_type, interval_cnt);

	}

	/**
	 * Type 1 sends the retcode saved under "getretcodeView". Any other type sends the one saved
	 * under "getretcode" plus the package, so package a.b uses key "getretcodea.b". For type 1,
	 * mContextView must be an Activity, since the success callback casts it.
	 */
	public void actionUpdate(String idpackname, int type,Context mContextView) {
		packetnameremove = idpackname;
		this.mContextView = mContextView;
		this.type = type;
		
		String getretcode = Utility.loadSavedPreferences(mContext,"getretcode" + idpackname);
		String evenType = Utility.loadSavedPreferences(mContext, "evenType");
		String retCodeView = Utility.loadSavedPreferences(mContext, "getretcodeView");
		callActionUpdate();
		
        // An empty per-package retcode becomes "0"; the type-1 branch does not use this default.
        if(getretcode.isEmpty()){
        	getretcode = "0";
		}
        
		if(type == 1){
			Log.d("AAAAAAAAAAA", retCodeView);
			apiRewardCenter.getActionUPGADE(retCodeView.trim(),evenType.trim());
		}else{
			apiRewardCenter.getActionUPGADE(getretcode.trim(),evenType.trim());
		}
		
	}

	/**
	 * The static receiver is checked when the response arrives, not when the listener is set.
	 */
	private void callBackRewardCenter() {
		apiRewardCenter.setClaaBackRewardCenter(new RewardCenterListener() {

			public void onSuccess(int requestCode, String response) {

				if (callBackRewardList != null) {
					callBackRewardList.onSuccess(response);

				}
			}

			public void onFail(int requestCode, String msgError) {

				if (callBackRewardList != null) {
					callBackRewardList.onFail(msgError);
				}

			}
		});
	}
     
	/**
	 * Expects an object with response.result and a data array whose first entry holds
	 * reward_display, c_name and reward_status. A missing key throws JSONException, which is
	 * printed and ends the handler.
	 */
	private void callActionUpdate() {
		apiRewardCenter.setClaaBackRewardCenterActionUpDate(new RewardCenterActionUpDateListener() {

			@Override
			public void onSuccess(int requestCode, String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject responseObject = jsonObject.getJSONObject("response");
					String result = responseObject.getString("result");
					
					// Only a result of "true", in any letter case, acts; anything else does
					// nothing.
					if(result.equalsIgnoreCase("true")){
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					String rewardData = jsonArray.getJSONObject(0).getString("reward_display");
					String name = jsonArray.getJSONObject(0).getString("c_name");
					String rewardStatus = jsonArray.getJSONObject(0).getString("reward_status");
					// Clears the view retcode, evenId and package keys; the per-package retcode
					// and evenType keys stay stored.
					Utility.removeSavedPreferences(mContext,"getretcodeView");
					Utility.removeSavedPreferences(mContext,"evenId");
					Utility.removeSavedPreferences(mContext,"getidpackname");
					DetechClass.classUpDate = null;

					// Status "2" shows the server's reward text; any other status shows a fixed
					// message. getDailog does not use name.
					if(rewardStatus.equalsIgnoreCase("2")){
						getDailog(rewardData,name);
					}else{
						getDailog("\u932b\uc020\ud270\u932b\uafcb\ud222\u4ed9\uaf9d\ub96b\u4ed9\ub33d\ud26c\u932b\ubdb2\ud271\u932b\uff40\ub9b4\u932b\ufffdCoins \u4ed9\ufffd\ud222\u932b\ub8c5\ud270\u932b\ufffd\ud20f\u932b\ub33d\ub9bc\u932b\uacdf\ud20a\u4ed9\ub422\ub98e\u932b\uc489\ub9bf\u932b\ubdb2\ud227\u932b\ufffd\ub9bc\u932b\ubdb2\ud220\u932b\uafcb\ud20f\u932b\uff40\ub9b0\u932b\uc2df\ud223",""); 
					}
				    // Type 1 leaves the given activity through onBackPressed. Other types reload
				    // the list, whose result goes to callBackRewardList.
				    if(type ==1){
				    	Activity activity = (Activity)mContextView;
						activity.onBackPressed();
					}else{
					 getList();
					}
					 
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	public void getADSNEtWork() {
		callBackRewardCenter();
		apiRewardCenter.getListFreeCoin();
	}
    
	/**
	 * Shows a one-button dialog, so mContext must be able to host a dialog, as an Activity can.
	 * The message view exists only after show, which is why centering comes after it. The empty
	 * button listener leaves dismissing to the dialog's default behavior.
	 */
	private void getDailog(String rewardData, String name) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Reward Center");

		builder.setMessage(rewardData);
		builder.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog alert = builder.show();
		TextView messageText = (TextView) alert
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
	}
	
	/**
	 * Reads getidpackname when the response arrives and stores the returned retcode under
	 * "getretcode" plus that name, along with evenId. For click type "1", the retcode is also
	 * saved as "getretcodeView". If it parses above zero, a video insert for evenId follows: "5"
	 * starts it and "0" does not. A non-number throws NumberFormatException, which the
	 * JSONException catch does not take.
	 */
	private void callBackActionInsert() {
		apiRewardCenter.setClaaBackRewardCenterActionInsert(new RewardCenterActionInsertListener() {
			
			@Override
			public void onSuccess(int requestCode, String response) {
				
					Log.d("Data",response );
					try {
						JSONObject jsonObject = new JSONObject(response);
						String getPacketname = Utility.loadSavedPreferences(mContext, "getidpackname");
						JSONObject responseObject = jsonObject.getJSONObject("response");
						String result = responseObject.getString("result");
						if(result.equalsIgnoreCase("true")){
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							String retCoded = jsonArray.getJSONObject(0).getString("retcode");
							Utility.savePreferences(mContext, "getretcode"+ getPacketname.trim(), retCoded);
							Utility.savePreferences(mContext, "evenId", evenId);
							if(checkOnClckType.equalsIgnoreCase("1")){
								Utility.savePreferences(mContext, "getretcodeView", retCoded);
								int intRetCode = Integer.parseInt(retCoded);
								Log.d("Data retCode Vedeo: " , ": " + retCoded);
								if(intRetCode > 0){
									callBackActionInsert_Video();
									apiRewardCenter.getActionInsertVideo(evenId);
                               
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
								
				
			}
		});
			
	}
	
	
	/**
	 * On a "true" result, stores the video insert's retcode under "getretcodeVideo".
	 */
	private void callBackActionInsert_Video() {
		
		apiRewardCenter.setClaaBackRewardCenterActionInsertVideo(new RewardCenterActionInsertVideoListener() {
			
			@Override
			public void onSuccess(int requestCode, String response) {
				
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(response);
						JSONObject responseObject = jsonObject.getJSONObject("response");
						String result = responseObject.getString("result");
						if(result.equalsIgnoreCase("true")){
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							String retCodedVideo = jsonArray.getJSONObject(0).getString("retcode");
							Utility.savePreferences(mContext, "getretcodeVideo", retCodedVideo);	
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				
			}
		});
	}
	
}
