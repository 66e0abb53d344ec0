/*
 * Fills the reward-center screen from server data requested through ApiAdsNetwork. startAdsNetWork
 * registers callbacks, then requests the ad-network list and the slot list. The list callback sets
 * reward texts, disables or grays the three reward buttons, records the chosen ads ids in static
 * fields and asks ActivityRewardCenter.chartBoost to tint the buttons by cache state. The slot
 * callback shows, hides or loads images into six slot views. showRewardDisplay fetches pending
 * rewards and opens a dialog for each one marked for display; the view setters must run before any
 * response arrives, because the callbacks use those fields.
 */
package com.drabevex.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.reward.ApiAdsNetwork;
import com.drabevex.callback.CallBackADSNetWorkShow;
import com.drabevex.callback.OnCallBackGetListAdsNetwork;
import com.drabevex.callback.OnCallBackSlot;
import com.drabevex.classsetget.AdsNetWorkShowReward;
import com.drabevex.classsetget.Adsnetwork;
import com.drabevex.classsetget.Slot;
import com.drabevex.utility.ImageLoader;
import com.drabevex.utility.Utility;

import java.util.ArrayList;

public class RewardsetView {
	/**
	 * Ads ids chosen for each reward kind, set by setDisPlayReward. They are static so other
	 * classes can read them, and they stay null when the list has no entry of that type.
	 */
	public static String onClickAds,onClickInstall,onClickVideo;
	private String TAG = "<--------------------------RewardsetView----------------->";
	private Context mContext;
	/**
	 * Holds the entry currently being examined in setDisPlayReward's loop, and keeps the last one
	 * afterwards.
	 */
	private Adsnetwork adsnetwork = null;
	private ApiAdsNetwork apiAdsNetwork;
	private Button buttonreward1, buttonreward2, buttonreward3;
	private TextView reward1ChartBoot, reward2ChartBoot, reward3ChartBoot;
	private ImageView slot1, btn_tdp_video, btn_tdp_install;
	private LinearLayout slot4,slot5,slot6;
	private ImageLoader imageLoader = null;
	public RewardsetView(Context mContext) {
		this.mContext = mContext;
		this.apiAdsNetwork = new ApiAdsNetwork(mContext);
		this.imageLoader = new ImageLoader(mContext);
	}

	public void setParameterView(TextView rewardChartBoot1,
			TextView rewardChartBoot2, TextView rewardChartBoot3) {
		this.reward1ChartBoot = rewardChartBoot1;
		this.reward2ChartBoot = rewardChartBoot2;
		this.reward3ChartBoot = rewardChartBoot3;
	}

	public void setParameterViewDisplay(Button rewardChartBoot1,
			Button rewardChartBoot2, Button rewardChartBoot3) {
		this.buttonreward1 = rewardChartBoot1;
		this.buttonreward2 = rewardChartBoot2;
		this.buttonreward3 = rewardChartBoot3;
	}
	public void setSlot(ImageView btn_tdp_slot1, ImageView btn_tdp_video, ImageView btn_tdp_install,LinearLayout btn_tdp_slot4,LinearLayout btn_tdp_slot5,LinearLayout btn_tdp_slot6){
		this.slot1 = btn_tdp_slot1;
		this.btn_tdp_video = btn_tdp_video;
		this.btn_tdp_install = btn_tdp_install;
		this.slot4 = btn_tdp_slot4;
		this.slot5 = btn_tdp_slot5;
		this.slot6 = btn_tdp_slot6;
	}

	/**
	 * Each request is preceded by registering its callback, so the response has a listener to
	 * reach.
	 */
	public void startAdsNetWork() {
		getListAdnetWork();
		getSlot();
	}

	/**
	 * Closing the image dismisses the dialog and saves the "showTutorial" preference.
	 * setCancelable(false) makes that image the only way out, because back presses and outside
	 * touches are ignored.
	 */
	public void showTutorial(){
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		View customView = inflater.inflate(RTools.getLayout("reward_tutorial"), null);	
		ImageView imageViewclose = (ImageView) customView.findViewById(RTools.getId("imageView6"));
		final Dialog customDialog = new Dialog(mContext,RTools.getStyle("CustomDialog"));
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				Utility.savePreferences(mContext, "showTutorial", "showTutorial");
			}
		});
		customDialog.setContentView(customView);  
        customDialog.show();
        customDialog.setCancelable(false);
	}
	public void showRewardDisplay() {
		setCallBackShowDisplayReward();
		apiAdsNetwork.getAdsRewardShowDisplay();
	}

	private void getSlot() {
		setCallBackSlot();
		apiAdsNetwork.getSlot();
	}

	private void getListAdnetWork() {
		startCallBackListAdsNetwork();
		apiAdsNetwork.getListAdsNetwork();
	}

	private void startCallBackListAdsNetwork() {
		apiAdsNetwork.setOnCallBackGetListAdsNetwork(new OnCallBackGetListAdsNetwork() {

			@Override
			public void AdsChartBoot(ArrayList<Adsnetwork> responseAds) {
				setDisPlayReward(responseAds, reward1ChartBoot,
						reward2ChartBoot, reward3ChartBoot);
			}

			@Override
			public void onFail(String string) {
				Log.d(TAG, string);
			}
		});
	}

	private void setCallBackShowDisplayReward() {
		apiAdsNetwork.setCallBackADSNetWorkShow(new CallBackADSNetWorkShow() {

			@Override
			public void onSuccess(ArrayList<AdsNetWorkShowReward> rewards) {
				AdsNetWorkShowReward adsNetWorkShowReward;
				Log.d(TAG, " " + rewards.size());
				String nameAdsType = null;
				// Only rewards whose send-data value is "2" produce a dialog. Types "3", "1" and
				// "4" map to labels, and nameAdsType is not reset per item, so an unmatched type
				// keeps the previous item's label, or null for the first.
				if (!rewards.isEmpty()) {
					for (int i = 0; i < rewards.size(); i++) {
						adsNetWorkShowReward = rewards.get(i);
						if(adsNetWorkShowReward.getReward_send_data().equalsIgnoreCase("2")){
							if(adsNetWorkShowReward.getAds_type_idx().equalsIgnoreCase("3")){
								nameAdsType = "Install & Run";
							}else if(adsNetWorkShowReward.getAds_type_idx().equalsIgnoreCase("1")){
								nameAdsType = "Watch & Earn";
							}else if(adsNetWorkShowReward.getAds_type_idx().equalsIgnoreCase("4")){
								nameAdsType = "Touch & Earn";
							}
							// The message joins fixed escaped text with the reward display value,
							// the label and data_06, under the title "Reward Center".
							Utility.getDailog(mContext,  "\u932b\uc020\ud270\u932b\uafcb\ud222\u4ed9\uaf9d\ud21d\u4ed9\ub422\ub974\u932b\uae0d\ud223 "+adsNetWorkShowReward.getReward_display()+" \u932b\ub33d\ub9bc\u932b\uacdf\ud208\u932b\uafcb\ub974 "+nameAdsType+" "+adsNetWorkShowReward.getData_06(), "Reward Center", "");
						}
					}
				}
			}

			@Override
			public void onFail(String string) {
				
			}
		});
	}
	
	private void setCallBackSlot() {
		apiAdsNetwork.setOnCallBackSlot(new OnCallBackSlot() {

			@Override
			public void onFail(String string) {		
			}

			@Override
			public void onSuccess(ArrayList<Slot> responseAds) {
				// Slot numbers 1 to 6 map to fixed views, and any other number is ignored. If a
				// number repeats, the later entry is applied over the earlier one.
				for (int i = 0; i < responseAds.size(); i++) {
					final Slot slot = responseAds.get(i);
					if(slot.getSlot().equalsIgnoreCase("1")){
						setSlot(slot.getStatus(), slot.getDisable_image_url(), slot.getEnable_image_url(), slot1);
						// Only slot 1 gets a click handler; it opens that slot's link in a
						// browser. The handler is attached even when the status hides the view.
						slot1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Utility.openBrowser(mContext, slot.getLink());
							}
						});
					}else if(slot.getSlot().equalsIgnoreCase("2")){
						setSlot(slot.getStatus(), slot.getDisable_image_url(), slot.getEnable_image_url(), btn_tdp_video);
					}else if(slot.getSlot().equalsIgnoreCase("3")){
						setSlot(slot.getStatus(), slot.getDisable_image_url(), slot.getEnable_image_url(), btn_tdp_install);
					}else if(slot.getSlot().equalsIgnoreCase("4")){
						setSlotHide(slot.getStatus(), slot4);
					}else if(slot.getSlot().equalsIgnoreCase("5")){
						setSlotHide(slot.getStatus(), slot5);
					}else if(slot.getSlot().equalsIgnoreCase("6")){
						setSlotHide(slot.getStatus(), slot6);
					}
				}
			
			}

		});
	}
	
	/**
	 * Only status "-1" hides the layout. Any other status leaves visibility unchanged, so a layout
	 * hidden here is never shown again by this method.
	 */
	private void setSlotHide(String status,LinearLayout imgSlot){
		if(status.equalsIgnoreCase("-1")){
			imgSlot.setVisibility(View.GONE);
		}
	}
	
	/**
	 * "-1" hides the view, "0" loads the disabled image and "1" loads the enabled one. Any other
	 * status leaves the view untouched.
	 */
	private void setSlot(String status,String disable_image_url,String enable_image_url,ImageView imgSlot){
		if(status.equalsIgnoreCase("-1")){
			imgSlot.setVisibility(View.GONE);
		}else if(status.equalsIgnoreCase("0")){
			imageLoader.DisplayImage(disable_image_url, 0, imgSlot);
		}else if(status.equalsIgnoreCase("1")){
			imageLoader.DisplayImage(enable_image_url, 0, imgSlot);
		}
	}

	/**
	 * Each entry is tested against all three types. A button is grayed for every entry seen before
	 * its own type turns up, and is then retinted once it does. For example, [type "1" quota "5",
	 * type "4" quota "2"]: the first entry grays button1 and button3 and fills button2; the second
	 * fills button1, leaving button3 gray. A quota of "0" disables and grays the button; otherwise
	 * the reward text is set and the tint follows the cache state. An empty list changes no
	 * button.
	 */
	private void setDisPlayReward(ArrayList<Adsnetwork> responseAds,
			TextView setreward1, TextView setreward2, TextView setreward3) {
		boolean foundAds = false;
		boolean foundVideo = false;
		boolean foundInstall = false;
		// ActivityRewardCenter.chartBoost must already exist. It receives the buttons here, before
		// any setDisplayhas call below tints them.
		ActivityRewardCenter.chartBoost.setDisplaylChartBoost(buttonreward1,
				buttonreward2, buttonreward3);
		for (int i = 0; i < responseAds.size(); i++) {
			adsnetwork = responseAds.get(i);
			if (adsnetwork.getAds_type_idx().equalsIgnoreCase("4")) {
				foundAds = true;
				onClickAds = adsnetwork.getAds_idx();
				if (adsnetwork.getQouta().equalsIgnoreCase("0")) {
					buttonreward1.setEnabled(false);
					setBackgroundReward(RTools.getDrawable("ad_gray"),
							buttonreward1);
				} else {
					setreward1.setText(adsnetwork.getReward_value());
					ActivityRewardCenter.chartBoost
							.setDisplayhasInterstitial();
				}
			} else if (foundAds == false) {
					setBackgroundReward(RTools.getDrawable("ad_gray"),
							buttonreward1);
			}

			if (adsnetwork.getAds_type_idx().equalsIgnoreCase("1")) {
				foundVideo = true;
				onClickVideo = adsnetwork.getAds_idx();
				if (adsnetwork.getQouta().equalsIgnoreCase("0")) {
					buttonreward2.setEnabled(false);
					setBackgroundReward(RTools.getDrawable("vdo_gray"),
							buttonreward2);
				} else {
					setreward2.setText(adsnetwork.getReward_value());
					ActivityRewardCenter.chartBoost
							.setDisplayhasRewardedVideo();
				}
			} else if (foundVideo == false) {
					setBackgroundReward(RTools.getDrawable("vdo_gray"),
							buttonreward2);
			}

			if (adsnetwork.getAds_type_idx().equalsIgnoreCase("3")) {
				foundInstall = true;
				onClickInstall = adsnetwork.getAds_idx();
				if (adsnetwork.getQouta().equalsIgnoreCase("0")) {
					buttonreward3.setEnabled(false);
					setBackgroundReward(RTools.getDrawable("install_gray"),
							buttonreward3);
				} else {
					setreward3.setText(adsnetwork.getReward_value());
					ActivityRewardCenter.chartBoost.setDisplayhasMoreApps();
				}
			} else if (foundInstall == false) {
				setBackgroundReward(RTools.getDrawable("install_gray"),
						buttonreward3);
			}
		}
		// Runs after the whole list is processed, including when the list is empty.
		ActivityRewardCenter.progressBar.setVisibility(View.GONE);
	}
	
	@SuppressLint("NewApi")
	private void setBackgroundReward(int image, Button bgtxtReward) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			bgtxtReward.setBackgroundDrawable(mContext
					.getResources().getDrawable(image));
		} else {
			bgtxtReward.setBackground(mContext.getResources()
					.getDrawable(image));
		}
	}
}
