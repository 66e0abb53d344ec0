/*
 * Acts as the game-facing entry point of the SDK: a single static instance bound to the game's
 * Activity listens for the login broadcast, shows a floating menu overlay and reports the
 * logged-in user through NGamesAgentCallBack. create registers the receiver and stores the
 * callback; unless setPopShowConfig ran first, it also fetches button visibility flags from the
 * server into SPTools, and showPop reads the pop flag from there. A separate static FBShareHelper,
 * set up by createFacebook, backs the Facebook share, invite and like calls, and each of those
 * does nothing until it exists. The game must forward its Activity lifecycle events through
 * resume, pause, saveInstanceState, activityResult, restart, configurationChanged and destroy.
 */
package com.weldavel.game321sdk.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.weldavel.facebook.FacebookSdk;
import com.weldavel.facebook.appevents.AppEventsLogger;
import com.weldavel.facebook.login.LoginManager;
import com.weldavel.game321sdk.LoginActivity;
import com.weldavel.game321sdk.SelectBindActivity;
import com.weldavel.game321sdk.facebook.FBShareHelper;
import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.pop.PopMenuView;
import com.weldavel.game321sdk.pop.PopView;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.SPTools;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NGamesAgent {

	private Activity mActivity;
	private NGamesBroadcastReceiver mLoginBroadcast;
	/**
	 * Single shared instance: create builds it only when null and destroy clears it, so the next
	 * create binds a new Activity.
	 */
	private static NGamesAgent mNGamesAgent;
	private NGamesAgentCallBack mNGamesAgentCallBack;
	public static int REQUESTCODE_SHARE_PHOTOS=10;
	/**
	 * Static and separate from mNGamesAgent; createFacebook builds it and destroy releases it, and
	 * every Facebook wrapper checks it for null first.
	 */
	private static FBShareHelper mFBShareHelper;
	private PopView mPopView;
	
	/**
	 * Set by setPopShowConfig and never reset in this class; once true, create skips the server
	 * config so the local flags are not overwritten.
	 */
	public static boolean isPopLocalConfig = false;


	/**
	 * Language codes accepted by setConfigLang.
	 */
	public static final String LANG_CN = "zh_cn";
	public static final String LANG_EN = "en";
	public static final String LANG_FR = "fr";
	public static final String LANG_TH = "th";
	public static final String LANG_TW = "zh_tw";

	/**
	 * Called with the user built from the login broadcast extras; the receiver is registered
	 * without a handler, so this runs on the main thread.
	 */
	public interface NGamesAgentCallBack {
		void onLogin(UserInfo loginUserInfo);
	}

	private NGamesAgent(Activity activity) {
		mActivity = activity;
	}

	/**
	 * When an instance already exists it keeps the Activity it was built with, and the activity
	 * passed here then only serves the config fetch and Facebook init. onCreate runs on every call
	 * and unregisters any earlier receiver, so calling create twice does not leave two receivers.
	 */
	public static void create(Activity activity,
			NGamesAgentCallBack callBack) {
		if (mNGamesAgent == null) {
			mNGamesAgent = new NGamesAgent(activity);
		}
		mNGamesAgent.onCreate();
		mNGamesAgent.setNGamesAgentCallBack(callBack);
		
		// setPopShowConfig must be called before create for local flags to win; if called
		// afterwards, the server response may still turn flags back on.
		if (!isPopLocalConfig) {
			getSDKConfig(activity);
		}
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		
	}
	
	public static void createFacebook(Activity activity,  FBShareHelper.ShareCallBack shareCallBack,  FBShareHelper.InvitationCallBack invitationCallBack){
		if (mFBShareHelper == null) {
			mFBShareHelper = new FBShareHelper(activity, shareCallBack, invitationCallBack);
		}
		mFBShareHelper.onCreate();
	}

	/**
	 * 设置是否隐藏弹出窗口的按钮
	 * 
	 * @param isShowPop
	 *            是否显示主弹窗
	 * @param isShowRecharge
	 *            是否显示充值按钮
	 * @param isShowFB
	 *            是否显示fb
	 * @param isShowBahamut
	 *            是否显示巴哈姆特
	 */
	public static void setPopShowConfig(Activity activity, boolean isShowPop,
			boolean isShowRecharge, boolean isShowFB, boolean isShowBahamut) {
		LogUtil.d("config", "Pop Local");
		// All four flags are cleared first and then only the requested ones are set, so the result
		// matches the arguments exactly; (true, false, true, false) leaves only pop and Facebook
		// shown.
		isPopLocalConfig = true;
		SPTools.getInstance(activity).setShowPop(false);
		SPTools.getInstance(activity).setShowRecharge(false);
		SPTools.getInstance(activity).setShowFacebook(false);
		SPTools.getInstance(activity).setShowBahamut(false);
		if (isShowPop) {
			SPTools.getInstance(activity).setShowPop(true);
		}
		if (isShowRecharge) {
			SPTools.getInstance(activity).setShowRecharge(true);
		}
		if (isShowFB) {
			SPTools.getInstance(activity).setShowFacebook(true);
		}
		if (isShowBahamut) {
			SPTools.getInstance(activity).setShowBahamut(true);
		}
	}

	/**
	 * 设置语言
	 * 
	 * @param context
	 * @param lang
	 *            语言 参考 NGamesAgent LANG_CN LANG_EN LANG_FR LANG_TH LANG_TW
	 * 
	 */
	public static void setConfigLang(Context context, String lang) {
		NGameDefinition.setNGameLang(context, lang);
	}

	/**
	 * 设置日志开关
	 * 
	 * @param isDebug
	 *            true 显示日志
	 */
	public static void setDebugMode(boolean isDebug) {
		LogUtil.LOG = isDebug;
	}

	public static void getSDKConfig(final Activity activity) {
		LogUtil.d("config", "Pop Net");
		// Flags are cleared before the request, so a failed request, a non-OK code or malformed
		// JSON leaves every button hidden.
		SPTools.getInstance(activity).setShowPop(false);
		SPTools.getInstance(activity).setShowRecharge(false);
		SPTools.getInstance(activity).setShowFacebook(false);
		SPTools.getInstance(activity).setShowBahamut(false);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		NetWork netWork = new NetWork();
		// Posts to the gameIcon endpoint with no parameters; the outcome arrives in the callback
		// set below.
		netWork.asyncHttp(activity, "gameIcon", dataMap);
		netWork.setNetCallBack(new NetCallBack() {

			@Override
			public void onResult(int resultCode, String msg, String result) {
				LogUtil.d("config", result);
				if (resultCode == NetWork.REQUEST_RESULT_OK) {
					try {
						JSONObject resultJSON = new JSONObject(result);
						// getJSONObject throws when btns is missing, so the top-level data flag is
						// then left off as well; optInt gives 0 for any missing key.
						JSONObject btnsJson = resultJSON.getJSONObject("btns");
						int isShowRecharge = resultJSON.optInt("data");
						int isShowPop = btnsJson.optInt("main_btn");
						int isShowFB = btnsJson.optInt("fb_btn");
						int isShowBahamut = btnsJson.optInt("bahamut_btn");
						// Only exactly 1 turns a flag on:
						// {"data":1,"btns":{"main_btn":1,"fb_btn":0}} shows pop and recharge and
						// keeps Facebook and Bahamut hidden.
						if (isShowPop == 1) {
							SPTools.getInstance(activity).setShowPop(true);
						}
						if (isShowRecharge == 1) {
							SPTools.getInstance(activity).setShowRecharge(true);
						}
						if (isShowFB == 1) {
							SPTools.getInstance(activity).setShowFacebook(true);
						}

						if (isShowBahamut == 1) {
							SPTools.getInstance(activity)
									.setShowBahamut(true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});

	}

	/**
	 * 登录
	 * 
	 * @param activity
	 */
	public static void toLogin(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));

	}

	/**
	 * 绑定
	 * 
	 * @param activity
	 */
	public static void toBind(Activity activity) {
		activity.startActivity(new Intent(activity, SelectBindActivity.class));

	}

	/**
	 * 充值
	 * 
	 * @param activity
	 */
	public static void toRecharge(Activity activity) {
		PopMenuView.showRechargeDialog(activity);
	}

	/**
	 * facebook 粉丝
	 * 
	 * @param activity
	 */
	public static void toFacebookFans(Activity activity) {
		PopMenuView.showFacebookFans(activity);
	}

	/**
	 * 巴哈姆特论坛
	 * 
	 * @param activity
	 */
	public static void toBahamut(Activity activity) {
		PopMenuView.showBahamut(activity);
	}

	/**
	 * 设置充值界面需要用户的相关信息
	 * 
	 * @param userid
	 *            用户ID
	 * @param userType
	 *            用户类型
	 * @param sid
	 *            游戏服务器ID
	 * @param characterName
	 *            游戏角色名
	 */
	public static void setRechargeUserInfo(String userid, String userType,
			String sid, String characterName) {

		PopMenuView.setRechargeUserInfo(userid, userType, sid,
				characterName);
	}

	/**
	 * 获取充值使用的用户类型
	 * 
	 * @param userType
	 *            用户类型
	 * @return 用户类型 guest ngames facebook goodgames，无法识别时为 null
	 */
	public static String getRechargeUserType(String userType) {
		String type = null;
		if (TextUtils.isEmpty(userType)) {
			return type;
		}
		// Maps the numeric type string, so "2" gives facebook, any number outside 0 to 3 gives
		// null, and a non-numeric string makes parseInt throw NumberFormatException.
		switch (Integer.parseInt(userType)) {
		case 0:
			type = "guest";
			break;
		case 1:
			type = "ngames";
			break;
		case 2:
			type = "facebook";
			break;
		case 3:
			type = "goodgames";
			break;
		}
		return type;
	}

	/**
	 * facebook 超链接分享
	 * 
	 * @param contentTitle
	 *            标题
	 * @param contentDescription
	 *            描述
	 * @param contentURL
	 *            分享的连接 可以为空
	 * @param imageURL
	 *            分享的图片路径 可以为空
	 */
	public static void facebookShare(Activity activity, String contentTitle,
			String contentDescription, String contentURL, String imageURL) {
		// Does nothing unless createFacebook has run and destroy has not run since.
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebook(activity, contentTitle,
					contentDescription, contentURL, imageURL);
		}
	}
	
	public static void facebookSharePhotos(Activity activity, Bitmap photo){
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebookPhotos(activity,photo);
		}
	}
	
	public static void facebookSharePhotos(Activity activity, Uri photoUri){
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebookPhotos(activity,photoUri);
		}
	}
	
	public static void facebookSharePhotos(Activity activity, String photoPath){
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebookPhotos(activity,photoPath);
		}
	}

	
	/**
	 * invite friends to the app via Facebook
	 * @param appLinkUrl : app link url 
	 * @param previewImageUrl : preview image url
	 * 
	 */

	public static void facebookInvitation(String appLinkUrl,String previewImageUrl){
		if (mFBShareHelper != null) {
			mFBShareHelper.invitationApp(appLinkUrl,previewImageUrl);
		}
	}
	
	
	
	/**
	 * check sharePhotos is or not to support 
	 */
	public static boolean canFacebookSharePhotos(){
		boolean isCanShare = false;
		// Reports false while no helper exists.
		if (mFBShareHelper != null) {
			isCanShare = mFBShareHelper.canFacebookSharePhotos();
		}
		return isCanShare;
	}
	
	
	/**
	 * 清除Facebook Session
	 */
	public static void clearFacebookSession(){
		// Logs out through the Facebook LoginManager directly, so it works without createFacebook.
		LoginManager.getInstance().logOut();
	}

	

	/**
	 * 记录购买
	 * 
	 * @param context
	 *            记录支付的上下文，即app中的Activity的实例
	 * @param purchaseAmount
	 *            支付的总金额
	 * @param currencyCode
	 *            币种
	 */

	public static void facebookLogPurchase(Context context,
			double purchaseAmount, String currencyCode) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);

		// BigDecimal.valueOf goes through Double.toString, so 0.99 is logged as 0.99 and not its
		// binary expansion; Currency.getInstance throws IllegalArgumentException for a code that
		// is not ISO 4217.
		logger.logPurchase(BigDecimal.valueOf(purchaseAmount),
				Currency.getInstance(currencyCode));
	}

	/**
	 * 记录购买
	 * 
	 * @param context
	 *            记录支付的上下文，即app中的Activity的实例
	 * @param purchaseAmount
	 *            金额
	 * @param currencyCode
	 *            币种
	 * @param parameters
	 *            其他参数
	 */

	public static void facebookSavePurchase(Context context,
			double purchaseAmount, String currencyCode, Bundle parameters) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);

		// Same as facebookLogPurchase, but also passes the extra parameters bundle to the logger.
		logger.logPurchase(BigDecimal.valueOf(purchaseAmount),
				Currency.getInstance(currencyCode), parameters);
	}
	
	/**
	 * like a Facebook object
	 * @param objectId : object to like
	 * 
	 */

	public static void facebookLike(String objectId) {
		if (mFBShareHelper != null) {
			mFBShareHelper.facebookLike(objectId);
		}
	}
	

	public static void resume() {
		if (mFBShareHelper != null) {
			mFBShareHelper.onResume();
		}
		
	}

	public static void pause(){
		if (mFBShareHelper != null) {
			mFBShareHelper.onPause();
		}
	}

	public static void saveInstanceState(Bundle outState){
		if (mFBShareHelper != null) {
			mFBShareHelper.onSaveInstanceState(outState);
		}
	}

	public static void activityResult(int requestCode, int resultCode,
			 Intent data){
		if (mFBShareHelper != null) {
			mFBShareHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The Facebook helper is released before the agent, and both statics become null, so the
	 * wrappers are no-ops until create and createFacebook run again.
	 */
	public static void destroy() {
		if (mFBShareHelper != null) {
			mFBShareHelper.onDestroy();
			mFBShareHelper = null;
		}
		if (mNGamesAgent != null) {
			mNGamesAgent.onDestroy();
			mNGamesAgent = null;
		}
	}
	public static void restart(){
		if (mNGamesAgent != null) {
			mNGamesAgent.onRestart();
		}
	}
	

	public static void configurationChanged(Configuration newConfig) {
		if (mNGamesAgent != null) {
			mNGamesAgent.onConfigurationChanged(newConfig);
		}
	}
	public void onConfigurationChanged(Configuration newConfig) {
		// newConfig.locale supplies the language only for the log; the SDK language itself is
		// switched by NGameDefinition from the Activity.
		LogUtil.d("", "onConfigurationChanged:" + newConfig.locale.getLanguage());
		NGameDefinition.switchSDKLanguage(mActivity);
	}
	public void onCreate() {
		// A receiver from an earlier create is unregistered first so login broadcasts are not
		// delivered twice.
		if (mLoginBroadcast != null) {
			mActivity.unregisterReceiver(mLoginBroadcast);
			mLoginBroadcast = null;
		}
		mLoginBroadcast = new NGamesBroadcastReceiver();
		IntentFilter filter = new IntentFilter(NGameDefinition.ACTION_LOGIN);
		// From Android 13 the receiver is not exported: only the app's own login broadcast reaches it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mActivity.registerReceiver(mLoginBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mActivity.registerReceiver(mLoginBroadcast, filter);
		}
	}

	public void onRestart(){
		NGameDefinition.switchSDKLanguage(mActivity);
	}
	
	/**
	 * Shows the floating menu over the game's Activity once a player has logged in, when the
	 * show-pop flag is on.
	 */
	private void showPop() {
		// mPopView stays set after the first login, so later login broadcasts do not add a second
		// overlay; when the pop flag is off nothing is added, and the next login checks again.
		if (mPopView == null && SPTools.getInstance(mActivity).isShowPop()) {
			// Not focusable keeps key input with the game, not touch modal lets touches outside
			// the overlay reach the game window, and watch outside touch still reports them to the
			// overlay as outside events; the translucent format allows a transparent background.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
							| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
			// Top-left gravity makes the params' x and y offsets from the top-left corner of the
			// window.
			params.gravity = Gravity.LEFT | Gravity.TOP;
			mPopView = new PopView(mActivity);
			mActivity.getWindowManager().addView(mPopView, params);
			// The view receives the same params object it was added with.
			mPopView.setParams(params);
		}
	}

	public void onDestroy() {
		// The overlay must leave the window manager before mActivity is cleared, since removal
		// goes through that Activity.
		if (mPopView != null) {
			mPopView.closePopView();
			mActivity.getWindowManager().removeView(mPopView);
			mPopView = null;
		}
		mActivity.unregisterReceiver(mLoginBroadcast);
		mNGamesAgentCallBack = null;
		mLoginBroadcast = null;
		mActivity = null;
	}

	public void setNGamesAgentCallBack(
			NGamesAgentCallBack callBack) {
		mNGamesAgentCallBack = callBack;
	}

	class NGamesBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (NGameDefinition.ACTION_LOGIN.equals(intent.getAction())) {
				// The account type is stored on PopMenuView and its UI refreshed before the
				// overlay is shown and the game callback runs.
				PopMenuView.mAccountType = intent.getStringExtra("account_type");
				PopMenuView.updatePopViewUI();
				showPop();
				UserInfo userInfo = new UserInfo();
				userInfo.setId(intent.getStringExtra("id"));
				userInfo.setUserName(intent.getStringExtra("account"));
				userInfo.setUserType(intent.getStringExtra("account_type"));
				userInfo.setServiceToken(intent.getStringExtra("service_token"));
				userInfo.setEmail(intent.getStringExtra("email"));
				// broadcast_type defaults to 1 when the extra is absent.
				userInfo.setMessageType(intent.getIntExtra("broadcast_type",
						1));
				// With a null callback given to create, the login still updates the overlay, but
				// the game is not told.
				if (mNGamesAgentCallBack != null) {
					mNGamesAgentCallBack.onLogin(userInfo);
				}

			}
		}
	}
}
