/*
 * Runs a reward-center free-coin video: it asks the API for an event, plays the first event's
 * video, and reports how much of it was watched. onCreateView registers a detail listener, then
 * sends the request; setData parses the reply and, for event type "1", records an insert and
 * starts BackgroundAsyncTask with the video link. The task sets up the VideoView on the UI thread
 * and starts a one-second Timer that reveals the skip button after minimum_action_ms of playback.
 * Skipping or finishing the video reports the watched time through the update API. The listener is
 * always registered before its request is sent.
 */
package com.drabevex.reward.rewardtdp;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.reward.ApiRewardCenter;
import com.drabevex.callback.RewardCenterActionUpDateVideoListener;
import com.drabevex.callback.RewardCenterDetailListener;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB) public class VideoView_FreeCoin extends Fragment {
	View rootView;
	ApiRewardCenter apiRewardCenter;
	/**
	 * Static, so every instance shares it; each onCreateView replaces it with the newly inflated
	 * view.
	 */
	static VideoView videoView;
	private String TAG = "<-----------VideoView_FreeCoin------------>";
	private Button buttonskip;
	private String reward_display;
	String link;
	/**
	 * Stays 0 until setData parses a type "1" event; the Timer only starts after that.
	 */
	private int minimum_action_ms;
	private String minimum_action_sec;
	private RewardFuntion rewardFuntion;
	private Timer timer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getActionBar().hide();
		DetechClass.classVideoView = getActivity();
		Variable_static.videoViewActivity = getActivity();
		apiRewardCenter = new ApiRewardCenter(getActivity());
		rewardFuntion = new RewardFuntion(getActivity());
		rootView = inflater.inflate(
		RTools.getLayout("fragment_freecoin_videoview"), container,
				false);
		videoView = (VideoView) rootView.findViewById(RTools
				.getId("videoView"));
		buttonskip = (Button) rootView.findViewById(RTools
				.getId("button_skip"));
		this.getDetailListVideo();
		buttonskip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both ids come from saved preferences under fixed keys, so they must have been
				// stored before the user can press skip.
				String video_idx = Utility.loadSavedPreferences(getActivity(),
						"getretcodeVideo");
				String view_idx = Utility.loadSavedPreferences(getActivity(),
						"getretcodeView");
				// The update listener is registered again just before each update call.
				callBackActionUpDate_Video();
				apiRewardCenter.getActionUpdateVideo(video_idx,
						videoView.getCurrentPosition());
				rewardFuntion.actionUpdate(view_idx, 1, getActivity());
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override	
			public void onCompletion(MediaPlayer mp) {
				// On completion the whole duration is reported as watched; on skip only the
				// current position is.
				long video_duration_ms = videoView.getDuration();
				String view_idx = Utility.loadSavedPreferences(getActivity(),
						"getretcodeView");
				String video_idx = Utility.loadSavedPreferences(getActivity(),
						"getretcodeVideo");
				callBackActionUpDate_Video();
				apiRewardCenter.getActionUpdateVideo(video_idx, video_duration_ms);
				rewardFuntion.actionUpdate(view_idx, 1, getActivity());
			}
		});
		return rootView;
	}

	public void onBackPressed() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the skip-button poll when the video is left before it has shown the button.
		if (timer != null) {
			timer.cancel();
		}
	}

	private void getDetailListVideo() {
		// Registers the listener before the request so the reply reaches setData.
		callBackDetailList();
		apiRewardCenter.getEvenFreeCoin();
	}

	private void callBackDetailList() {
		apiRewardCenter
				.setClaaBackRewardCenterDetail(new RewardCenterDetailListener() {
					@Override
					public void onSuccess(int requestCode, String response) {
						setData(response);
					}

					@Override
					public void onFail(int requestCode, String msgError) {

					}
				});
	}

	/**
	 * Acts only when response.result equals "true", ignoring case, and reads only the first
	 * element of data. An empty data array shows the server's remark in a dialog instead. Every
	 * key read with getString must be present; a missing key throws JSONException, which is
	 * printed, and the rest of the method is skipped.
	 */
	private void setData(String response) {
		Log.d(TAG, response);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			String result = jsonObject.getJSONObject("response").getString(
					"result");
			if (result.equalsIgnoreCase("true")) {
				JSONArray data = jsonObject.getJSONArray("data");
				Log.d("ZZZZZZZZZZ", " L " + data.length());
				if (data.length() > 0) {
					String newType = data.getJSONObject(0).getString(
							"event_type");
					String reward_status = data.getJSONObject(0).getString(
							"reward_status");
					String display_flag = data.getJSONObject(0).getString(
							"display_flag");
					String allowappexists = data.getJSONObject(0).getString(
							"allowappexists");
					reward_display = data.getJSONObject(0).getString(
							"reward_display");
					TextView textView_videoresult = (TextView) rootView
							.findViewById(RTools
									.getId("textView_videoresult"));
					LinearLayout showvideoresult = (LinearLayout) rootView
							.findViewById(RTools.getId("showvideoresult"));
					String interval_cnt = data.getJSONObject(0).getString(
							"interval_cnt");
					// Only event type "1" plays a video; for any other type, nothing happens after
					// the common fields are read.
					if (newType.equalsIgnoreCase("1")) {
						String name = data.getJSONObject(0).getString("name");
						String thumbnail_img = data.getJSONObject(0).getString(
								"thumbnail_img");
						String long_desc = data.getJSONObject(0).getString(
								"long_desc");
						String next_url_2 = data.getJSONObject(0).getString(
								"next_url_2");
						String minimum_action_sec = data.getJSONObject(0).getString(
								"minimum_action_sec");
						// Server seconds become milliseconds: "15" gives 15000, the unit of
						// VideoView.getCurrentPosition.
						minimum_action_ms = Integer
								.parseInt(minimum_action_sec) * 1000;
						link = data.getJSONObject(0).getString(
								"next_url_1");
						String idx = data.getJSONObject(0).getString("idx");
						// The insert is recorded before the video task starts.
						rewardFuntion.acTionInsert(idx, newType, interval_cnt,
								"1");
						new BackgroundAsyncTask().execute(link);
					}

				} else {
					String remark = jsonObject.getJSONObject("response")
							.getString("remark");
					Utility.getDailog(getActivity(), remark,
							"Reward Center", "Back");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void callBackActionUpDate_Video() {
		apiRewardCenter
				.setClaaBackRewardCenterActionUpDateVideo(new RewardCenterActionUpDateVideoListener() {
					@Override
					public void onSuccess(int requestCode, String response) {
						// The update reply is only logged.
						Log.d(TAG, response);
					}
				});
	}

	private void getDailog() {
		new AlertDialog.Builder(getActivity())
				.setTitle("Reward Center")
				.setMessage("You get " + reward_display)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * The background step only parses the link and publishes it. All VideoView work happens in
	 * onProgressUpdate, which AsyncTask runs on the UI thread.
	 */
	public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The progress dialog stays open until onPrepared dismisses it. It is cancelable, so
			// the user can close it sooner.
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading, Please Wait...");
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected void onProgressUpdate(Uri... uri) {
			try {
				MediaController mediaController = new MediaController(
						getActivity());
				mediaController.setAnchorView(videoView);

				mediaController.setMediaPlayer(videoView);
				// Parses the link field rather than the published Uri. Both hold the same text
				// because setData passes link to execute.
				Uri video = Uri.parse(link);

				videoView.setMediaController(null);
				videoView.setVideoURI(video);
				videoView.requestFocus();

				videoView
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							// Playback starts only after the player is prepared, which is also
							// when the loading dialog closes.
							public void onPrepared(MediaPlayer mp) {
								videoView.start();
								dialog.dismiss();
							}
						});
				// Poll playback once a second; show the skip button after the minimum watch time
				timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						// TimerTask runs on the Timer's own thread. Posting moves the position
						// check onto the UI thread, where the VideoView and the button can be
						// touched.
						videoView.post(new Runnable() {

							@Override
							public void run() {
								// Compares milliseconds to milliseconds: minimum_action_ms was
								// scaled by 1000, so "15" from the server waits until 15000 ms of
								// playback.
								if (videoView.getCurrentPosition() >= minimum_action_ms) {
									buttonskip.setVisibility(View.VISIBLE);
									cancelProgressPolling();
								}

							}
						});
					}
				}, 0, 1000);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}

		private void cancelProgressPolling() {
			if (timer != null) {
				timer.cancel();
			}
			// Clearing the field makes the null check in onDestroyView skip a second cancel.
			timer = null;
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// If no argument is given, the index error is caught and nothing is published, so
				// playback never starts.
				Uri uri = Uri.parse(params[0]);
				publishProgress(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
