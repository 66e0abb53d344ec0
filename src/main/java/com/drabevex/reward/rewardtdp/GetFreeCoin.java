/*
 * Shows one reward-center event inside a fragment and drives the server calls that record a user's
 * part in it. onCreateView binds the views and asks ApiRewardCenter for the free-coin event. The
 * detail reply goes through setData, which reads the first data entry, saves its ids to
 * preferences, and then either opens the video fragment (type "1") or fills the install card (type
 * "3"). Action-insert, video-insert and update replies arrive through listeners that are
 * registered on ApiRewardCenter before each matching request. State passes between these steps,
 * and across leaving and reopening the app, through preference keys such as "evenId",
 * "getretcode", "startLinkInstall" and "getidpackname", and through static fields on DetechClass.
 */
package com.drabevex.reward.rewardtdp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.reward.ApiRewardCenter;
import com.drabevex.callback.RewardCenterActionInsertListener;
import com.drabevex.callback.RewardCenterActionInsertVideoListener;
import com.drabevex.callback.RewardCenterActionUpDateListener;
import com.drabevex.callback.RewardCenterActionUpDateVideoListener;
import com.drabevex.callback.RewardCenterDetailListener;
import com.drabevex.utility.ImageLoader;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class GetFreeCoin extends Fragment implements View.OnClickListener  {
	private boolean app_installed;
	private ApiRewardCenter apiRewardCenter;
	private String TAG = "<----------------GetFreeCoin------------->";
	private TextView txt_conditions, txt_coinDe;
	private String evenId, evenType, interval_cnt;
	/**
	 * Static, so every instance shares it; it holds the reward text of the last event parsed,
	 * which getDailog later shows.
	 */
	static String reward_display;
	private View rootView;
	private LinearLayout lay_video, lay_install;
	private ImageView logo_pic, imagecover;
	private String retCode, link;
	private ProgressBar progressBar;
	private  String idpackname, urlVideo;
	private TextView logo_name;
	private ImageLoader imageLoader;
	/**
	 * Stays 0 until setData picks a branch: 1 for the video event, 2 for the install event. Only 1
	 * is tested, in the action-insert callback, to decide whether a video insert follows.
	 */
	private int CheckButton = 0;
	RelativeLayout all_down;
	Button bt_download;
	/**
	 * This, not the type returned by the server, is the event type sent by getDetailList and by
	 * setData's action insert, and tested in checkUpdateStart. It stays "1" when the empty
	 * constructor is used.
	 */
	private String even_type = "1";
	/**
	 * Event id given by the caller; the type-"1" branch of setData overwrites it with the id from
	 * the response.
	 */
	private String idx;
	public GetFreeCoin() {};
	
	/**
	 * The system recreates fragments through the empty constructor, so after such a recreation idx
	 * is null and even_type is back to "1".
	 */
	public GetFreeCoin(String idx,String even_type) {
		super();
		this.idx = idx;
		this.even_type = even_type;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created first so every later request and listener in this fragment goes through the same
		// client.
		apiRewardCenter = new ApiRewardCenter(getActivity());
		rootView = inflater.inflate(RTools.getLayout("fragment_freecoin"),
				container, false);
		Log.d(TAG, "ONBACL");
		widget();
		listener();
		// Sends the first request; the view is returned before its reply fills the layout.
		detechevenType();
		return rootView;
	}
	
	/**
	 * Leaves the screen only while DetechClass.classVideoView is set.
	 */
	private void onBackVideo(){
		if (DetechClass.classVideoView != null)
		{
			getActivity().onBackPressed();
		}
	}
	
	/**
	 * Always takes the video path, whatever even_type holds.
	 */
	private void detechevenType() {
		
			setVideo();
		
	}
	private void setVideo(){
		getDetailListVideo();
	}
	/**
	 * Hides both panels, then requests details for the stored idx and even_type.
	 */
	private void setEven() {
		lay_install.setVisibility(View.GONE);
		lay_video.setVisibility(View.GONE);
		getDetailList();
	}
	private void setInstall() {
		bt_download.setVisibility(View.VISIBLE);
		lay_video.setVisibility(View.GONE);
		getDetailList();
	}
	/**
	 * Registers the detail listener before sending the request, so the reply is handled by setData
	 * and then checkUpdateStart.
	 */
	private void getDetailListVideo() {
		callBackDetailList();
		apiRewardCenter.getEvenFreeCoin();
	}
	private void getDetailList() {
		callBackDetailList();
		apiRewardCenter.getDetailList(idx, even_type);
	}
	private void widget() {
		all_down = (RelativeLayout) rootView
				.findViewById(RTools.getId("all_down"));
		lay_install = (LinearLayout) rootView
				.findViewById(RTools.getId("linearLayout_install"));
		imagecover = (ImageView) rootView
				.findViewById(RTools.getId("videoView_download"));
		lay_video = (LinearLayout) rootView
				.findViewById(RTools.getId("linearLayout_Video"));
		bt_download = (Button) rootView.findViewById(RTools
				.getId("button_download"));
		logo_name=(TextView)rootView.findViewById(RTools.getId("text_name"));
		logo_pic=(ImageView) rootView.findViewById(RTools
				.getId("image_logo"));
		imageLoader=new ImageLoader(getActivity());
		txt_conditions = (TextView) rootView.findViewById(RTools
				.getId("textView_conditions"));
		txt_coinDe=(TextView) rootView.findViewById(RTools
				.getId("textView_coinDe"));
		progressBar=(ProgressBar) rootView.findViewById(RTools
				.getId("progressBar1"));
	}

	private void listener() {
		bt_download.setOnClickListener(this);
	}

	/**
	 * Saves the event id and the "startLinkInstall" marker before leaving for the link. When the
	 * details reload, checkUpdateStart finds both and turns the button into "Open", and setData
	 * holds back the "You have app exists" notice.
	 */
	private void startLink(String link) {
		DetechClass.classUpDate=getActivity();
		Utility.savePreferences(getActivity(), "startLinkInstallevenId", evenId);
		Utility.savePreferences(getActivity(), "startLinkInstall", "startLinkInstall");
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		startActivity(myIntent);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which
	 * becomes false; the answer is also kept in app_installed.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getActivity().getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override
	public void onClick(View v) {
		// Only the download button is handled; link is filled by the type-"3" branch of setData.
		if (v.getId() == RTools.getId("button_download")) {
			startLink(link);
		}
	}

	/**
	 * Reads only the first entry of the "data" array. A result other than "true" skips all
	 * parsing, yet the install layout is still shown and the spinner hidden. A JSONException, such
	 * as a missing key, jumps past those two lines, so the spinner stays.
	 */
	private void setData(String response) {
		Log.d(TAG, response);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			JSONObject responseObject = jsonObject.getJSONObject("response");
			String result = responseObject.getString("result");
			if (result.equalsIgnoreCase("true")) {
				JSONArray dataArray = jsonObject.getJSONArray("data");
				String newType = dataArray.getJSONObject(0).getString(
						"event_type");
				String reward_status = dataArray.getJSONObject(0).getString(
						"reward_status");
				String display_flag = dataArray.getJSONObject(0).getString(
						"display_flag");
				String allowappexists = dataArray.getJSONObject(0).getString(
						"allowappexists");
				evenId = dataArray.getJSONObject(0).getString("idx");
				idpackname = dataArray.getJSONObject(0).getString("next_url_2");
				reward_display=dataArray.getJSONObject(0).getString("reward_display");
				txt_coinDe.setText(reward_display);
				final TextView textVideo = (TextView) rootView
						.findViewById(RTools.getId("textView_videoresult"));
				final LinearLayout showVideoResult = (LinearLayout) rootView
						.findViewById(RTools.getId("showvideoresult"));
				evenType = newType;
				// These three keys are read back by startOpenApp and checkUpdateStart.
				Utility.savePreferences(getActivity(), "evenType", evenType);
				Utility.savePreferences(getActivity(), "evenId", evenId);
				interval_cnt=dataArray.getJSONObject(0).getString("interval_cnt");
				Utility.savePreferences(getActivity(), "interval_cnt", interval_cnt);
				// Type "1" records the action and then swaps in the video player at once, with no
				// tap needed, unless the event is completed; type "3" only fills the install card
				// and waits for the download button.
				if (newType.equalsIgnoreCase("1")) {
					showVideoResult.setVisibility(View.VISIBLE);
					textVideo.setText("You can join event.");
					// Example: reward_status "0" with allowappexists "1" keeps "You can join
					// event." and starts the video below. reward_status "2", or allowappexists
					// "0", shows "Completed" instead.
					int reward_status_int = Integer.parseInt(reward_status);
					if(reward_status_int > 0){
					 textVideo.setText("Completed");
					 showVideoResult.setVisibility(View.VISIBLE);
					}else {
						if(allowappexists.equalsIgnoreCase("0"))
						{
						 textVideo.setText("Completed");
						 showVideoResult.setVisibility(View.VISIBLE);
						}
					}
					String name = dataArray.getJSONObject(0).getString("name");
					String thumbnail_img = dataArray.getJSONObject(0)
							.getString("thumbnail_img");
					String conditions = dataArray.getJSONObject(0).getString(
							"long_desc");
					String next_url_2 = dataArray.getJSONObject(0).getString(
							"next_url_2");
					String minimum_action_sec = dataArray.getJSONObject(0).getString(
							"minimum_action_sec");
					urlVideo = dataArray.getJSONObject(0).getString(
							"next_url_1");
					idx = dataArray.getJSONObject(0).getString("idx");
					ImageButton mPlayButton = (ImageButton) rootView
							.findViewById(RTools.getId("play_button"));
					// In the video branch the play button and the download area are hidden.
					mPlayButton.setVisibility(View.GONE);
					all_down.setVisibility(View.GONE);
					// A completed event is only shown: no action is recorded and no video opens.
					if (reward_status_int == 0 && !allowappexists.equalsIgnoreCase("0")) {
						callBackActionInsert();
						// Sends the response's idx but the field even_type. CheckButton is set to
						// 1 so the insert reply goes on to request a video insert.
						apiRewardCenter.getActionInsert(idx, even_type, interval_cnt);
						CheckButton = 1;
						Bundle bundle = new Bundle();
						bundle.putString("reward_display", reward_display);
						bundle.putString("url", urlVideo);
						bundle.putString("minimum_action_sec", minimum_action_sec);
						// The player gets the reward text, the video URL from next_url_1 and
						// minimum_action_sec through its arguments; addToBackStack lets Back
						// return to this fragment.
						VideoView_FreeCoin fragInfo = new VideoView_FreeCoin();
						fragInfo.setArguments(bundle);
						FragmentTransaction transaction = getFragmentManager()
								.beginTransaction();
						transaction.replace(
								RTools.getId("fragment_container23"),
								fragInfo);
						transaction.addToBackStack(null);
						// Commit the transaction
						transaction.commit();
					}
					
				} else if (newType.equalsIgnoreCase("2")) {
				} else if (newType.equalsIgnoreCase("3")) {
					int reward_status_int = Integer.parseInt(reward_status);
					// display_flag "0" hides the button whatever the reward status. Otherwise a
					// status above zero greys the button out and disables it as "Clear".
					if(display_flag.equalsIgnoreCase("0")){
						bt_download.setVisibility(View.GONE);
					}else{
					if(reward_status_int > 0){
						bt_download.setBackgroundColor(getResources().getColor(RTools.getColor("Gray")));
						bt_download.setEnabled(false);
						bt_download.setText("Clear");
						bt_download.setTextColor(getResources().getColor(RTools.getColor("Gray2")));
					}else{
						// next_url_2 holds the package name checked here. The notice appears only
						// when the app is installed and no link was started from this screen,
						// which is shown by the missing "startLinkInstall" marker.
						if(appInstalledOrNot(idpackname.trim())){
							String startLinkInstall =  Utility.loadSavedPreferences(getActivity(), "startLinkInstall");
							if(!startLinkInstall.equalsIgnoreCase("startLinkInstall")){
								showVideoResult.setVisibility(View.VISIBLE);
								textVideo.setText("You have app exists");		
							}
						}
					} 
				   }
					CheckButton = 2;
					String name = dataArray.getJSONObject(0).getString("name");
					String thumbnail_img = dataArray.getJSONObject(0).getString(
							"thumbnail_img");
					String conditions = dataArray.getJSONObject(0).getString(
							"long_desc");
					link=dataArray.getJSONObject(0).getString(
							"next_url_1");
					// Saved so checkUpdateStart can test for, and launch, the same package after
					// the user returns.
					Utility.savePreferences(getActivity(), "getidpackname", idpackname);
					imageLoader.DisplayImage(thumbnail_img, 0, logo_pic);
					// long_desc is rendered as HTML.
					txt_conditions.setText(Html.fromHtml(conditions));
					logo_name.setText(name);
				}

			}
			lay_install.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The insert reply's retcode is saved as "getretcode"; checkUpdateStart needs it non-empty
	 * before it sends any update. For the video event a retcode above zero chains a video insert
	 * for idx. Example: retcode "7" with CheckButton 1 calls getActionInsertVideo, while "0" stops
	 * here.
	 */
	private void callBackActionInsert() {
		apiRewardCenter
				.setClaaBackRewardCenterActionInsert(new RewardCenterActionInsertListener() {
					@SuppressWarnings("static-access")
					@Override
					public void onSuccess(int requestCode, String response) {
						Log.d("Data", response);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response);
							JSONObject responseObject = jsonObject
									.getJSONObject("response");
							String result = responseObject.getString("result");
							if (result.equalsIgnoreCase("true")) {
								JSONArray dataArray = jsonObject
										.getJSONArray("data");
								retCode = dataArray.getJSONObject(0)
										.getString("retcode");
								Utility.savePreferences(getActivity(),"getretcode", retCode);
								Utility.savePreferences(getActivity(),"evenId", evenId);
								Log.d("Data retCode : ", retCode);
								if (CheckButton == 1) {
									int intRetCode = Integer.parseInt(retCode);
									Log.d("Data retCode Vedeo: ", ": "
											+ intRetCode);
								if (intRetCode > 0) {
									callBackActionInsert_Video();
									apiRewardCenter.getActionInsertVideo(idx);

								   }
								}
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	private void callBackDetailList() {
		apiRewardCenter
				.setClaaBackRewardCenterDetail(new RewardCenterDetailListener() {

					@Override
					public void onSuccess(int requestCode, String response) {
						// setData runs first because it saves the "evenId" that the next line
						// compares with idx.
						setData(response);
						String savedEvenId =  Utility.loadSavedPreferences(getActivity(), "evenId");
						// For the video event setData has set idx and "evenId" to the same
						// response id, so the check passes. For the install event it passes only
						// when the response id equals the idx given by the caller.
						if(savedEvenId.equalsIgnoreCase(idx)){
						  checkUpdateStart();
						}
					
					}

					@Override
					public void onFail(int requestCode, String msgError) {

					}
				});
	}
	/**
	 * Saves the video retcode as "getretcodeVideo"; checkUpdateStart later sends it as the id for
	 * the video update.
	 */
	private void callBackActionInsert_Video() {
		apiRewardCenter
				.setClaaBackRewardCenterActionInsertVideo(new RewardCenterActionInsertVideoListener() {

					@Override
					public void onSuccess(int requestCode, String response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response);
							JSONObject responseObject = jsonObject
									.getJSONObject("response");
							String result = responseObject.getString("result");
							if (result.equalsIgnoreCase("true")) {
								JSONArray dataArray = jsonObject
										.getJSONArray("data");
								retCode = dataArray.getJSONObject(0).getString(
										"retcode");
								Utility.savePreferences(getActivity(),"getretcodeVideo", retCode);
								Log.d("Data retCode Video : ",retCode);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Runs after each detail load. Every value comes from preferences, so it still holds after the
	 * user leaves the app for the link or the video.
	 */
	private void checkUpdateStart(){
		String startLinkInstallevenId =  Utility.loadSavedPreferences(getActivity(), "startLinkInstallevenId");
		String retCode =  Utility.loadSavedPreferences(getActivity(), "getretcode");
		String evenIds =  Utility.loadSavedPreferences(getActivity(), "evenId");
		String evenType =  Utility.loadSavedPreferences(getActivity(), "evenType");
		final String idpackname =  Utility.loadSavedPreferences(getActivity(), "getidpackname");
		String startLinkInstall =  Utility.loadSavedPreferences(getActivity(), "startLinkInstall");
		// Three things must hold: the link was started for this event, the package is now
		// installed, and the marker is still set. The new click listener replaces onClick, and
		// opening the app clears the marker so the next reload does not relabel the button.
		if(startLinkInstallevenId.equalsIgnoreCase(idx)){
			if(appInstalledOrNot(idpackname.trim())){
				if(startLinkInstall.equalsIgnoreCase("startLinkInstall") ){
					bt_download.setText("Open");			
					bt_download.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startOpenApp(idpackname.trim());
							Utility.removeSavedPreferences(getActivity(), "startLinkInstall");
						}
					});	
					}
			}
		}
		
		// Empty strings mean no action insert has succeeded, or the last update already cleared
		// the keys.
		if (retCode.isEmpty() == false && evenIds.isEmpty() == false) {
			 if(even_type.equalsIgnoreCase("3")) {
				if(idpackname.isEmpty() == false)
			   {
				appInstalledOrNot(idpackname.trim());
			   }
			} else if (even_type.equalsIgnoreCase("1")) {
				// DetechClass.classVideoView_open_back marks a return from the video. Clearing it
				// afterwards means the video update, with FreeCoin.time_video as the watched time,
				// is sent once per return.
				if (DetechClass.classVideoView_open_back != null) {
					String video_idx = Utility.loadSavedPreferences(getActivity(), "getretcodeVideo");
				    Log.d(TAG, video_idx + "");
					callBackActionUpDate_Video();
					apiRewardCenter.getActionUpdateVideo(video_idx,
							FreeCoin.time_video);
					DetechClass.classVideoView_open_back = null;
				}
			}
		}
	}
	/**
	 * Records a fresh action insert with the saved event id, type and interval_cnt before
	 * launching the app, and stores the activity in DetechClass.classVideoView_open.
	 */
	private void startOpenApp(String packetname) {
		DetechClass.classVideoView_open = getActivity();
		String idx = Utility.loadSavedPreferences(getActivity(), "evenId");
		String interval_cnt = Utility.loadSavedPreferences(getActivity(), "interval_cnt");
		String even_type =  Utility.loadSavedPreferences(getActivity(), "evenType");
		callBackActionInsert();
		apiRewardCenter.getActionInsert(idx, even_type,interval_cnt);
		Intent launchIntent = getActivity().getPackageManager()
				.getLaunchIntentForPackage(packetname);
		// getLaunchIntentForPackage returns null for a package with no launcher activity, which
		// opens nothing.
		if (launchIntent != null) {
			startActivity(launchIntent);
		}
	}
	/**
	 * On a "true" result it clears the event keys and DetechClass.classUpDate, so checkUpdateStart
	 * finds nothing to update, then shows the reward dialog.
	 */
	private void callActionUpdate() {
		apiRewardCenter.setClaaBackRewardCenterActionUpDate(new RewardCenterActionUpDateListener() {

			@Override
			public void onSuccess(int requestCode, String response) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					JSONObject responseObject = jsonObject
							.getJSONObject("response");
					String result = responseObject.getString("result");
					if (result.equalsIgnoreCase("true")) {
						Log.d("ActionUpdate", response);
						Utility.removeSavedPreferences(getActivity(), "getretcode");
						Utility.removeSavedPreferences(getActivity(), "evenId");
						Utility.removeSavedPreferences(getActivity(), "getidpackname");
						Log.d("ActionUpdate","Success");
						DetechClass.classUpDate = null;
						getDailog() ;
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}
	
	/**
	 * Unlike callActionUpdate, this clears the keys and shows the dialog on any success reply,
	 * without reading its result.
	 */
	private void callBackActionUpDate_Video() {
		apiRewardCenter
				.setClaaBackRewardCenterActionUpDateVideo(new RewardCenterActionUpDateVideoListener() {

					@Override
					public void onSuccess(int requestCode, String response) {
						Log.d(TAG, response);
						Utility.removeSavedPreferences(getActivity(), "getretcode");
						Utility.removeSavedPreferences(getActivity(), "evenId");
						Utility.removeSavedPreferences(getActivity(), "getidpackname");
						getDailog() ;

					}

				});

	}
	/**
	 * The message joins the text directly: reward_display "50 coins" gives "You get50 coins". The
	 * positive button only closes the dialog.
	 */
	private void getDailog() {
		new AlertDialog.Builder (getActivity())
	    .setTitle("Reward Center")
	    .setMessage("You get" + reward_display)
	    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {            
	        public void onClick(DialogInterface dialog, int which) {}})
	    .show();

}
}
