/*
 * Runs a reward screen offering three Chartboost-backed earning options (ads, rewarded video, more
 * apps), plus a video fragment and an install activity. onStart asks ApiAdsNetwork for the ad
 * network's app id. On success, startChartBoost registers the listener, initializes the wrapper
 * and shows the reward layout; the cache and load-failure callbacks then rebuild the slots through
 * AdsNetwork. A tap on an enabled option sets a pending flag and asks ApiFunction for the device
 * IP. The CallBack response tags the Chartboost request with that IP and a per-option code, then
 * starts the load.
 */
package com.drabevex.reward;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Model.CBError;
import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiFunction;
import com.drabevex.api.reward.ApiAdsNetwork;
import com.drabevex.callback.CallBackAppIDAdsNetWork;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.reward.rewardtdp.FreeCoin;
import com.drabevex.reward.rewardtdp.VideoView_FreeCoin;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

public class ActivityRewardCenter extends Activity implements View.OnClickListener{

	private Button btn_video;
	private Button btn_ads;
	private Button btn_install;
	private TextView txt_reward_ads;
	private TextView txt_reward_video;
	private TextView txt_reward_install;
	private ImageView btn_tdp_install, slot1;
	private ImageView btn_tdp_video;
	private LinearLayout scrollView, slot4, slot5, slot6;
	
	private String TAG="<---------------RewardCenter------------------>";
	private String ipAddress;
	/**
	 * Passed as the third argument of every customId call; nothing in this class changes it.
	 */
	private String ads_id="1";
	private ApiFunction apiFunction=null;
	/**
	 * Each is 0 or 1: a click handler sets it before requesting the IP, and initialChartBoost
	 * clears it after issuing the matching Chartboost load.
	 */
	private int pendingAds=0, pendingVideo=0, pendingInstall=0;
	private ApiAdsNetwork apiAdsNetwork=null;
	private ImageView imageview_tutorail;
	
	/**
	 * Static, so it is shared by every instance of this activity; it is replaced in each onCreate,
	 * and each lifecycle override below forwards to it.
	 */
	public static ChartBoost chartBoost;
	private RewardsetView rewardsetView;
	public static LinearLayout progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		SetActionBar();
	
		// Layout and view ids are resolved by name through RTools, so these strings must match the
		// resource names exactly.
		setContentView(RTools.getLayout("activity_ad"));
		// wiget must run before listener, which dereferences the buttons and image it binds.
		wiget();
		listener();
		rewardsetView= new RewardsetView(ActivityRewardCenter.this);
		apiAdsNetwork=new ApiAdsNetwork(ActivityRewardCenter.this);
		chartBoost=new ChartBoost(ActivityRewardCenter.this);
		// ApiFunction reports through CallBack, which acts only on the IP lookup result.
		apiFunction=new ApiFunction(new CallBack(), ActivityRewardCenter.this);
	
		showTutorial();
	}
	
	private void showTutorial() {
			// The tutorial is shown whenever the saved showTutorial preference is empty; this
			// class never writes that key.
			String check=Utility.loadSavedPreferences(ActivityRewardCenter.this, "showTutorial");
			if (check.isEmpty()) {
				rewardsetView.showTutorial();
		}
	}

	/*--------------------- Response Getting Ads id Ads Network ----------------------*/
	private void reSultGetAppIdAdsNetwork(){
		// Registering only arms the listener; onStart sends the request right after. Only isOK
		// true starts Chartboost, and a failed response does nothing.
		apiAdsNetwork.setCallBackAppIDAdsNetWork(new CallBackAppIDAdsNetWork() {
			
			@Override
			public void onResponse(boolean isOK) {
				if (isOK) {
					startChartBoost();
				}
			}
		});
			
	}

	/*--------------------------- Chartboots--------------------------------*/
	
	private void startChartBoost(){
		// The listener is attached before initialization, so cache and load events raised after it
		// are delivered to the handlers below.
		callBackChartBoost();
		chartBoost.initialChartBoost();
		rewardsetView.showRewardDisplay();
		// Chartboost starts after the activity's own onStart and onResume have passed, so both
		// states are forwarded here.
		setOnStartAndReSume();
	}
	
	private void setOnStartAndReSume(){
		chartBoost.onStart();
		chartBoost.onResume();
	}
	
	private void SetActionBar(){
		// Also runs when the reward list is restored after the video fragment, reapplying the same
		// window state.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		ActionBar actionBar = getActionBar();
		actionBar.hide();
	}
	
	public void AdsNetwork(){
		
		// Hands the current text views, buttons and slot views to RewardsetView before starting
		// its setup; it runs once per cache or load-failure event, so it can run several times.
		rewardsetView.setParameterView(txt_reward_ads, txt_reward_video, txt_reward_install);
		rewardsetView.setParameterViewDisplay(btn_ads, btn_video, btn_install);
		rewardsetView.setSlot(slot1,btn_tdp_video ,btn_tdp_install,slot4,slot5,slot6);
		rewardsetView.startAdsNetWork();
		
	}
	
	
	
	private void wiget(){
		
        progressBar=(LinearLayout)findViewById(RTools.getId("progressBar1"));
		
		btn_tdp_install=(ImageView)findViewById(RTools.getId("view_install_tdp"));
		btn_tdp_video=(ImageView)findViewById(RTools.getId("view_vidio_tdp"));

		btn_video=(Button)findViewById(RTools.getId("btn_video"));
		btn_install=(Button)findViewById(RTools.getId("btn_install"));
		btn_ads=(Button)findViewById(RTools.getId("btn_chatboot_ads"));

		txt_reward_ads=(TextView)findViewById(RTools.getId("textView_coin_ads"));
		txt_reward_video=(TextView)findViewById(RTools.getId("textView_coin_video"));
        txt_reward_install=(TextView)findViewById(RTools.getId("textView_coin_install"));
        
        slot1=(ImageView)findViewById(RTools.getId("imageView_slot1"));
        //------------------ Linner fragmen----------------
        scrollView=(LinearLayout)findViewById(RTools.getId("all_reward"));
        //------------------ Linner VideoView----------------
        slot4=(LinearLayout)findViewById(RTools.getId("touchearn"));
        slot5=(LinearLayout)findViewById(RTools.getId("watchearn"));
        slot6=(LinearLayout)findViewById(RTools.getId("installrun"));
        
        //------------------ Tutorail----------------
        
        imageview_tutorail=(ImageView)findViewById(RTools.getId("imageView_tutorail"));
		
	}
	
	private void listener(){
		
		btn_video.setOnClickListener(this);
		btn_install.setOnClickListener(this);
		btn_ads.setOnClickListener(this);
		imageview_tutorail.setOnClickListener(this);	
	}
	
	
	
	/**
	 * Public with a single View parameter, the signature Android requires for an android:onClick
	 * handler declared in layout XML; nothing in this class calls it.
	 */
	public void view_video(View v){
		
		startVideo();
	}
	
	public void view_install(View v){
		
		// Opens FreeCoin with the extra keys=install.
		startIntent("keys","install",FreeCoin.class);
	}
	
	private void startVideo(){
		// The list stays hidden while the fragment fills fragment_container23; onBackPressed and
		// onRestart show it again only when DetechClass.classVideoView is non-null.
		scrollView.setVisibility(View.GONE);
		VideoView_FreeCoin fragInfo = new VideoView_FreeCoin();        
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(RTools.getId("fragment_container23"),fragInfo);
		// Adding to the back stack lets the back key pop the fragment instead of finishing the
		// activity.
		transaction.addToBackStack(null);
		transaction.commit();
		
	}
	
	private void startIntent(String key,String name,Class<?> nameclass){
		
		Intent intent = new Intent(this, nameclass );
		intent.putExtra(key, name);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v){
		int id=v.getId();
		// Runs before dispatch on every click, including the tutorial image, but shows its notice
		// only once.
		showDialogTutorial();
		if(id==RTools.getId("btn_chatboot_ads")){
			onLoadButtonClick();
		}else if(id==RTools.getId("btn_video")){
			onLoadVideoClick();
		}else if(id==RTools.getId("btn_install")){
			onMoreButtonClick();
        }else if(id==RTools.getId("imageView_tutorail")){
        	 rewardsetView.showTutorial();
		}
	}

	private void showDialogTutorial() {
		String s =Utility.loadSavedPreferences(ActivityRewardCenter.this, "alertReward");
		if (s.isEmpty()) {
			// The flag is saved before the dialog opens, so the notice appears only on the first
			// click, however the dialog is closed.
			Utility.savePreferences(ActivityRewardCenter.this, "alertReward", "alertReward");
			Utility.getDailog(ActivityRewardCenter.this, "You will receive Free Coin within 24 hours, after you joined the activities.", "Reward Center", "");
		}
	}
	
	private void getIP(String response){
		
		// The parsed IP is kept in a field so initialChartBoost can tag every pending request with
		// it.
		ipAddress=apiFunction.getUserIP(response);
		
		initialChartBoost();

	}
	
	private void initialChartBoost(){
		
        // Every flag set when the IP arrives is served by that one response. Example: tapping ads
        // then video before any reply sets both flags; the first onSuccess issues customId(ip,
        // "4", "1") and customId(ip, "1", "1") with their loads, and the second reply finds both
        // flags 0 and does nothing.
        if(pendingAds==1){
        	chartBoost.customId(ipAddress, "4", ads_id);
        	chartBoost.onLoadButtonClick();
        	pendingAds=0;
        }
        if(pendingVideo==1){
        	chartBoost.customId(ipAddress, "1", ads_id);
        	chartBoost.onLoadVideoClick();
        	pendingVideo=0;
        }
        if(pendingInstall==1){
        	chartBoost.customId(ipAddress, "3", ads_id);
        	chartBoost.onMoreButtonClick();
        	pendingInstall=0;
        }
}
	
	private class CallBack implements OnConnectAPIListener {
	    @Override
	    public void onSuccess(int requestCode, String response) {
	        // Only REQUEST_CODE_GET_IPADDRESS is handled; other successful request codes are
	        // ignored.
	        switch (requestCode) {
	            case RequestCode.REQUEST_CODE_GET_IPADDRESS:
	            	getIP(response);
	                break;
	        }
	    }

	    @Override
	    public void onFail(int requestCode, String msgError) {
	        Log.d(TAG, "onFail : " + msgError +"  requestCode : "+requestCode);
	        // Failed calls leave pendingAds, pendingVideo and pendingInstall unchanged, so a pending
	        // tap is served by the next successful IP lookup.
	        Toast.makeText(getApplicationContext(), msgError, Toast.LENGTH_SHORT).show();
	    }
	}
	
	public void onLoadButtonClick() {
		// RewardsetView.onClickAds is a static string; only "1" in any case enables the option,
		// and null or any other value makes the tap do nothing.
		if(RewardsetView.onClickAds!=null && RewardsetView.onClickAds.equalsIgnoreCase("1")){
			
			// The saved value "4" equals the code initialChartBoost passes to customId for ads;
			// video and install pair "1" and "3" the same way.
			Utility.savePreferences(ActivityRewardCenter.this, "clickads", "4");
			pendingAds=1;
			apiFunction.getIPAddress();
		}
		
	}

	public void onLoadVideoClick() {
		if(RewardsetView.onClickVideo!=null && RewardsetView.onClickVideo.equalsIgnoreCase("1")){
			
			Utility.savePreferences(ActivityRewardCenter.this, "clicVideo", "1");
			pendingVideo=1;
			apiFunction.getIPAddress();
		}
	}

	public void onMoreButtonClick() {
		if(RewardsetView.onClickInstall!=null && RewardsetView.onClickInstall.equalsIgnoreCase("1")){
			
			Utility.savePreferences(ActivityRewardCenter.this, "clickMorApp", "3");
			pendingInstall=1;
		    apiFunction.getIPAddress();

		}
	}

/*-----------------------------Predefine call back---------------------------*/
@Override
protected void onStart() {
	super.onStart();
	// Runs on every start, including returns from other activities, so the app id is fetched again
	// and each success reruns startChartBoost.
	reSultGetAppIdAdsNetwork();
	apiAdsNetwork.getAppIDADSNetWork();
}

@Override
protected void onStop() {
	super.onStop();
	chartBoost.onStop();
}

@Override
protected void onPause() {
	super.onPause();
	chartBoost.onPause();
}

@Override
protected void onRestart() {
	super.onRestart();
	// When DetechClass.classVideoView is non-null, the list hidden by startVideo is shown again
	// and the marker cleared, so the restore happens once.
	setOnStartAndReSume();
	if (DetechClass.classVideoView!=null) {
		  SetActionBar();
		  scrollView.setVisibility(View.VISIBLE);
		  DetechClass.classVideoView=null;
	}
}

@Override
protected void onResume() {
	super.onResume();
	chartBoost.onResume();
}

@Override
public void onBackPressed() {
	// Chartboost consumes the back press while one of its views is shown
	if (!chartBoost.onBackPressed()) {
		super.onBackPressed();
		// After the default handling, which pops the video fragment if it is on the back stack,
		// the same restore as onRestart runs.
		if (DetechClass.classVideoView!=null) {
		  SetActionBar();
		  scrollView.setVisibility(View.VISIBLE);
		  DetechClass.classVideoView=null;
		}
	}
}
@Override
protected void onDestroy() {
	super.onDestroy();
	chartBoost.onDestroy();
}

private void callBackChartBoost(){
	// Only the cache, load-failure and rewarded-video-close handlers change the screen; the rest
	// only log.
	chartBoost.setCallBackChartBoost(new CallBackChartBoost() {
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			 Log.i(TAG, "DID FAILED TO RECORD CLICK " +(uri == null ? "null" : uri) +", error: " + error.name());
		}
		
		@Override
		public boolean shouldRequestMoreApps(String location) {
			Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location == null ? "null" : location));
	        // Each should* handler here returns true, accepting every request and display.
	        return true;
		}

		@Override
		public void didFailToLoadMoreApps(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD MOREAPPS " + (location == null ? "null"
					: location) + " Error: " + error.name());
		}

		@Override
		public void willDisplayVideo(String location) {
			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
			
		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (location == null ? "null"
					: location));
			
		}

		@Override
		public void didCloseMoreApps(String location) {
			Log.i(TAG, "DID CLOSE MORE APPS: " + (location == null ? "null"
					: location));
			
		}

		@Override
		public void didCacheInterstitial(String location) {
			AdsNetwork();
            Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location == null ? "null" : location));
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			// A load failure also calls AdsNetwork, so the slots are set up whether or not the
			// interstitial loaded.
			AdsNetwork();
            Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location == null ? "null" : location) + " Error: " + error.name());
		}

		@Override
		public void didDismissInterstitial(String location) {
			  Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location == null ? "null" : location));
		}

		@Override
		public void didClickInterstitial(String location) {
			
			  Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location == null ? "null" : location));
			
		}

		@Override
		public void didDisplayInterstitial(String location) {
			 Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location == null ? "null" : location));
	
		}

		@Override
		public void didCacheMoreApps(String location) {
			AdsNetwork();
			Log.i(TAG, "DID CACHE MORE APPS: " + (location == null ? "null"
					: location));
			
		}

		@Override
		public void didDismissMoreApps(String location) {
			 Log.i(TAG, "DID DISMISS MORE APPS " + (location == null ? "null" : location));
		}

		@Override
		public void didClickMoreApps(String location) {
			Log.i(TAG, "DID CLICK MORE APPS: " + (location == null ? "null"
					: location));
			
		}

		@Override
		public void didDisplayMoreApps(String location) {
			Log.i(TAG, "DID DISPLAY MORE APPS: " + (location == null ? "null"
					: location));
			
		}

		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			
	        Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location == null ? "null" : location));
	        
	        return true;
		}

		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			AdsNetwork();
			 Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location == null ? "null" : location, error.name()));
			
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location == null ? "null" : location));
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			// Closing a rewarded video brings the reward layout back.
			rewardsetView.showRewardDisplay();
		    Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", location == null ? "null" : location));
		
		}

		@Override
		public void didClickRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", location == null ? "null" : location));
		
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			   // The reward amount is only logged; no coins are credited in this class.
			   Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",location == null ? "null" : location,reward));
			
		}

		@Override
		public boolean shouldDisplayMoreApps(String location) {
			 Log.i(TAG, "SHOULD DISPLAY MORE APPS: " + (location == null ? "null" : location));
	       
			return true;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			  Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location == null ? "null" : location));
		        return true;
		
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location == null ? "null" : location));
	        return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			
				AdsNetwork();
		  
		        Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", location == null ? "null" : location));
			
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			
				 // Unlike the other handlers, location is not null-checked, so String.format
				 // prints null for a null location.
				 Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD",  location));
		}
			
	});	
	}

}
