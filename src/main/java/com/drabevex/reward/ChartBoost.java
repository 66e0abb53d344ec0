/*
 * Wraps the static Chartboost SDK calls for one hosting Activity. initialChartBoost starts the SDK
 * with the app id and key from TDPGlobal and installs a delegate that forwards every SDK event to
 * a CallBackChartBoost listener. customId attaches a signed, pipe-separated reward record. The
 * setDisplay methods tint three buttons by whether an ad of each kind is cached at the "Default"
 * location, and the click handlers show those ads. The lifecycle methods forward the host's
 * lifecycle, and onStart also prefetches all three ad kinds; mContext must be an Activity because
 * every SDK call casts it.
 */
package com.drabevex.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Button;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;

public class ChartBoost {
	/**
	 * Supplied by setDisplaylChartBoost: button1 reflects interstitials, button2 rewarded videos
	 * and button3 more apps. They stay null until that setter runs, so the setDisplay methods must
	 * be called after it.
	 */
	Button button1, button2, button3;
	String TAG = "<--------ChartBoost------------->";
	private Context mContext;
	/**
	 * Empty until customId runs, which overwrites it on every call.
	 */
	private String deviceid = "";
	public ChartBoost(Context mContext) {
		this.mContext = mContext;
	}
	/**
	 * Casts mContext to Activity, so the constructor must receive an Activity. The delegate is
	 * installed before onCreate is forwarded to the SDK.
	 */
	public void initialChartBoost() {
		Chartboost.startWithAppId((Activity) mContext, TDPGlobal.appIDChartBoot,
				TDPGlobal.appSECRET_KEYChartBoot);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate((Activity) mContext);
	}
	public void setDisplaylChartBoost(Button button1, Button button2,
			Button button3){
		this.button1 = button1;
		this.button2 = button2;
		this.button3 = button3;
	}
	// The custom id carries the reward fields plus an md5 signature over them and the secret key.
	public void customId(String ipAddress,String event_type_id, String ads_id) {
		// The device id is read again on each call rather than cached once.
		deviceid = Utility.getDeviceID(mContext);
		String hashvalue = Utility.md5(TDPGlobal.UID + "|" + deviceid + "|"
				+ TDPGlobal.APP_ID + "|" + event_type_id + "|" + ads_id + "|" + ipAddress + "|"
				+ TDPGlobal.SECRET_KEY);
		// The worked shape, with UID "u", device "d", APP_ID "a", event "1", ads "7" and ip "ip",
		// is "u|d|a|1|7|ip|" followed by md5("u|d|a|1|7|ip|" + SECRET_KEY). The key goes only into
		// the hashed input, never into the id itself.
		String customid = TDPGlobal.UID + "|" + deviceid + "|"
				+ TDPGlobal.APP_ID + "|" + event_type_id + "|" + ads_id + "|"  + ipAddress + "|" + hashvalue;
		Chartboost.setCustomId(customid);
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
	
	/**
	 * Gives button1 the colored drawable when an interstitial is already cached at "Default", and
	 * the gray one otherwise. Drawable ids are looked up by resource name.
	 */
	public void setDisplayhasInterstitial(){
		if (Chartboost.hasInterstitial("Default")) {
			setBackgroundReward(RTools.getDrawable("reward_ad"), button1);

		} else {
			setBackgroundReward(RTools.getDrawable("ad_gray"), button1);
		}
	}
	public void setDisplayhasRewardedVideo(){
		if (Chartboost.hasRewardedVideo("Default")) {
			setBackgroundReward(RTools.getDrawable("reward_vdo"), button2);

		} else {
			setBackgroundReward(RTools.getDrawable("vdo_gray"), button2);
		}
	}
	public void setDisplayhasMoreApps(){
		if (Chartboost.hasMoreApps("Default")) {
			setBackgroundReward(RTools.getDrawable("reward_install"), button3);

		} else {
			setBackgroundReward(RTools.getDrawable("install_gray"), button3);
		}
	}
	/**
	 * The toast appears only when the interstitial is already cached, but showInterstitial is
	 * requested either way. With nothing cached, only "Loading Interstitial" is logged.
	 */
	public void onLoadButtonClick() {
		String toastStr = "Loading Interstitial";
		if (Chartboost.hasInterstitial("Default")) {
			toastStr = "Loading Rewarded Interstitial From Cache";
			Utility.ShowMsg(mContext, toastStr);
		}
		Log.i(TAG, toastStr);
		Chartboost.showInterstitial("Default");
	}

	/**
	 * Uses the same pattern for rewarded video: a toast only on a cache hit, a log line always,
	 * then showRewardedVideo at "Default".
	 */
	public void onLoadVideoClick() {
		String toastStr = "Loading Rewarded Interstitial";
		if (Chartboost.hasRewardedVideo("Default")) {
			toastStr = "Loading Rewarded Interstitial From Cache";
			Utility.ShowMsg(mContext, toastStr);
		}
		Log.i(TAG, toastStr);
		Chartboost.showRewardedVideo("Default");
	}

	/**
	 * Uses the same pattern for the more-apps page at "Default".
	 */
	public void onMoreButtonClick() {
		String toastStr = "Loading More Apps";
		if (Chartboost.hasMoreApps("Default")) {
			toastStr = "Loading Rewarded Interstitial From Cache";
			Utility.ShowMsg(mContext, toastStr);
		}
		Log.i(TAG, toastStr);
		Chartboost.showMoreApps("Default");
	}
	/**
	 * Every delegate method dereferences this listener without a check, so it has to be set before
	 * the SDK delivers its first event.
	 */
	private CallBackChartBoost callBackChartBoost;
	public void setCallBackChartBoost(CallBackChartBoost callBackChartBoost){
		this.callBackChartBoost = callBackChartBoost;
	}
	/**
	 * Each should* hook notifies the listener and then returns true unconditionally, so the SDK is
	 * always allowed to request and display. The listener's own answer is not consulted.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		
		@Override
		public boolean shouldRequestInterstitial(String location) {
			callBackChartBoost.shouldRequestInterstitial(location);
			return true;
		}
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			callBackChartBoost.shouldDisplayInterstitial(location);
			return true;
		}
		@Override
		public void didCacheInterstitial(String location) {
			callBackChartBoost.didCacheInterstitial(location);
		}
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			callBackChartBoost.didFailToLoadInterstitial(location, error);
		}
		@Override
		public void didDismissInterstitial(String location) {
			callBackChartBoost.didDismissInterstitial(location);
		}
		@Override
		public void didCloseInterstitial(String location) {
			callBackChartBoost.didCloseInterstitial(location);
		}
		@Override
		public void didClickInterstitial(String location) {
			callBackChartBoost.didClickInterstitial(location);
		}
		@Override
		public void didDisplayInterstitial(String location) {
			callBackChartBoost.didDisplayInterstitial(location);
		}
		@Override
		public boolean shouldRequestMoreApps(String location) {
			callBackChartBoost.shouldRequestMoreApps(location);
			return true;
		}
		@Override
		public boolean shouldDisplayMoreApps(String location) {
			callBackChartBoost.shouldDisplayMoreApps(location);
			return true;
		}
		@Override
		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
			callBackChartBoost.didFailToLoadMoreApps(location, error);
		}
		@Override
		public void didCacheMoreApps(String location) {
			callBackChartBoost.didCacheMoreApps(location);
		}
		@Override
		public void didDismissMoreApps(String location) {
			callBackChartBoost.didDismissMoreApps(location);
		}
		@Override
		public void didCloseMoreApps(String location) {
			callBackChartBoost.didCloseMoreApps(location);
		}
		@Override
		public void didClickMoreApps(String location) {
			callBackChartBoost.didClickMoreApps(location);
		}
		@Override
		public void didDisplayMoreApps(String location) {
			callBackChartBoost.didDisplayMoreApps(location);
		}
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			callBackChartBoost.didFailToRecordClick(uri, error);
		}
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			callBackChartBoost.shouldDisplayRewardedVideo(location);
			return true;
		}
		@Override
		public void didCacheRewardedVideo(String location) {
			callBackChartBoost.didCacheRewardedVideo(location);
		}
		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			callBackChartBoost.didFailToLoadRewardedVideo(location, error);
		}
		@Override
		public void didDismissRewardedVideo(String location) {
			callBackChartBoost.didDismissRewardedVideo(location);
		}
		@Override
		public void didCloseRewardedVideo(String location) {
			callBackChartBoost.didCloseRewardedVideo(location);
		}
		@Override
		public void didClickRewardedVideo(String location) {
			callBackChartBoost.didClickRewardedVideo(location);
		}
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			callBackChartBoost.didCompleteRewardedVideo(location, reward);
		}
		@Override
		public void didDisplayRewardedVideo(String location) {
			callBackChartBoost.didDisplayRewardedVideo(location);
		}
		@Override
		public void willDisplayVideo(String location) {
			callBackChartBoost.willDisplayVideo(location);
		}
		
	};

	/**
	 * After forwarding onStart, requests caching of all three ad kinds at "Default", so that later
	 * has* checks and tints can turn positive.
	 */
	public void onStart() {
		Chartboost.onStart((Activity) mContext);
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheRewardedVideo("Default");
		Chartboost.cacheMoreApps("Default");
	}

	protected void onStop() {
		Chartboost.onStop((Activity) mContext);
	}

	protected void onPause() {
		Chartboost.onPause((Activity) mContext);
	}

	

	protected void onResume() {
		Chartboost.onResume((Activity) mContext);
	}

	/**
	 * Returns the SDK's answer unchanged, so the caller can tell whether the back press was
	 * consumed.
	 */
	public boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}

	protected void onDestroy() {
		Chartboost.onDestroy((Activity) mContext);
	}
}
