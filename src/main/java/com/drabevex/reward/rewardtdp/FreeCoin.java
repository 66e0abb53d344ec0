/*
 * Shows reward events in an expandable list grouped by event name, and opens a GetFreeCoin
 * fragment for a chosen event. onCreate registers a success callback on RewardFuntion before
 * asking it for the list, so each reply reaches prepareListData. prepareListData rebuilds the
 * name-to-entries map and fills the adapter, then either expands every group or, when the intent
 * extra "keys" is "video", opens the first displayed type "1" entry directly. onStart fetches the
 * list again once a package stored in preferences is installed, and onBackPressed clears the
 * shared video state in DetechClass and Variable_static or shows the list again.
 */
package com.drabevex.reward.rewardtdp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.reward.ApiRewardCenter;
import com.drabevex.callback.CallBackRewardList;
import com.drabevex.callback.RewardCenterActionUpDateListener;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class FreeCoin extends Activity {
	private String TAG = "<-----------Downloadget-------------->";
	ExpandableListView expListView;
	List<String> listDataHeader;
	
	/**
	 * Group titles for the adapter; created only in onCreate and never cleared by prepareListData,
	 * so a reload keeps earlier names and the contains check stops duplicates.
	 */
	private List<String> groupNewsList;
	/**
	 * Maps each event_type_name to its entries; a new LinkedHashMap is built on every reply, so
	 * keys keep the order in which the data array first gives them.
	 */
	private Map<String, List<ValueNews>> newsCollection;
	/**
	 * Points at whichever list the last handled entry was added to; prepareListData stores it
	 * under that entry's name.
	 */
	private List<ValueNews> childNewsList;
	private List<ValueNews> childNewsList1;
	private List<ValueNews> childNewsList2;
	
	private List<ValueNews> childNewsList3;
	
	ListAllFreeCoin listAdapter;
	
	private ProgressBar progressBar;
	private int progressStatus = 0;
	private Handler handler = new Handler();
	
	private Context mContext;
	
	private RewardFuntion rewardFuntion;
	
	private String idxBanner_hightlightl;
	private String event_typeBanner_hightlightl;
	/**
	 * Set by the child click listener to the tapped entry's idx and event type.
	 */
	private String idxBanner;
	private String event_typeBanner;
	
	boolean app_installed;
	
	/**
	 * Taken from the intent extra "keys"; the value "video" makes prepareListData open one entry
	 * instead of expanding the list.
	 */
	private String mode;
	
	ApiRewardCenter apiRewardCenter;
	
	/**
	 * Static, so the playback position saved in onBackPressed outlives this activity instance.
	 */
	static  int time_video ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		groupNewsList = new ArrayList<String>();
		
		setContentView(RTools.getLayout("activity_downlaod"));
		
		rewardFuntion = new RewardFuntion(this);

		mContext = this;
		
		// Must run before the list request so progressBar is set when prepareListData hides it.
		listener();

		Intent intent = getIntent();
		mode = intent.getStringExtra("keys");

		apiRewardCenter = new ApiRewardCenter(this);

		expListView = (ExpandableListView) findViewById(RTools
				.getId("lvExp"));

		// The callback is registered before getList is called, so the reply is routed to
		// prepareListData.
		rewardListEven();

		rewardFuntion.getList();

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						ValueNews newsHeader = (ValueNews) listAdapter.getChild(
								groupPosition, childPosition);
						idxBanner = newsHeader.getidx();
						event_typeBanner = newsHeader.getNewType();
						// Returning false leaves the click unconsumed; only the selection fields
						// change here.
						return false;
					}
				});
		SetActionBar();
	}

	/**
	 * Replaces fragment_container2 with a GetFreeCoin for the given idx and event type, then hides
	 * the list; the back stack entry lets a back press pop the fragment, and onBackPressed makes
	 * the list visible again.
	 */
	private void startClick(String sidxBanner, String sevent_typeBanner) {
		FragmentTransaction transaction;
		Fragment oneFragment;
		
		oneFragment = new GetFreeCoin(
			sidxBanner,
			sevent_typeBanner);
		
		transaction = getFragmentManager().beginTransaction();
		transaction.replace(
				RTools.getId("fragment_container2"),
			oneFragment);
		transaction.addToBackStack(null);
		transaction.commit();
		expListView.setVisibility(View.GONE);
	}

	private void prepareListData(String respone) {
		newsCollection = new LinkedHashMap<String, List<ValueNews>>();

		String idx = null;
		String event_type = null;

		try {
			JSONObject json = new JSONObject(respone);
			JSONObject response = json.getJSONObject("response");
			String result = response.getString("result");
			
			// Only a result of "true", in any case, is parsed; otherwise the map stays empty and
			// an empty adapter is set below.
			if (result.equalsIgnoreCase("true")) {
			JSONArray listeven = json.getJSONArray("data");
			childNewsList1 = new ArrayList<ValueNews>();
			childNewsList2 = new ArrayList<ValueNews>();
			childNewsList3 = new ArrayList<ValueNews>();
			for (int j = 0; j < listeven.length(); j++) {
				
				String check = listeven.getJSONObject(j).getString("reward_display_type");
				// Entries whose reward_display_type is "0" are skipped entirely.
				if(!check.equalsIgnoreCase("0")){
				event_type = listeven.getJSONObject(j).getString("event_type");
				String event_type_name = listeven.getJSONObject(j)
						.getString("event_type_name");
				// Only type "3" names become group titles; for example names A, A, B give groups
				// [A, B].
				if (event_type.equalsIgnoreCase("3")) {
					if (groupNewsList.size() == 0) {
						groupNewsList.add(event_type_name);
					} else {
						if (!groupNewsList.contains(event_type_name)) {
							groupNewsList.add(event_type_name);
						}
					}
				}
				
				// Every type "1" entry goes into one shared list, which is then stored under each
				// such entry's own name.
				if (event_type.equalsIgnoreCase("1")) {
					
					idx = listeven.getJSONObject(j).getString("idx");
					String name = listeven.getJSONObject(j).getString("name");
					String detail = listeven.getJSONObject(j).getString(
							"detail");
					String thumbnail_img = listeven.getJSONObject(j)
							.getString("thumbnail_img");
					String reward_display = listeven.getJSONObject(j)
							.getString("reward_display");
					String linkDowload = listeven.getJSONObject(j).getString(
							"next_url_1");
					String packetname = listeven.getJSONObject(j).getString(
							"next_url_2");
					String interval_cnt = listeven.getJSONObject(j).getString(
							"interval_cnt");
					String evenType = listeven.getJSONObject(j).getString(
							"event_type");
					String reward_status = listeven.getJSONObject(j).getString("reward_status");
					String detailstatus = listeven.getJSONObject(j).getString("allowappexists");
					// In video mode, stop at this entry so it is opened directly
					if(mode.equalsIgnoreCase("video")){
						break;
					}else{
					childNewsList1.add(new ValueNews(event_type,
							event_type_name, idx, name, detail, thumbnail_img,
							reward_display, linkDowload, packetname,
							interval_cnt, evenType,reward_status,detailstatus));
					childNewsList = childNewsList1;
					}
				} else if (event_type.equalsIgnoreCase("3")) {

					idx = listeven.getJSONObject(j).getString("idx");
					String name = listeven.getJSONObject(j).getString("name");
					String detail = listeven.getJSONObject(j).getString(
							"detail");
					String thumbnail_img = listeven.getJSONObject(j)
							.getString("thumbnail_img");
					String reward_display = listeven.getJSONObject(j)
							.getString("reward_display");
					String linkDowload = listeven.getJSONObject(j).getString(
							"next_url_1");
					String packetname = listeven.getJSONObject(j).getString(
							"next_url_2");
					String interval_cnt = listeven.getJSONObject(j).getString(
							"interval_cnt");
					String evenType = listeven.getJSONObject(j).getString(
							"event_type");
					
					String reward_status = listeven.getJSONObject(j).getString("reward_status");
					
					String detailstatus = listeven.getJSONObject(j).getString("allowappexists");
					// Reuses the list already stored for this name, so two type "3" entries named
					// A end up in one list of two.
					childNewsList3 = newsCollection.containsKey(event_type_name) ? newsCollection.get(event_type_name) : new ArrayList<ValueNews>();
					childNewsList3.add(new ValueNews(event_type,
							event_type_name, idx, name, detail, thumbnail_img,
							reward_display, linkDowload, packetname,
							interval_cnt, evenType,reward_status,detailstatus));
					childNewsList = childNewsList3;
				}
				
				newsCollection.put(event_type_name, childNewsList);

			}
				}
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The progress bar is hidden on any reply; on a failed result or a JSONException the
		// adapter is still built below from whatever was collected.
		this.progressBar.setVisibility(View.GONE);

		listAdapter = new ListAllFreeCoin(this, groupNewsList, newsCollection);

		expListView.setAdapter(listAdapter);
		
		expListView.setGroupIndicator(null);

		listAdapter.notifyDataSetChanged();
		
		// idx and event_type hold the values of the entry the loop broke on, or of the last entry
		// read if no break happened.
		if(mode.equalsIgnoreCase("video")){
			// The fragment is opened only when no video view is recorded as active.
			if(DetechClass.classVideoView == null){
				startClick(idx, event_type);
			}
		}else{
		// Every group starts expanded.
		for(int i= 0; i < groupNewsList.size();i++){
			expListView.expandGroup(i);
		}
	}
	}

	private void listener() {

		progressBar = (ProgressBar) findViewById(RTools
				.getId("progressBar1"));
	}

	private void rewardListEven() {

		rewardFuntion.setCallBackRewardList(new CallBackRewardList() {

			@Override
			public void onSuccess(String respone) {
				
				prepareListData(respone);
			}

			@Override
			public void onFail(String respone) {
			
			}
		});
	}


	
	/**
	 * getPackageInfo throws NameNotFoundException for a package not on the device; the result is
	 * also kept in app_installed.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES); 
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;	
		} 
		return app_installed;
	}
	

	@Override
	public void onBackPressed() {
		
		// When a video screen is recorded as open, back clears that record and shows the action
		// bar again; the playback position is saved to time_video before the video view reference
		// is dropped.
		if(Variable_static.videoViewActivity!=null){
			Variable_static.videoViewActivity = null;
			getActionBar().show();
		if (DetechClass.classVideoView != null) {
			DetechClass.classVideoView_open_back = getApplication();
			DetechClass.classVideoView = null;
			time_video = VideoView_FreeCoin.videoView.getCurrentPosition();
		}
		}else{
		// Otherwise the list hidden by startClick is shown again before super pops the fragment.
		expListView.setVisibility(View.VISIBLE);
			
		}
		super.onBackPressed();
		
	}
	

	@Override
	protected void onStart() {
		
		// idxCheck marks a pending install; once the package saved under getidpackname is
		// installed, the marker is removed and the list is fetched again so the reward states
		// refresh.
		String checkInstall = Utility.loadSavedPreferences(getApplicationContext(), "idxCheck");
		
		if(checkInstall!= null){
			String idpackname = Utility.loadSavedPreferences(this, "getidpackname");
			if(appInstalledOrNot(idpackname.trim())){
				Utility.removeSavedPreferences(getApplicationContext(), "idxCheck");
		
			rewardFuntion.getList();
			}
		}
		// Clears the record that a video view was opened.
		if (DetechClass.classVideoView_open != null) {
			Utility.loadSavedPreferences(
					getApplicationContext(), "getretcodeVideo");
			Utility.loadSavedPreferences(
					getApplicationContext(), "evenType");
				DetechClass.classVideoView_open = null;
		}
		
		super.onStart();
	}

	/**
	 * Registers a handler for reward action updates: a "true" result removes the getretcodeVideo
	 * and evenId preferences and clears DetechClass.classUpDate, while a parse error only prints a
	 * stack trace.
	 */
	private void callActionUpdate() {

		apiRewardCenter
				.setClaaBackRewardCenterActionUpDate(new RewardCenterActionUpDateListener() {

					@Override
					public void onSuccess(int requestCode, String respone) {
						try {
							JSONObject json = new JSONObject(respone);
							JSONObject response = json.getJSONObject("response");
							String result = response.getString("result");

							if (result.equalsIgnoreCase("true")) {

								Utility.removeSavedPreferences(mContext,
										"getretcodeVideo");
								Utility.removeSavedPreferences(mContext,
										"evenId");

								DetechClass.classUpDate = null;																												

							}

						} catch (JSONException e) {

							e.printStackTrace();

						}

					}
				});
	}

	/**
	 * Replaces the default action bar content with the actionbar layout, turning off home, title
	 * and logo.
	 */
	private void SetActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(RTools.getLayout("actionbar"));
		actionBar.setDisplayShowCustomEnabled(true);
		
	}

}
