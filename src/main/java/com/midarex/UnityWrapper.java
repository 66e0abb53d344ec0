/*
 * Gives Unity scripts static entry points to start the MidaRex SDK, show or dismiss full-screen,
 * finish-screen, icon and banner overlays, and fetch or tap lists of ads. start parses the JSON
 * config into defaultConfig, and showIcon, showBanner and getAds copy those defaults before
 * applying their own JSON. Every call acts on UnityPlayer.currentActivity as it is at the time of
 * the call. Results go back to Unity through UnitySendMessage, addressed to the object named by
 * handlerName, so setHandlerName should run before anything that uses a listener. Integer type
 * codes pick the banner or ads class.
 */
package com.midarex;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Static bridge between Unity scripts and MidaRex; results go back to Unity through
 * UnitySendMessage to the object named by handlerName.
 */
public class UnityWrapper {

	public static final String LOG_TAG = "MidaRexSDK_Unity";
	
	public static final String WRAPPER_VERSION = "1.1.3";
	public static final String PLATFORM = "Unity";
	
	/**
	 * Method names on the Unity handler object that are called with the results of an ads request.
	 */
	private static final String HANDLER_ON_RECEIVE_ADS = "MidaRexListenerOnReceiveAds";
	private static final String HANDLER_ON_FAILED_TO_RECEIVE_ADS = "MidaRexListenerOnFailedToReceiveAds";
	
	/**
	 * Method names on the Unity handler object for screen listener events; the ON_FINISH variant
	 * is used only by listeners built for the finish screen.
	 */
	private static final String HANDLER_LISTENER_START_WAITING = "MidaRexListenerOnStartWaiting";
	private static final String HANDLER_LISTENER_SHOW_NOT_POSSIBLE = "MidaRexListenerOnShowNotPossible";
	private static final String HANDLER_LISTENER_SHOW_NOT_POSSIBLE_ON_FINISH = "MidaRexListenerOnShowNotPossibleOnFinish";
	private static final String HANDLER_LISTENER_SHOW = "MidaRexListenerOnShow";
	private static final String HANDLER_LISTENER_DISMISS = "MidaRexListenerOnDismiss";
	
	/**
	 * Type codes passed to DTViewConfig.setFromJSONString. In the banner switches, 4 and 5 pick
	 * their own classes, while 3 and every other code fall through to the plain banner.
	 */
	private static final int TYPE_DEFAULT = 0;
	private static final int TYPE_ICON = 1;
	private static final int TYPE_BANNER = 3;
	private static final int TYPE_LARGE_BANNER = 4;
	private static final int TYPE_LANDSCAPE_BANNER = 5;
	
	/**
	 * Type codes accepted by getAds, each mapped to one MidaRex ads class.
	 */
	private static final int TYPE_ADS_ICON = 11;
	private static final int TYPE_ADS_RECTANGLE = 12;
	private static final int TYPE_ADS_BANNER = 13;
	private static final int TYPE_ADS_LARGE_BANNER = 14;
	private static final int TYPE_ADS_LANDSCAPE_BANNER = 15;
	
	/**
	 * Only start assigns this field; showIcon, showBanner and getAds copy it as the base for their
	 * own settings.
	 */
	private static DTViewConfig defaultConfig;
	/**
	 * Target object name for every UnitySendMessage callback in this class; it starts empty and is
	 * replaced by setHandlerName.
	 */
	private static String handlerName = "";
	
	/**
	 * Listeners read the static field when they fire, not when they are built, so calling this
	 * again also redirects callbacks for shows that are already under way.
	 */
	public static void setHandlerName(String handlerName) {
		Log.d(LOG_TAG, "call setHandlerName(" + handlerName + ")");
		
		UnityWrapper.handlerName = handlerName;
		
	}
	
	/**
	 * Parses config under type 0 as the default settings and keeps them for later overlay calls,
	 * then starts the SDK with the full-screen orientation, the icon settings and the test flag.
	 */
	public static void start(String siteId, String config, boolean testMode) {
		
		Log.d(LOG_TAG, "call UnityWrapper.start(" + siteId + ", " 
						+ config + ", " 
						+ testMode + ")");
		
		Activity curActivity = UnityPlayer.currentActivity;
		
		// Each call replaces the previous defaults, so calling start again changes the base for
		// every later showIcon, showBanner and getAds call.
		defaultConfig = new DTViewConfig();
		defaultConfig.setFromJSONString(TYPE_DEFAULT, config);
		
		new MidaRex.Starter(curActivity, siteId).setFullScreenOrientation(defaultConfig.getFullScreenOrientation())
				.setIconNumber(defaultConfig.getIconNumber())
				.setIconOrientation(defaultConfig.getIconOrientation())
				.setIconPosition(defaultConfig.getIconPosition())
				.setIconSize(defaultConfig.getIconSize())
				.setTestMode(testMode)
				.start();
	}
	
	/**
	 * When useListener is false no UnityMidaRexListener is created, so this show sends no events
	 * to Unity; when it is true, events use the non-finish handler names.
	 */
	public static void showFullScreen(boolean useListener, boolean noWait) {
		
		Log.d(LOG_TAG, "call UnityWrapper.showFullScreen(" + useListener + ")");
		
		Activity curActivity = UnityPlayer.currentActivity;
		
		MidaRexListener listener = null;
		
		if (useListener) {
			listener = new UnityMidaRexListener(false);
		}
		
		new MidaRex.FullScreen(curActivity).setMidaRexListener(listener)
											 .setNoWait(noWait)
				 	 						 .show();
	}
	
	/**
	 * Works like showFullScreen but for the finish screen. Its listener is built with onFinish
	 * true, which changes only the handler name used when showing is not possible.
	 */
	public static void showFinishScreen(boolean useListener, boolean noWait) {
		
		Log.d(LOG_TAG, "call UnityWrapper.showFinishScreen(" + useListener + ")");
		
		Activity curActivity = UnityPlayer.currentActivity;
		
		MidaRexListener listener = null;
		
		if (useListener) {
			listener = new UnityMidaRexListener(true);
		}
		
		new MidaRex.FinishScreen(curActivity).setMidaRexListener(listener)
											   .setNoWait(noWait)
				 	 						   .show();
	}
	
	/**
	 * true closes the finish screen and false closes the full screen, which matches the flag a
	 * listener for that screen was built with.
	 */
	public static void dismissFullScreen(boolean onFinish) {
		Log.d(LOG_TAG, "call UnityWrapper.dismissFullScreen(" + onFinish + ")");
		
		if (onFinish) {
			MidaRex.FinishScreen.dismiss();
		}
		else {
			MidaRex.FullScreen.dismiss();
		}
	}
	
	/**
	 * Starts from a copy of the defaults set by start, applies config as type 1, and passes the
	 * resulting icon number, orientation, position and size to the overlay.
	 */
	public static void showIcon(String config) {
		
		Log.d(LOG_TAG, "call UnityWrapper.showIcon(" + config + ")");
		
		Activity curActivity = UnityPlayer.currentActivity;
		
		DTViewConfig cfg = new DTViewConfig(defaultConfig);
		cfg.setFromJSONString(TYPE_ICON, config);
		
		new MidaRex.Icon(curActivity).setIconNumber(cfg.getIconNumber())
				.setIconOrientation(cfg.getIconOrientation())
				.setIconPosition(cfg.getIconPosition())
				.setIconSize(cfg.getIconSize())
				.showOverlay();
	}
	
	public static void dismissIcon() {
		 
		Log.d(LOG_TAG, "call UnityWrapper.dismissIcon()");
		
		MidaRex.Icon.dismissOverlay();
	}

	public static void makeIconVisible(boolean visible) {
		
		Log.d(LOG_TAG, "call UnityWrapper.makeIconVisible(" + visible + ")");
		
		MidaRex.Icon.makeOverlayVisible(visible);
	}
	
	public static void changeIconPosition(String positionStr) {
		
		Log.d(LOG_TAG, "call UnityWrapper.changeIconPosition(" + positionStr + ")");
		
		// DTViewConfig turns the position string into the SDK's integer position before the
		// overlay moves.
		int position = DTViewConfig.decodePositionFromString(positionStr);
		MidaRex.Icon.changeOverlayPosition(position);
	}
	
	public static void refreshIcon() {
		
		Log.d(LOG_TAG, "call UnityWrapper.refreshIcon()");
		Activity curActivity = UnityPlayer.currentActivity;
		MidaRex.Icon.refresh(curActivity);
	}
	
	/**
	 * Type 4 shows a large banner and 5 a landscape banner; 3 and any other code show a plain
	 * banner. config is applied under the same type code before the fit-width and position
	 * settings are passed on.
	 */
	public static void showBanner(int type, String config) {
		
		Log.d(LOG_TAG, "call UnityWrapper.showBanner(" + type + "," + config + ")");
		
		Activity curActivity = UnityPlayer.currentActivity;
		
		DTViewConfig cfg = new DTViewConfig(defaultConfig);
		cfg.setFromJSONString(type, config);
		
		MidaRex.BannerBase banner;
		switch (type) {
		case TYPE_LARGE_BANNER:
			banner = new MidaRex.LargeBanner(curActivity);
			break;
		case TYPE_LANDSCAPE_BANNER:
			banner = new MidaRex.LandscapeBanner(curActivity);
			break;
		case TYPE_BANNER:
		default:
			banner = new MidaRex.Banner(curActivity);
			break;
		}
		
		banner.setBannerFitScreenWidth(cfg.isBannerFitScreenWidth())
			 .setBannerPosition(cfg.getBannerPosition())
			 .showOverlay();
	}
	
	/**
	 * Uses the same type mapping as showBanner, so passing the code the banner was shown with
	 * closes that banner.
	 */
	public static void dismissBanner(int type) {
		 
		Log.d(LOG_TAG, "call UnityWrapper.dismissBanner(" + type + ")");
		
		switch (type) {
		case TYPE_LARGE_BANNER:
			MidaRex.LargeBanner.dismissOverlay();
			break;
		case TYPE_LANDSCAPE_BANNER:
			MidaRex.LandscapeBanner.dismissOverlay();
			break;
		case TYPE_BANNER:
		default:
			MidaRex.Banner.dismissOverlay();
			break;
		}
		
	}

	public static void makeBannerVisible(int type, boolean visible) {
		
		Log.d(LOG_TAG, "call UnityWrapper.makeBannerVisible(" + type + ", " + visible + ")");
		
		switch (type) {
		case TYPE_LARGE_BANNER:
			MidaRex.LargeBanner.makeOverlayVisible(visible);
			break;
		case TYPE_LANDSCAPE_BANNER:
			MidaRex.LandscapeBanner.makeOverlayVisible(visible);
			break;
		case TYPE_BANNER:
		default:
			MidaRex.Banner.makeOverlayVisible(visible);
			break;
		}
	}
	
	public static void changeBannerPosition(int type, String positionStr) {
		
		Log.d(LOG_TAG, "call UnityWrapper.changeBannerPosition(" + type + ", " + positionStr + ")");
		
		int position = DTViewConfig.decodePositionFromString(positionStr);
		
		switch (type) {
		case TYPE_LARGE_BANNER:
			MidaRex.LargeBanner.changeOverlayPosition(position);
			break;
		case TYPE_LANDSCAPE_BANNER:
			MidaRex.LandscapeBanner.changeOverlayPosition(position);
			break;
		case TYPE_BANNER:
		default:
			MidaRex.Banner.changeOverlayPosition(position);
			break;
		}
	}
	
	public static void refreshBanner(int type) {
		
		Log.d(LOG_TAG, "call UnityWrapper.refreshIcon()");
		Activity curActivity = UnityPlayer.currentActivity;
		
		switch (type) {
		case TYPE_LARGE_BANNER:
			MidaRex.LargeBanner.refresh(curActivity);
			break;
		case TYPE_LANDSCAPE_BANNER:
			MidaRex.LandscapeBanner.refresh(curActivity);
			break;
		case TYPE_BANNER:
		default:
			MidaRex.Banner.refresh(curActivity);
			break;
		}
	}

	/**
	 * Each call builds its own group listener and picks the ads class from type 11 to 15. The ad
	 * count comes from config applied over a copy of the defaults.
	 */
	public static void getAds(int type, String config) {
		
		Log.d(LOG_TAG, "call UnityWrapper.getAds(" + type + "," + config + ")");
		
		DTViewConfig cfg = new DTViewConfig(defaultConfig);
		cfg.setFromJSONString(type, config);
		
		MidaRex.Ads ads = null;
		
		MidaRexAdGroupListener listener = new UnityMidaRexAdGroupListener();
		
		switch (type) {
		case TYPE_ADS_ICON:
			ads = new MidaRex.AdsIcon(listener); 
			break;
		case TYPE_ADS_RECTANGLE:
			ads = new MidaRex.AdsRectangle(listener); 
			break;
		case TYPE_ADS_BANNER:
			ads = new MidaRex.AdsBanner(listener); 
			break;
		case TYPE_ADS_LARGE_BANNER:
			ads = new MidaRex.AdsLargeBanner(listener); 
			break;
		case TYPE_ADS_LANDSCAPE_BANNER:
			ads = new MidaRex.AdsLandscapeBanner(listener); 
			break;
		}
		
		// Results from this request reach Unity only through the listener's two callbacks.
		ads.setAdNumber(cfg.getAdNumber()).get();
	}
	
	public static void tapAds(String downloadUrl, int campaignId, String packageName, String impressionId, int campaignType, String data) {
		Log.d(LOG_TAG, "call UnityWrapper.tapAds(" + downloadUrl + ", " + campaignId 
									+ ", " + packageName 
									+ ", " + impressionId 
									+ ", " + campaignType
									+ ", " + data + ")");
		
		// The tapped ad's fields are passed on unchanged, as Unity holds them after decoding the
		// JSON that onReceiveAds sent.
		MidaRexAd.tap(downloadUrl, campaignId, packageName, impressionId, campaignType, data);
	}
	
	/**
	 * Turns a JSON array of ads back into MidaRexAd objects. On malformed input it logs the error
	 * and returns the ads built before the failure. For example, an array whose third element is
	 * not an object gives a list of two, and a string that is not an array gives an empty list.
	 */
	public static synchronized List<MidaRexAd> buildListAdFromJson(String jsonMidaRexAds) {
		List<MidaRexAd> midaRexAds = new ArrayList<MidaRexAd>();
		
		try {
			JSONArray jsa = new JSONArray(jsonMidaRexAds);
			for (int i = 0; i < jsa.length(); i++) {
				midaRexAds.add(MidaRexAd.buildFromJSON(jsa.getJSONObject(i), ""));
			}
		}
		catch (JSONException jsone) {
			Log.e(LOG_TAG, "buildListAdFromJson() failed", jsone);
		}
		
		return midaRexAds;
	}
	
	public static String getPlatform() {
		return PLATFORM;
	}
	
	/**
	 * Sends an ads request's outcome to Unity as strings, either a JSON array of ads or a result
	 * code.
	 */
	static class UnityMidaRexAdGroupListener implements MidaRexAdGroupListener {

		@Override
		public void onReceiveAds(MidaRexAdGroup midaRexAdGroup) {
			Log.d(LOG_TAG, "MidaRexAdGroupListener onReceiveAds");
			
			// An ad whose conversion throws is logged and left out. For example, a group of five
			// with one failure sends an array of four.
			JSONArray jsonMessage = new JSONArray();
			for (int i = 0; i < midaRexAdGroup.size(); i++) {
				MidaRexAd midaRexAd = midaRexAdGroup.get(i);
				try {
					jsonMessage.put(midaRexAd.toJSONObject());
				}
				catch (JSONException jsone) {
					Log.e(LOG_TAG, "Failed to convert to json MidaRexAd for " + midaRexAd.getName());
				}
			}
			
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_ON_RECEIVE_ADS, jsonMessage.toString());
			
		}

		@Override
		public void onFailedToReceiveAds(int resultCode) {
			Log.d(LOG_TAG, "MidaRexAdGroupListener onFailedToReceiveAds");
			// The failure code is sent as its decimal string, for example 3 becomes "3".
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_ON_FAILED_TO_RECEIVE_ADS, String.valueOf(resultCode));
		}
		
	}
	
	/**
	 * Forwards full-screen and finish-screen events to Unity; the onFinish flag changes only the
	 * handler chosen in onShowNotPossible.
	 */
	static class UnityMidaRexListener implements MidaRexListener {

		private boolean onFinish = false;
		
		public UnityMidaRexListener(boolean onFinish) {
			this.onFinish = onFinish;
		}
		
		@Override
		public void onStartWaiting(Activity activity) {
			Log.d(LOG_TAG, "MidaRexListener onStartWaiting");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_START_WAITING, "");
		}

		@Override
		public boolean onShowNotPossible(Activity activity, int cause) {
			Log.d(LOG_TAG, "MidaRexListener onShowNotPossible " + cause);
			
			String handlerListener = HANDLER_LISTENER_SHOW_NOT_POSSIBLE;
			if (onFinish) {
				handlerListener = HANDLER_LISTENER_SHOW_NOT_POSSIBLE_ON_FINISH;
			}
			UnityPlayer.UnitySendMessage(handlerName, handlerListener, String.valueOf(cause));
			
			// The same value goes back to the SDK for every cause.
			return true;
		}

		@Override
		public void onShow(Activity activity) {
			Log.d(LOG_TAG, "MidaRexListener onShow");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_SHOW, "");
		}

		@Override
		public void onDismiss(Activity activity, int cause) {
			Log.d(LOG_TAG, "MidaRexListener onDismiss");
			// The dismiss cause goes to Unity as a decimal string, so the Unity side has to parse
			// it back to a number.
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_DISMISS, String.valueOf(cause));
		}
		
	}
}
