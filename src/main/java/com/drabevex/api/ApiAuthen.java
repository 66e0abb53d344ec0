/*
 * Drives an Android client's sign-in, token upkeep, profile loading and payment web pages by
 * sending requests through ApiFunction and handling every reply in the inner CallBack, which picks
 * a handler by request code. Many flows take two round trips: a first request fetches the server's
 * unix time or the user's IP address, and the global selectors TDPGlobal.CheckChanal and
 * TDPGlobal.ChekIP, set before that request, choose the follow-up call. State is shared through
 * TDPGlobal fields (TOKEN, UID, APP_ID, SECRET_KEY, code), through cached text files such as
 * tokenFile.txt, UIDFile.txt and AccountMapFile.txt, and through static listeners and the static
 * Context, which every instance shares. Handlers parse the JSON replies, update that shared state
 * and then notify whichever listeners are registered, so listeners must be registered before a
 * flow starts.
 */
package com.drabevex.api;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.drabevex.GetAll.AccontMap;
import com.drabevex.authen.Authen_alert;
import com.drabevex.GetAll.UserProFile;
import com.drabevex.callback.AccontMapListener;
import com.drabevex.callback.CallBackAuthenShowDisPlay;
import com.drabevex.callback.CallBackChangePassWord;
import com.drabevex.callback.CallBackCheckAppDetial;
import com.drabevex.callback.CallbackGetOperatorName;
import com.drabevex.callback.CallbackPayMentListener;
import com.drabevex.callback.CheckIP;
import com.drabevex.callback.CheckSSL;
import com.drabevex.callback.ExpireResult;
import com.drabevex.callback.OnAuthenticationListener;
import com.drabevex.callback.OnCallBackListenerisValidToken;
import com.drabevex.callback.OnCallBackListenerisValidTokenOnbeCome;
import com.drabevex.callback.OnCallBackListenerisValidTokenStartOnly;
import com.drabevex.callback.OnCheckTokenListenerCallBlack;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.callback.OnMobileChargingListener;
import com.drabevex.callback.OnUserProFileListener;
import com.drabevex.callback.OngetCodeListener;
import com.drabevex.callback.OngetPointListener;
import com.drabevex.callback.OngetTokenListener;
import com.drabevex.callback.RequestFBAccessToken;
import com.drabevex.callback.UserProFileFaceBook;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.classsetget.ChangePassWord;
import com.drabevex.classsetget.UserProFileFacebook;
import com.drabevex.utility.Encrytor;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DeveloperStatus;
import com.drabevex.variable.TDPGlobal;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Thread only so that checkTokenValid can route through run(). Only the one-argument
 * constructor creates apiFunction, so instances built with the two-argument constructor cannot
 * issue requests.
 */
@SuppressLint("NewApi")
public class ApiAuthen extends Thread {
	private final String TAG = "<-- ApiAuthen -->";
	private OnAuthenticationListener onAuthenticationListener = null;
	private OnUserProFileListener onUserProFileListener = null;
	private OngetPointListener ongetPointListener = null;
	private OnCheckTokenListenerCallBlack onCheckTokenListenerCallBlack = null;
	private CallbackGetOperatorName callbackGetOperatorName = null;
	private CallBackCheckAppDetial callBackCheckAppDetial = null;
	private CallBackChangePassWord callBackChangePassWord = null;
	private OnCallBackListenerisValidToken onCallBackListenerisValidToken = null;
	private OnCallBackListenerisValidTokenOnbeCome onCallBackListenerisValidTokenOnbeCome = null;
	private OnCallBackListenerisValidTokenStartOnly onCallBackListenerisValidTokenStartOnly = null;
	private UserProFileFaceBook userProFileFaceBook = null;
	private CallBackAuthenShowDisPlay callBackAuthenShowDisPlay = null;
	private ExpireResult expireResult = null;
	private CheckIP checkIP = null;
	private ApiFunction apiFunction = null;
	/**
	 * The static listeners below are shared by every instance, so a registration through any
	 * instance replaces the previous one for all instances.
	 */
	static OnMobileChargingListener mobileListener = null;
	static OngetTokenListener OngetTokenListener = null;
	static OngetCodeListener OngetCodeListener = null;
	static AccontMapListener accontMapListener = null;
	static UserProFileLsitener userProFileLsitener = null;
	static UserProFileLsitener userProFileForPassAuthen = null;
	static RequestFBAccessToken requestFBAccessToken = null;
	static CallbackPayMentListener callbackPayMentListener = null;
	static CheckSSL checkSSL = null;
	/**
	 * Replaced by several entry points (isValidToken, checkTokenIn, getPoint and others), so
	 * toasts and cache reads use whichever context was passed most recently.
	 */
	static Context Context;
	static String DeviceToken = null;
	static String FBCT = null;
	/**
	 * Filled by getUserProfileResult on a successful reply and read by getUserProFilecc to build
	 * the UserProFile handed to listeners.
	 */
	String codeName, AvartarURL, UserName, AccountType, ProfileURL;
	String readTextToken;
	String resultTF = null;
	/**
	 * Deadline in epoch milliseconds for checkRequeToken; 0 means no window is open.
	 */
	static long tokenCheckedUntil = 0;
	/**
	 * Deadline in epoch seconds, not milliseconds, for checkRequeTokenOnbecome.
	 */
	static long onBecomeCheckedUntil = 0;
	String RefID;
	String AppID;
	Context Authen_Context;
	private ProgressDialog pDialog;

	private String username;
	private String email;
	private int getProfileType = 0;
	private String passwordWithMD5;
	/**
	 * Latest server unix time, written by the unix-time handlers and read when building hashes and
	 * URLs in the open* methods and in the change-password step.
	 */
	private String unixTime;
	private String Transac;
	private String referenceID;
	String gameCode, currency, itemname, referentID,
			checkBuyCoin, code, CheckSS, uid, timeStampPayment,
			transactionID_payment, CheckSS_Close;
	private boolean facebookLogin;
	private boolean guestLogin;
	private boolean liteorfull;
	double Pprice;
	String Pitem_name;
	DeveloperStatus status;
	int payment_group;
	String Pcurrency;
	String Ppayment_code;
	String Porder; // Order
	int price;
	private WebView payment_webview;
	private WebView webAuthenCenter;
	private WebView webmobile;
	private WebView buyCoinWebView;
	private String redirectURI;
	String username2;
	private String deviceID;
	String app_user_id;
	private boolean found = false;
	public SimpleDateFormat sdf_UnixTimeStamp;
	private String passold;
	private String passnew;
	private boolean checkToken = true;
	String Preference_id;
	String codeAuthen = "";
	Context authenContext;

	/**
	 * Registers a CallBack with ApiFunction so every reply comes back to this instance's handlers.
	 * Then it loads the app ID and secret from two cached files and decrypts them into TDPGlobal.
	 * When a file is absent, the matching global keeps its current value. Any decryption exception
	 * is printed and swallowed, so construction never fails because of the cache.
	 */
	public ApiAuthen(Context context) {
		Context = context;
		apiFunction = new ApiFunction(new CallBack(), this.Context);
		// Gives a 14-digit local timestamp with no separators, used only by urlAuthen.
		sdf_UnixTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			String plainText = "ENCRYPTION_KEY_PLACEHOLDER";
			String cleartextID = GetCacheDir.readAllCachedText(Context,
					"GGAPPID.txt");
			String cleartextSC = GetCacheDir.readAllCachedText(Context,
					"GGAPPSC.txt");
			if (cleartextID != null) {
				TDPGlobal.APP_ID = Encrytor.decrypt(plainText, cleartextID);
			}
			if (cleartextSC != null) {
				TDPGlobal.SECRET_KEY = Encrytor
						.decrypt(plainText, cleartextSC);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets only the formatter and authenContext, so apiFunction and the static Context stay as
	 * they were.
	 */
	public ApiAuthen(Context context, int ss) {
		sdf_UnixTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss");
		authenContext = context;
	}

	/**
	 * ChekIP 3 makes getUserIP call getShowAuthenDisplay once the IP arrives. That reply comes
	 * back as REQUEST_CODE_AUTHEN_SHOW_DISPLAY and reaches callBackAuthenShowDisPlay.
	 */
	public void authenShowDisplay() {
		TDPGlobal.ChekIP = 3;
		apiFunction.getIPAddress();
	}

	/**
	 * Returns true only inside a 180000 ms window opened by an earlier false result. Trace: at
	 * t=1000 the deadline is 0, so it returns false and sets 181000. At t=50000 it returns true.
	 * At t=200000 it returns false and resets to 0, so the next call also returns false and opens
	 * a new window. In checkTokenIn, true means the server check is skipped.
	 */
	private boolean checkRequeToken() {
		boolean result = false;
		long time = System.currentTimeMillis();
			if (tokenCheckedUntil == 0) {
				result = false;
				tokenCheckedUntil = 180000 + time;
			} else {
				if (time > tokenCheckedUntil) {
					result = false;
					tokenCheckedUntil = 0;
				} else {
					result = true;
				}
			}
		return result;
	}

	public void canRenewsToken(String minit) {

	}

	/**
	 * CheckChanal 2 sends the unix-time reply to close_payment together with transactionID_payment
	 * and the stored check value.
	 */
	public void getresult_payment(String check) {
		CheckSS_Close = check;
		TDPGlobal.CheckChanal = 2;
		apiFunction.getUnixTime();
	}

	/**
	 * Uses the development endpoint whenever CheckSS is non-null. The hash is md5 of
	 * app_id|transaction_id|timestamp|secret, and timeStampPayment is set only by the CheckChanal
	 * 1 branch of getUnixTime. setParameterPayment therefore has to complete its round trip first,
	 * which also stores payment_webview.
	 */
	public void openPayMent(String tranID_pay) {
		String api;
		if (CheckSS != null) {
			api = ApiList.apiPayment_Informationdev;
		} else {
			api = ApiList.apiPayment_Information;
		}
		String hashvalue = Utility.md5(TDPGlobal.APP_ID + "|" + tranID_pay + "|"
				+ timeStampPayment + "|" + TDPGlobal.SECRET_KEY);
		String postData = "app_id=" + TDPGlobal.APP_ID + "&" + "transaction_id="
				+ tranID_pay + "&" + "timestamp=" + timeStampPayment + "&"
				+ "hash_value=" + hashvalue;
		payment_webview.postUrl(api,
				EncodingUtils.getBytes(postData, "BASE64"));
	}

	/**
	 * ChekIP 1 leads to forceExpireToken with TDPGlobal.saveToken. The outcome reaches
	 * expireResult through getResultFORCEEXPIRETOKEN.
	 */
	public void forceExpireToken() {
		TDPGlobal.ChekIP = 1;
		apiFunction.getIPAddress();
	}

	/**
	 * The reply, REQUEST_CHECK_IP, is interpreted by getResultCheckIP and reported to checkIP.
	 */
	public void isVisibleGGCoin() {
		apiFunction.CheckIP();
	}

	public void AppDetailForGG(String url) {
		apiFunction.AppDetailForGG(url);
	}

	/**
	 * Reads the operator name from the device and sends it. The reply, REQUEST_GET_OPERRATERNAME,
	 * goes to callbackGetOperatorName.
	 */
	public void GGMobileOperator() {
		String operatorName = Utility.getOperaTerName(Context);
		apiFunction.GGMobileOperator(operatorName);
	}

	/**
	 * Reads the UID that getProfile caches in UIDFile.txt, with no server call.
	 */
	public String getUID() {
		return GetCacheDir.readAllCachedText(Context, "UIDFile.txt");
	}

	/**
	 * Stores the order and the web view for later steps. CheckChanal 1 makes the unix-time reply
	 * record timeStampPayment and request a payment transaction ID with these values.
	 */
	public void setParameterPayment(Double price, String item_name,
			String currency, String payment_code, String order,
			WebView paymenr_webview, String ss, String referentID,
			String app_user_id) {
		Pprice = price;
		Pitem_name = item_name;
		Pcurrency = currency;
		Ppayment_code = payment_code;
		Porder = order;
		payment_webview = paymenr_webview;
		CheckSS = ss;
		this.referentID = referentID;
		this.app_user_id = app_user_id;
		TDPGlobal.CheckChanal = 1;
		apiFunction.getUnixTime();
	}

	/**
	 * Loads the cached token and UID into the globals. With no cached token, the listener gets
	 * false at once and no request is sent. Otherwise the check is sent under
	 * REQUEST_CODE_CHECK_VALID_TOKEN, so only onCallBackListenerisValidToken hears the answer.
	 */
	public void isValidToken(Context aContext) {
		Context = aContext;
		readTextToken = GetCacheDir.readAllCachedText(aContext, "tokenFile.txt");
		TDPGlobal.TOKEN = readTextToken;
		TDPGlobal.UID = GetCacheDir.readAllCachedText(aContext, "UIDFile.txt");
		if (readTextToken == null) {
			if (onCallBackListenerisValidToken != null)
				onCallBackListenerisValidToken.onCheckToken(false);
		} else {
			TDPGlobal.TOKEN = readTextToken;
			CheckisValidToken(RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN);
		}
	}

	/**
	 * Same as isValidToken, but tagged with the start-only request code so that only
	 * onCallBackListenerisValidTokenStartOnly is notified.
	 */
	public void validTokenOnStartOnly(Context aContext) {
		Context = aContext;
		readTextToken = GetCacheDir.readAllCachedText(aContext, "tokenFile.txt");
		TDPGlobal.TOKEN = readTextToken;
		TDPGlobal.UID = GetCacheDir.readAllCachedText(aContext, "UIDFile.txt");
		if (readTextToken == null) {
			if (onCallBackListenerisValidTokenStartOnly != null)
				onCallBackListenerisValidTokenStartOnly.onCheckToken(false);
		} else {
			TDPGlobal.TOKEN = readTextToken;
			CheckisValidToken(RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONSTARTONLY);
		}
	}

	/**
	 * Same as isValidToken, but throttled by sec seconds. When a check is suppressed, no listener
	 * is called at all.
	 */
	public void validTokenOnBecome(Context aContext, int sec) {
		Context = aContext;
		readTextToken = GetCacheDir.readAllCachedText(aContext, "tokenFile.txt");
		TDPGlobal.TOKEN = readTextToken;
		TDPGlobal.UID = GetCacheDir.readAllCachedText(aContext, "UIDFile.txt");
		if (readTextToken == null) {
			if (onCallBackListenerisValidTokenOnbeCome != null)
				onCallBackListenerisValidTokenOnbeCome.onCheckToken(false);
		} else {
			TDPGlobal.TOKEN = readTextToken;
			if (checkRequeTokenOnbecome(sec)) {
				CheckisValidToken(RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONBECOME);
			}
		}
	}

	/**
	 * Returns true when a check should run, which is the opposite sense of checkRequeToken. Trace
	 * with sec=60: the first call at second 1000 returns true and sets 1060. A call at 1030
	 * returns false. A call at 1061 returns true and sets 1121. A time equal to the deadline still
	 * returns false.
	 */
	private boolean checkRequeTokenOnbecome(int sec) {
		boolean result = false;
		long time2 = System.currentTimeMillis() / 1000;
		if (onBecomeCheckedUntil == 0) {
			result = true;
			onBecomeCheckedUntil = time2 + sec;
		} else {
			if (time2 > onBecomeCheckedUntil) {
				result = true;
				onBecomeCheckedUntil = time2 + sec;
			} else {
				result = false;
			}

		}
		return result;
	}

	/**
	 * Sends the readTextToken field, so callers must load it from the cache first.
	 */
	private void CheckisValidToken(int requestCode) {
		apiFunction.CheckisValidToken(readTextToken, requestCode);
	}

	public void getUserProfileFacebook(String url) {
		apiFunction.getUserProfileFacebook(url);
	}

	/**
	 * With no cached token, the listener gets false. Inside a recent-check window, the profile is
	 * reloaded and true is reported without contacting the server. Otherwise checkTokenValid asks
	 * the server, and checkToken later decides between success, renewal and failure.
	 */
	public void checkTokenIn(Context aContext) {
		Context = aContext;
		readTextToken = GetCacheDir.readAllCachedText(aContext, "tokenFile.txt");
		TDPGlobal.TOKEN = readTextToken;
		TDPGlobal.UID = GetCacheDir.readAllCachedText(aContext, "UIDFile.txt");
		if (readTextToken == null) {
			if (onCheckTokenListenerCallBlack != null) {
				onCheckTokenListenerCallBlack.onCheckToken(false);
			}
		} else {
			TDPGlobal.TOKEN = readTextToken;
			if (checkRequeToken()) {
				getUserProfile();
				if (onCheckTokenListenerCallBlack != null) {
					onCheckTokenListenerCallBlack.onCheckToken(true);
				}
			} else {
				checkTokenValid();
			}
		}
	}

	/**
	 * Shows an indeterminate-style, non-cancelable progress dialog on the static Context. It is
	 * held in pDialog and not dismissed here.
	 */
	public void dialog() {
		this.pDialog = new ProgressDialog(Context);
		this.pDialog.setMessage("Setup Billing ...");
		this.pDialog.setIndeterminate(false);
		this.pDialog.setCancelable(false);
		this.pDialog.show();
	}

	/**
	 * The token is read through the static Context, while mContext is only forwarded to
	 * ApiFunction.
	 */
	public void editProfile(Context mContext, String key) {
		readTextToken = GetCacheDir.readAllCachedText(Context, "tokenFile.txt");
		apiFunction.editProfile(readTextToken, mContext, key);
	}

	/**
	 * Returns whatever ApiFunction's four-argument editProfile returns, passing an empty string as
	 * its last argument.
	 */
	public String editProfile(Context mContext, String key, String ss) {
		readTextToken = GetCacheDir.readAllCachedText(Context, "tokenFile.txt");
		return apiFunction.editProfile(readTextToken, mContext, key, "");
	}

	/**
	 * Calls run() directly rather than start(), so the check request is issued on the calling
	 * thread.
	 */
	public void checkTokenValid() {
		run();
	}

	/**
	 * super.run() does nothing here because neither constructor supplies a Runnable target. The
	 * real work is the token check, whose reply reaches checkToken.
	 */
	@Override
	public void run() {
		super.run();
		apiFunction.checkToken(readTextToken);
	}

	/**
	 * The IP is fetched only when TDPGlobal.USER_IP is null or empty. ChekIP 0 makes getUserIP
	 * store it and then call login. Later sign-ins in the same process reuse the stored IP and log
	 * in at once.
	 */
	public void authen(String username, String passwordWithMD5, String email,
			Context Context) {
		this.username = username;
		this.passwordWithMD5 = passwordWithMD5;
		this.email = email;
		Authen_Context = Context;
		if (TDPGlobal.USER_IP == null || TDPGlobal.USER_IP.isEmpty()) {
			TDPGlobal.ChekIP = 0;
			apiFunction.getIPAddress();
		} else {
			login();
		}
	}

	/**
	 * Uses the global token; the reply is reported through getPointResult.
	 */
	public void getPoint(Context mContext) {
		Context = mContext;
		apiFunction.getPoint(TDPGlobal.TOKEN);
	}

	/**
	 * Pairs the reference ID with the transaction ID that getmobileTime stored globally, so
	 * authenMobile's round trip must have completed first.
	 */
	public void getresult(String referenceID) {
		apiFunction.getresult(referenceID, TDPGlobal.transactionID);
	}

	public void setCallBackUserProfileFacebook(
			UserProFileFaceBook userProFileFaceBook) {
		this.userProFileFaceBook = userProFileFaceBook;

	}

	public void setCallCheckAppDetailForGG(
			CallBackCheckAppDetial callBackCheckAppDetial) {
		this.callBackCheckAppDetial = callBackCheckAppDetial;
	}

	/**
	 * This setter and the token, code, account-map, profile, mobile and Facebook-token setters
	 * write static fields, so they affect every instance.
	 */
	public void setCallBackPayMent(
			CallbackPayMentListener callbackPayMentListener2) {
		callbackPayMentListener = callbackPayMentListener2;
	}

	public void setCheckIP(CheckIP checkIP) {
		this.checkIP = checkIP;
	}

	// TelCoName
	public void setCallBackGetOperatorName(
			CallbackGetOperatorName callbackGetOperatorName) {
		this.callbackGetOperatorName = callbackGetOperatorName;
	}

	public void requestFBAccessTokenCallBlack(
			RequestFBAccessToken RequestFBAccessToken) {
		requestFBAccessToken = RequestFBAccessToken;
	}

	// Set CheckSSL

	public void setCheckSSL(CheckSSL checkSSL) {
		// checkSSL is static, so assigning it through this instance replaces the value for all
		// instances.
		this.checkSSL = checkSSL;
	}

	public void setCkectTokenCallBlack(
			OnCheckTokenListenerCallBlack onCheckTokenListenerCallBlack) {
		this.onCheckTokenListenerCallBlack = onCheckTokenListenerCallBlack;
	}

	public void setAuthenCallBackListener(
			OnAuthenticationListener onAuthenticationListener) {
		this.onAuthenticationListener = onAuthenticationListener;
	}

	public void setAuthenCallBackMobile(
			OnMobileChargingListener mobileListener) {
		this.mobileListener = mobileListener;
	}

	public void setUserProfile(OnUserProFileListener onUserProFileListener) {
		this.onUserProFileListener = onUserProFileListener;
	}

	public void setgetPoint(OngetPointListener OngetPointListener) {
		this.ongetPointListener = OngetPointListener;
	}

	public void setgetToken(OngetTokenListener OngetTokenListener) {
		this.OngetTokenListener = OngetTokenListener;
	}

	public void setgetCode(OngetCodeListener OngetCodeListener) {
		this.OngetCodeListener = OngetCodeListener;
	}

	public void setAccontMap(AccontMapListener AccontMapListener) {
		this.accontMapListener = AccontMapListener;
	}

	public void setUserProFileForPassAuthen(
			UserProFileLsitener userProFileForPassAuthen) {
		this.userProFileForPassAuthen = userProFileForPassAuthen;
	}

	public void setUserProFileCC(UserProFileLsitener UserProFileLsitener) {
		this.userProFileLsitener = UserProFileLsitener;
	}

	// gg_forceExpireToken
	public void setCallBackExpireToken(ExpireResult expireResult) {
		this.expireResult = expireResult;
	}

	// CheckisvalidToken
	public void setCallBackListenerisValidToken(
			OnCallBackListenerisValidToken onCallBackListenerisValidToken) {
		this.onCallBackListenerisValidToken = onCallBackListenerisValidToken;

	}

	public void setCallBackListenerisValidTokenOnBeCome(
			OnCallBackListenerisValidTokenOnbeCome onCallBackListenerisValidTokenOnbeCome) {
		this.onCallBackListenerisValidTokenOnbeCome = onCallBackListenerisValidTokenOnbeCome;

	}

	public void setCallBackListenerisValidTokenStartOnly(
			OnCallBackListenerisValidTokenStartOnly onCallBackListenerisValidTokenStartOnly) {
		this.onCallBackListenerisValidTokenStartOnly = onCallBackListenerisValidTokenStartOnly;

	}

	public void setCallBackAuthenShowDisPlay(
			CallBackAuthenShowDisPlay callBackAuthenShowDisPlay) {
		this.callBackAuthenShowDisPlay = callBackAuthenShowDisPlay;
	}

	public void setCallBackChangePassWord(
			CallBackChangePassWord callBackChangePassWord) {
		this.callBackChangePassWord = callBackChangePassWord;
	}

	/**
	 * RefID and AppID come from the last getProfile or readCachedAccountMap parse. The token
	 * listener is notified here as well, so in the getToken flow it can receive the same token
	 * more than once.
	 */
	public void getAccountMap() {
		AccontMap GGprofile = new AccontMap(TDPGlobal.UID, RefID,
				TDPGlobal.RefName, AppID, TDPGlobal.code, TDPGlobal.TOKEN);
		if (accontMapListener != null) {
			accontMapListener.onAuthenSuccess(GGprofile);
		}
		if (OngetTokenListener != null) {
			OngetTokenListener.onSuccessToken(TDPGlobal.TOKEN);
		}
	}

	/**
	 * The same UserProFile object is passed to both registered profile listeners.
	 */
	public void getUserProFilecc() {
		UserProFile GGprofile = new UserProFile(TDPGlobal.UID, AvartarURL,
				codeName, UserName, AccountType, ProfileURL);
		if (userProFileLsitener != null) {
			userProFileLsitener.onAuthenSuccess(GGprofile);
		}

		if (userProFileForPassAuthen != null) {
			userProFileForPassAuthen.onAuthenSuccess(GGprofile);
		}

	}

	/**
	 * codeAuthen is stored before the unix-time request because its reply
	 * (REQUEST_CODE_GET_UNIXTIME_ALL) reaches getUnixTimeBUYToken, which exchanges this code for
	 * the profile.
	 */
	public void authenWithCode(String code1) {
		if (OngetCodeListener != null)
			OngetCodeListener.onSuccessCode(code1);
		codeAuthen = code1;
		apiFunction.getUnixTimeByToken();
	}

	/**
	 * FBCT is kept statically until the FBT unix-time reply arrives. unixTimeFBT then sends it
	 * with that time, and getResultFBT receives the outcome.
	 */
	public void setFBT(String FBT) {
		FBCT = FBT;
		apiFunction.getUnixTimeFBT();

	}

	public void unixTimeFBT(String response) {
		String unixtime = apiFunction.getUnixTime(response);
		apiFunction.setFBT(FBCT, unixtime);
	}

	/**
	 * On a "true" result, the data.access_token value is cached in FBTA.txt before success is
	 * reported. On any other result, or on a parse error, the listener receives the raw reply.
	 */
	public void getResultFBT(String getResult) {
		Log.d(TAG, "getResult FBT received");
		try {
			JSONObject resultJSON = new JSONObject(getResult);
			if (resultJSON.getString("result").equalsIgnoreCase("true")) {
				String access_token = resultJSON.getJSONObject("data")
						.getString("access_token");
				GetCacheDir.writeAllCachedText(Context, "FBTA.txt",
						access_token);
				if (requestFBAccessToken != null) {
					requestFBAccessToken.didSuccessFBAccessToken(access_token);
				}
			} else if (requestFBAccessToken != null) {
				requestFBAccessToken.didFailureFBAccessToken(getResult);
			}
		} catch (JSONException e) {
			Log.d(TAG, e.toString());
			if (requestFBAccessToken != null) {
				requestFBAccessToken.didFailureFBAccessToken(getResult);
			}
		}

	}

	/**
	 * getProfileType is 0 unless setRequestProfileType has changed it.
	 */
	public void authenWithToken(String token) {
		apiFunction.getProfileByToken(token, getProfileType);
	}

	/**
	 * CheckChanal 0 sends the unix-time reply to the else branch of getUnixTime, which requests
	 * checkSSL. checkSSL then reads the fields stored here to pick and load the sign-in page in
	 * webView.
	 */
	public void authenCenter(String redirectURI, Boolean guestLogin,
			Boolean facebookLogin, WebView webView, Boolean liteorfull) {
		TDPGlobal.CheckChanal = 0;
		apiFunction.getUnixTime();
		this.redirectURI = redirectURI;
		this.deviceID = Utility.getDeviceID(this.Context);
		this.guestLogin = guestLogin;
		this.facebookLogin = facebookLogin;
		this.webAuthenCenter = webView;
		this.liteorfull = liteorfull;
	}

	/**
	 * The request carries TDPGlobal.RefName as the user name. The stored referenceID, status and
	 * webView are read later, when getmobileTime calls openmobileCenter.
	 */
	public void authenMobile(String gameCode, String itemname, String currency,
			int price, String referenceID, WebView webView,
			DeveloperStatus status) {
		this.deviceID = Utility.getDeviceID(Context);
		this.username2 = TDPGlobal.RefName;
		this.gameCode = gameCode;
		this.itemname = itemname;
		this.currency = currency;
		this.price = price;
		this.referenceID = referenceID;
		this.webmobile = webView;
		this.status = status;
		apiFunction.getMobileTransaction(username2, this.gameCode, itemname,
				currency, price, deviceID, referenceID, status);
	}

	/**
	 * Its unix-time reply reaches getUnixTimeBUYCOIN, which calls openbuyCoin. openbuyCoin reads
	 * the deviceID, payment_group, web view and checkBuyCoin set here.
	 */
	public void buyCoin(int payment_group, WebView buyCoinWebView,
			Context mcontext, String checkBuyCoin) {
		apiFunction.getUnixTimeBUYCOIN();
		this.deviceID = Utility.getDeviceID(mcontext);
		this.payment_group = payment_group;
		this.buyCoinWebView = buyCoinWebView;
		this.checkBuyCoin = checkBuyCoin;
	}

	/**
	 * Relies on TDPGlobal.USER_IP having been set, either earlier or by the ChekIP 0 branch of
	 * getUserIP.
	 */
	private void login() {
		apiFunction.authentication(username, passwordWithMD5, email,
				TDPGlobal.APP_ID, TDPGlobal.USER_IP);
	}

	/**
	 * Kept statically because getUserProfileResult sends it again after every successful profile
	 * load.
	 */
	public void AddDeviceToken(String DeviceToken) {
		this.DeviceToken = DeviceToken;
		apiFunction.addDeviceToken(this.DeviceToken, Context);
	}

	public void setRequestProfileType(int getProfileType) {
		this.getProfileType = getProfileType;
	}

	/**
	 * Two round trips in order: CheckChanal 5 makes the unix-time reply request the IP, and ChekIP
	 * 5 then sends both passwords with that IP and unixTime. callBackChangePassWord must be set
	 * beforehand because its handler calls it without a null check.
	 */
	public void getChangePassWord(String passold, String passnew) {
		TDPGlobal.CheckChanal = 5;
		TDPGlobal.ChekIP = 5;
		this.passold = passold;
		this.passnew = passnew;
		apiFunction.getUnixTime();
	}

	/**
	 * Chooses the follow-up by the global ChekIP, so only one IP-based flow should be pending at a
	 * time. A second flow started before the reply arrives changes which branch runs. Values other
	 * than 0, 1, 2, 3 and 5 do nothing.
	 */
	private void getUserIP(String response) {
		if (TDPGlobal.ChekIP == 0) {
			TDPGlobal.USER_IP = apiFunction.getUserIP(response);
			login();
		} else {

			if (TDPGlobal.ChekIP == 2) {
				String userIp_reNewToken = apiFunction.getUserIP(response);
				apiFunction.reNewToken(userIp_reNewToken);
			} else if (TDPGlobal.ChekIP == 1) {
				String UserIP_ForceToken = apiFunction.getUserIP(response);
				apiFunction.forceExpireToken(UserIP_ForceToken,
						TDPGlobal.saveToken, Context);
			} else if (TDPGlobal.ChekIP == 3) {
				String UserIP = apiFunction.getUserIP(response);
				apiFunction.getShowAuthenDisplay(UserIP);
			} else if (TDPGlobal.ChekIP == 5) {
				String UserIP = apiFunction.getUserIP(response);
				apiFunction.getChangePass(passold, passnew, UserIP, unixTime);
			}
		}

	}

	/**
	 * Always records unixTime first, then dispatches on the global CheckChanal: 1 requests a
	 * payment transaction, 2 closes a payment, 5 fetches the IP for a password change. Every other
	 * value, including the 0 set by authenCenter, requests the SSL check.
	 */
	public void getUnixTime(String response) {
		unixTime = apiFunction.getUnixTime(response);
		if (TDPGlobal.CheckChanal == 1) {
			timeStampPayment = unixTime;
			apiFunction.getPaymentTranID(Pprice, Pitem_name, Pcurrency,
					Ppayment_code, Porder, unixTime, CheckSS, referentID,
					app_user_id);
		} else if (TDPGlobal.CheckChanal == 2) {
			apiFunction.close_payment(transactionID_payment, unixTime,
					CheckSS_Close);

		} else if (TDPGlobal.CheckChanal == 5) {
			apiFunction.getIPAddress();
		} else {
			apiFunction.checkSSL();
		}
	}

	private void getResultAUTHENSHOWDISPLAY(String result, int requestCode) {
		if (callBackAuthenShowDisPlay != null) {
			callBackAuthenShowDisPlay.onResult(result);
		}
	}

	/**
	 * The time is stored before openbuyCoin because it is part of that method's hash and posted
	 * data.
	 */
	public void getUnixTimeBUYCOIN(String response) {
		unixTime = apiFunction.getUnixTime(response);
		openbuyCoin();
	}

	/**
	 * Exchanges the code saved by authenWithCode for a profile, using a fresh device ID and the
	 * server time.
	 */
	public void getUnixTimeBUYToken(String response) {
		this.deviceID = Utility.getDeviceID(Context);
		unixTime = apiFunction.getUnixTime(response);
		apiFunction.getProfileByCode(codeAuthen, unixTime, deviceID);
	}

	/**
	 * The transaction ID is published to TDPGlobal so that getresult can later send it with a
	 * reference ID.
	 */
	public void getmobileTime(String response) throws JSONException {
		Transac = apiFunction.getMobileTime(response);
		TDPGlobal.transactionID = Transac;
		openmobileCenter(this.referenceID, this.Transac);
	}

	/**
	 * Builds the same sign-in URL as openAuthenCenter, but timestamps it locally with
	 * sdf_UnixTimeStamp and uses TDPGlobal.redirectURI. The hash is md5 of
	 * DeviceID|timestamp|secret. It returns the URL without loading it.
	 */
	public String urlAuthen(boolean GTlogin, boolean FBlogin, String DeviceID) {
		String timeStamp = sdf_UnixTimeStamp.format(new Date());

		String hashvalue = Utility.md5(DeviceID + "|" + timeStamp + "|"
				+ TDPGlobal.SECRET_KEY);

		return String.format(ApiList.urlAuthenCenter,
				TDPGlobal.APP_ID, TDPGlobal.redirectURI, GTlogin, FBlogin,
				DeviceID, timeStamp, hashvalue);
	}

	/**
	 * The three openAuthenCenter variants differ only in the ApiList template. Each hashes
	 * deviceID|unixTime|secret using the server time from getUnixTime, and passes values in the
	 * order the template expects.
	 */
	private void openAuthenCenter() {
		String hashvalue = Utility.md5(deviceID + "|" + unixTime + "|"
				+ TDPGlobal.SECRET_KEY);
		String url = String.format(ApiList.urlAuthenCenter, TDPGlobal.APP_ID,
				redirectURI, guestLogin, facebookLogin, deviceID, unixTime,
				hashvalue);
		webAuthenCenter.loadUrl(url);
	}

	private void openAuthenCenterLite() {
		String hashvalue = Utility.md5(deviceID + "|" + unixTime + "|"
				+ TDPGlobal.SECRET_KEY);
		String urlAuthenCenterlite = String.format(ApiList.urlAuthenLite,
				TDPGlobal.APP_ID, redirectURI, guestLogin, facebookLogin,
				deviceID, unixTime, hashvalue);
		webAuthenCenter.loadUrl(urlAuthenCenterlite);
	}

	private void openAuthenCenterForHTTP() {
		String hashvalue = Utility.md5(deviceID + "|" + unixTime + "|"
				+ TDPGlobal.SECRET_KEY);
		String urlAuthenCenter = String.format(
				ApiList.urlAuthenCenterforhttps, TDPGlobal.APP_ID, redirectURI,
				guestLogin, facebookLogin, deviceID, unixTime, hashvalue);
		webAuthenCenter.loadUrl(urlAuthenCenter);
	}

	/**
	 * Picks the development endpoint only when status is DeveloperStatus.Dev. It hashes app
	 * ID|secret|transaction|reference and posts those fields as a form body to webmobile.
	 */
	private void openmobileCenter(String re, String tran) {
		String api;

		if (status == DeveloperStatus.Dev) {
			api = ApiList.mobilewebview;
		} else {
			api = ApiList.mobilewebviewPro;
		}
		String hashvalue = Utility.md5(TDPGlobal.APP_ID + "|" + TDPGlobal.SECRET_KEY
				+ "|" + Transac + "|" + referenceID);
		String.format(api, TDPGlobal.APP_ID, TDPGlobal.SECRET_KEY,
				Transac, referenceID, hashvalue);
		String postData = "AppID=" + TDPGlobal.APP_ID + "&" + "AppSecret="
				+ TDPGlobal.SECRET_KEY + "&" + "TranID=" + Transac + "&"
				+ "referenceID=" + referenceID + "&" + "encryptMsg="
				+ hashvalue;
		webmobile.postUrl(api, EncodingUtils.getBytes(postData, "BASE64"));

	}

	/**
	 * Uses the development endpoint whenever checkBuyCoin is non-null. The token is re-read from
	 * tokenFile.txt at this moment, so a renewal done after buyCoin was called is still picked up.
	 */
	@SuppressLint("NewApi")
	private void openbuyCoin() {
		String api;

		if (checkBuyCoin != null) {
			api = ApiList.apiBuyCoinforDEV;
		} else {
			api = ApiList.apiBuyCoin;
		}

		String token = GetCacheDir.readAllCachedText(Context,
				"tokenFile.txt");
		String hashvalue = Utility.md5(token + "|" + TDPGlobal.APP_ID + "|"
				+ payment_group + "|" + deviceID + "|" + unixTime + "|"
				+ TDPGlobal.SECRET_KEY);
		String postData = "token=" + token + "&" + "app_id="
				+ TDPGlobal.APP_ID + "&" + "payment_group=" + payment_group
				+ "&" + "device_id=" + deviceID + "&" + "timestamp="
				+ unixTime + "&" + "hash_value=" + hashvalue;
		buyCoinWebView.postUrl(api,
				EncodingUtils.getBytes(postData, "BASE64"));
	}

	/**
	 * TDPGlobal.code is written before the result is checked, so it is updated even on failure.
	 * Only a result equal to "False", ignoring case, counts as failure; any other value continues
	 * to authenWithCode. A missing result or code object raises JSONException and reaches
	 * onFailureCode.
	 */
	private void getCode(String jsonResult, int requestCode) {
		Log.d(TAG, "Code : " + jsonResult);
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			String result = jsonObject.getJSONObject("result").getString(
					"result");
			TDPGlobal.code = jsonObject.getJSONObject("code").getString("code");

			if (result.equalsIgnoreCase("False")) {
				String errMsg = jsonObject.getJSONObject("result").getString(
						"errormsg");

				if (TDPGlobal.dialog != null) {
					TDPGlobal.dialog.dismiss();
				}
				Toast.makeText(Context, errMsg, Toast.LENGTH_SHORT)
						.show();
				if (OngetCodeListener != null) {
					OngetCodeListener.onFailureCode(errMsg);
				}
			} else {
				String code = jsonObject.getJSONObject("code").getString("code");
				TDPGlobal.code = code;
				authenWithCode(code);
			}

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (OngetCodeListener != null) {
				OngetCodeListener.onFailureCode(e.toString());
			}
		}
	}

	private void getResultNoti(String jsonResult) {
		Log.d(TAG, "AddDeviceToken : " + jsonResult);
	}

	/**
	 * The token is stored globally and written to tokenFile.txt before result is inspected, so
	 * even a non-"true" reply that carries data.token replaces the cached token. data.app_code is
	 * read only so that its absence throws and is reported as a failure.
	 */
	private void getToken(String jsonResult, int requestCode) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			String result = jsonObject.getString("result");
			TDPGlobal.TOKEN = jsonObject.getJSONObject("data")
					.getString("token");
			jsonObject.getJSONObject("data").getString("app_code");
			GetCacheDir.writeAllCachedText(Context, "tokenFile.txt",
					TDPGlobal.TOKEN);
			GetCacheDir.readAllCachedText(Context, "tokenFile.txt");
			if (result.equalsIgnoreCase("true")) {
				if (OngetTokenListener != null) {
					OngetTokenListener.onSuccessToken(TDPGlobal.TOKEN);
				}
				authenWithToken(TDPGlobal.TOKEN);
			} else {
				// On a failed reply, the message is the result value and the received token joined
				// by " : ".
				String errMsg =result + " : " +TDPGlobal.TOKEN;
				if (TDPGlobal.dialog != null) {
					TDPGlobal.dialog.dismiss();
				}
				Toast.makeText(Context, errMsg,
						Toast.LENGTH_SHORT).show();

				if (OngetTokenListener != null) {
					OngetTokenListener.onFailureToken(errMsg);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (OngetTokenListener != null) {
				OngetTokenListener.onFailureToken(e.toString());
			}
		}
	}

	/**
	 * The raw reply is cached in AccountMapFile.txt first, so readCachedAccountMap can replay it
	 * later. data[0] must hold UID, RefName, RefID and AppID even when result is not "true";
	 * otherwise the JSONException path reports a failure instead of the remark.
	 */
	private void getProfile(String jsonResult, int requestCode) {
		try {

			JSONObject resultJSON = new JSONObject(jsonResult);
			GetCacheDir.writeAllCachedText(Context, "AccountMapFile.txt",
					jsonResult);

			String result = resultJSON.getString("result");
			JSONArray dataArray = resultJSON.getJSONArray("data");
			String uuid = dataArray.getJSONObject(0).getString("UID");
			TDPGlobal.UID = uuid;
			GetCacheDir.writeAllCachedText(Context, "UIDFile.txt", uuid);
			TDPGlobal.RefName = dataArray.getJSONObject(0)
					.getString("RefName");
			RefID = dataArray.getJSONObject(0).getString("RefID");

			AppID = dataArray.getJSONObject(0).getString("AppID");

			if (result.equalsIgnoreCase("true")) {

				if (accontMapListener != null)
					getAccountMap();
				getUserProfile();

			} else {
				String errMsg = resultJSON.getString("remark");
				if (TDPGlobal.dialog != null) {
					TDPGlobal.dialog.dismiss();
				}
				Toast.makeText(Context, errMsg, Toast.LENGTH_SHORT)
						.show();
				if (onAuthenticationListener != null) {
					onAuthenticationListener.onAuthenFail(errMsg);
				}

				AccontMap accontMap = new AccontMap(jsonResult);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (onAuthenticationListener != null) {
				onAuthenticationListener.onAuthenFail(e.toString());
			}
		}
	}

	public void getUserProfile() {
		apiFunction.getUserProfile();
	}

	/**
	 * Replays the cached account map to restore UID, RefName, RefID and AppID. When its result is
	 * "true", it notifies the account-map listener again. If the file is absent, nothing happens.
	 */
	private void readCachedAccountMap() {
		String readAccountMap = GetCacheDir.readAllCachedText(Context,
				"AccountMapFile.txt");

		if (readAccountMap != null) {

			JSONObject resultJSONget;
			try {
				resultJSONget = new JSONObject(readAccountMap);
				String result2 = resultJSONget.getString("result");
				JSONArray dataArray = resultJSONget.getJSONArray("data");
				String uuid = dataArray.getJSONObject(0).getString("UID");
				TDPGlobal.UID = uuid;
				TDPGlobal.RefName = dataArray.getJSONObject(0)
						.getString("RefName");
				RefID = dataArray.getJSONObject(0).getString("RefID");

				AppID = dataArray.getJSONObject(0).getString("AppID");
				if (result2.equalsIgnoreCase("true")) {
					if (accontMapListener != null)
						getAccountMap();
				}

			} catch (JSONException e) {
				Log.d(TAG, "AccoutMap : " + e.toString());
				if (onAuthenticationListener != null) {
					onAuthenticationListener.onAuthenFail(e.toString());
				}
			}

		}
	}

	/**
	 * Restores the cached account map first, so the account-map listener fires again on every
	 * profile reply. This reply uses capitalised keys (Data, Response, Result, Remark).
	 * Response.Remark is read before the branch, so it must be present even on success.
	 */
	public void getUserProfileResult(String respone, int requestCode) {
		readCachedAccountMap();
		try {
			JSONObject resultJSON = new JSONObject(respone);
			JSONObject data = resultJSON.getJSONObject("Data");
			JSONObject responseJSON = resultJSON.getJSONObject("Response");
			String result = responseJSON.getString("Result");
			String errMsg = responseJSON.getString("Remark");
			if (result.equalsIgnoreCase("true")) {
				String uid = data.getString("UID");
				AvartarURL = data.getString("AvatarURL");
				codeName = data.getString("CodeName");
				UserName = data.getString("Username");
				AccountType = data.getString("AccountType");
				// get().toString() accepts a non-string value; a JSON null becomes the text
				// "null".
				ProfileURL = data.get("ProfileURL").toString();
				Log.d(TAG, AccountType + " : " + ProfileURL);
				TDPGlobal.UID = uid;
				apiFunction.addDeviceToken(DeviceToken, Context);
				if (userProFileLsitener != null || userProFileForPassAuthen != null) {
					getUserProFilecc();
				}
				if (TDPGlobal.dialog != null) {
					TDPGlobal.dialog.dismiss();
				}
				// The alert is dismissed only when TDPGlobal.checkauthen is null and the alert is
				// currently showing.
				if (TDPGlobal.checkauthen == null && Authen_alert.alertD != null && Authen_alert.alertD.isShowing()) {
					Authen_alert.alertD.dismiss();
				}

			} else {

				Toast.makeText(Context, errMsg, Toast.LENGTH_SHORT).show();
				// On a failed reply, only userProFileLsitener is told; userProFileForPassAuthen is
				// not. Parse errors go to onUserProFileListener instead.
				if (userProFileLsitener != null) {
					userProFileLsitener.onAuthenFail(errMsg);
				}
				UserProFile userProFile = new UserProFile(respone);

			}

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (onUserProFileListener != null) {
				onUserProFileListener.onFail(e.toString());
			}
		}

	}

	/**
	 * resp_code is compared with "true", ignoring case. On success the listener receives the whole
	 * raw reply, not a parsed balance.
	 */
	public void getPointResult(String respone, int requestCode) {
		try {
			JSONObject resultJSON = new JSONObject(respone);
			String result = resultJSON.getString("resp_code");
			String resp_msg = resultJSON.getString("resp_msg");

			if (result.equalsIgnoreCase("true")) {
				if (ongetPointListener != null) {
					ongetPointListener.onSuccessPointBalance(respone);
				}
			} else {
				if (ongetPointListener != null) {
					ongetPointListener.onFailurePointBalance(resp_msg);
				}
			}

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (ongetPointListener != null) {
				ongetPointListener.onFailurePointBalance(e.toString());
			}
		}
	}

	private void getMobilewebView(String jsonResult, int requestCode) {
		try {
			JSONObject resultJSON = new JSONObject(jsonResult);
			// toString(1) indents each level by one space, and the replace turns the first space
			// after each newline into a tab. For a nested object holding "b":1, the inner line
			// becomes a tab followed by one space, and the closing brace line becomes a tab.
			String s = resultJSON.toString(1).replace("\n ", "\n\t");

			if (resultJSON.getString("Result").equalsIgnoreCase("true")) {
				if (mobileListener != null) {
					mobileListener.onAuthenSuccess(s);
				}
			} else {
				String errMsg = resultJSON.getString("Remark");
				if (mobileListener != null) {
					mobileListener.onAuthenFail(errMsg);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (mobileListener != null) {
				mobileListener.onAuthenFail(e.toString());
			}
		}
	}

	/**
	 * A token needs response.result and data.isvalid both "True" to count as valid. Any failure
	 * branch reports false only to onCheckTokenListenerCallBlack.
	 */
	public void checkToken(String respone, int requestCode) {

		try {
			JSONObject resultJSON = new JSONObject(respone);
			if (resultJSON.getJSONObject("response").getString("result")
					.equalsIgnoreCase("True")) {

				JSONObject getJSONData = resultJSON.getJSONObject("data");

				if (getJSONData.getString("isvalid").equalsIgnoreCase("True")) {
					String ExpireMinute = getJSONData
							.getString("ExpireMinute");
					String RemainMinute = getJSONData
							.getString("RemainMinute");
					// minit.txt holds a percentage of the token lifetime, defaulting to 20. A
					// non-numeric value makes parseInt throw NumberFormatException, which the
					// JSONException catch below does not handle.
					String mi = GetCacheDir
							.readAllCachedText(Context, "minit.txt");
					int minit;

					if (mi == null) {
						minit = 20;
					} else {
						minit = Integer.parseInt(mi.trim());
					}
					int expireMinute = Integer.parseInt(ExpireMinute);
					int remainMinute = Integer.parseInt(RemainMinute);

					// Integer division, e.g. minit 20 and ExpireMinute 60 give 12. RemainMinute 12
					// then renews the token, while 13 reports success and reloads the profile.
					int per = (minit * expireMinute) / 100;

					if (remainMinute <= per) {
						reNewToken();
					} else {
						if (OngetTokenListener != null) {
							OngetTokenListener
									.onSuccessToken(TDPGlobal.TOKEN);
						}
						if (onCheckTokenListenerCallBlack != null) {
							onCheckTokenListenerCallBlack.onCheckToken(true);
						}
						getUserProfile();
					}

				} else {

					if (onCheckTokenListenerCallBlack != null) {
						onCheckTokenListenerCallBlack.onCheckToken(false);

					}

				}

			} else {
				if (onCheckTokenListenerCallBlack != null) {
					onCheckTokenListenerCallBlack.onCheckToken(false);
				}
			}

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (onCheckTokenListenerCallBlack != null) {
				onCheckTokenListenerCallBlack.onCheckToken(false);
			}
		}
	}

	/**
	 * ChekIP 2 makes getUserIP call reNewToken with the fetched IP. The reply is handled by
	 * getResultRenewToken.
	 */
	public void reNewToken() {

		TDPGlobal.ChekIP = 2;
		apiFunction.getIPAddress();

	}

	/**
	 * The lite page is used whenever liteorfull is false, whatever the value of ISAC. With
	 * liteorfull true, an ISAC of "true" loads urlAuthenCenter and any other value loads
	 * urlAuthenCenterforhttps. When response.result is not "true", the raw reply is passed to
	 * onAuthenFail.
	 */
	public void checkSSL(String respone, int requestCode) {

		try {
			JSONObject resultJSON = new JSONObject(respone);

			if (resultJSON.getJSONObject("response").getString("result")
					.equalsIgnoreCase("true")) {

				String isAC = resultJSON.getJSONObject("data")
						.getString("ISAC");

				if (isAC.equalsIgnoreCase("true")) {
					if (liteorfull) {
						openAuthenCenter();
					}else{
						openAuthenCenterLite();
					}
				} else {
					if (liteorfull) {
						openAuthenCenterForHTTP();
					}else{
						openAuthenCenterLite();
					}
				}
			} else if (onAuthenticationListener != null) {
				onAuthenticationListener.onAuthenFail(respone);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (onAuthenticationListener != null) {
				onAuthenticationListener.onAuthenFail(e.toString());
			}
		}

	}

	/**
	 * Both isValid branches pass the TelCoMap value. When Response.Result is not "true", the
	 * listener is not called at all.
	 */
	public void getResultOperRateName(String respone, int requestCode) {
		try {
			JSONObject resultJSON = new JSONObject(respone);
			if (resultJSON.getJSONObject("Response").getString("Result")
					.equalsIgnoreCase("true")) {

				JSONObject data = resultJSON.getJSONObject("Data");
				String isValid = data.getString("isValid");
				String value = data.getString("TelCoMap");

				if (isValid.equalsIgnoreCase("true")) {
					if (callbackGetOperatorName != null) {
						callbackGetOperatorName.Result(value);
					}
				} else {
					if (callbackGetOperatorName != null) {
						callbackGetOperatorName.Result(value);
					}
				}

			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (callbackGetOperatorName != null) {
				callbackGetOperatorName.Result(e.toString());
			}
		}

	}

	public void editProFile(String respone) {
		Log.d("ResponeEditProFile", respone);
	}

	/**
	 * An ISO_2_Letter equal to "SA", ignoring case, yields false and any other value yields true.
	 * A missing field or an unparseable reply also yields false.
	 */
	public void getResultCheckIP(String respone, int requestCode) {
		try {
			JSONObject resultJSON = new JSONObject(respone);
			if (resultJSON.getString("ISO_2_Letter").equalsIgnoreCase("SA")) {
				if (checkIP != null) {
					checkIP.ResultCheck(false);
				}
			} else {
				if (checkIP != null) {
					checkIP.ResultCheck(true);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			if (checkIP != null) {
				checkIP.ResultCheck(false);
			}
		}
	}

	/**
	 * callBackCheckAppDetial must be registered before AppDetailForGG, since it is called without
	 * a null check. data is read before result, so a reply without a data array reports null with
	 * false. On success the app ID comes from data[0].List.Item[0].
	 */
	public void getResultAppDetailForGG(String respone) {
		JSONArray data;
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject(respone);
			data = jsonObject.getJSONArray("data");
			result = jsonObject.getString("result");
			if (result.equalsIgnoreCase("true")) {
				String appID = data.getJSONObject(0).getJSONObject("List")
						.getJSONArray("Item").getJSONObject(0)
						.getString("app_id");
				callBackCheckAppDetial.onSuccess(appID, true);
			} else {
				callBackCheckAppDetial.onSuccess(result, false);
			}

		} catch (JSONException e) {
			callBackCheckAppDetial.onSuccess(result, false);
			e.printStackTrace();
		}

		Log.d(TAG, "GAME DETAIL : " + respone);

	}

	/**
	 * Reports true only when response.result and data.expire_result are both "true"; every other
	 * case, including a parse error, reports false.
	 */
	public void getResultFORCEEXPIRETOKEN(String respone, int requestCode) {
		try {
			JSONObject jsonResult = new JSONObject(respone);
			if (jsonResult.getJSONObject("response").getString("result")
					.equalsIgnoreCase("true")) {
				if (jsonResult.getJSONObject("data")
						.getString("expire_result")
						.equalsIgnoreCase("true")) {

					if (expireResult != null) {
						expireResult.expireResult(true);
					}
				} else if (expireResult != null) {
					expireResult.expireResult(false);
				}
			} else if (expireResult != null) {
				expireResult.expireResult(false);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			e.printStackTrace();
			if (expireResult != null) {
				expireResult.expireResult(false);
			}
		}
	}

	/**
	 * This reply keeps result at the top level, unlike the nested response.result of the check
	 * replies. On success the new token replaces the global and cached copies, both listeners hear
	 * of it, and authenWithToken reloads the profile with it.
	 */
	public void getResultRenewToken(String respone, int requestCode) {
		try {
			JSONObject jsonResult = new JSONObject(respone);
			if (jsonResult.getString("result")
					.equalsIgnoreCase("true")) {

				TDPGlobal.TOKEN = jsonResult.getJSONObject("data").getString(
						"token");
				GetCacheDir.writeAllCachedText(Context, "tokenFile.txt",
						TDPGlobal.TOKEN);
				if (OngetTokenListener != null) {
					OngetTokenListener.onSuccessToken(TDPGlobal.TOKEN);
				}
				if (onCheckTokenListenerCallBlack != null) {
					onCheckTokenListenerCallBlack.onCheckToken(true);
				}
				authenWithToken(TDPGlobal.TOKEN);
			} else {
				if (onCheckTokenListenerCallBlack != null) {
					onCheckTokenListenerCallBlack.onCheckToken(false);
				}
			}

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			Log.e(TAG, "requestCode : " + requestCode);
			e.printStackTrace();
			if (onCheckTokenListenerCallBlack != null) {
				onCheckTokenListenerCallBlack.onCheckToken(false);
			}
		}
	}

	/**
	 * Each answer goes only to the listener whose request code matches the request that was sent.
	 * When response.result is not "True", no listener is called at all.
	 */
	private void getResultCheckIsvalidToken(String response, int requestCode) {
		try {
			JSONObject resultJSON = new JSONObject(response);
			if (resultJSON.getJSONObject("response").getString("result")
					.equalsIgnoreCase("True")) {

				if (resultJSON.getJSONObject("data").getString("isvalid")
						.equalsIgnoreCase("True")) {
					if (onCallBackListenerisValidToken != null
							&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN) {
						onCallBackListenerisValidToken.onCheckToken(true);
					}
					if (onCallBackListenerisValidTokenOnbeCome != null
							&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONBECOME) {
						onCallBackListenerisValidTokenOnbeCome
								.onCheckToken(true);
					}
					if (onCallBackListenerisValidTokenStartOnly != null
							&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONSTARTONLY) {
						onCallBackListenerisValidTokenStartOnly
								.onCheckToken(true);
					}
				} else {
					if (onCallBackListenerisValidToken != null
							&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN) {
						onCallBackListenerisValidToken.onCheckToken(false);
					}
					if (onCallBackListenerisValidTokenOnbeCome != null
							&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONBECOME) {
						onCallBackListenerisValidTokenOnbeCome
								.onCheckToken(false);
					}
					if (onCallBackListenerisValidTokenStartOnly != null
							&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONSTARTONLY) {
						onCallBackListenerisValidTokenStartOnly
								.onCheckToken(false);
					}

				}

			}

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			if (onCallBackListenerisValidToken != null
					&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN) {
				onCallBackListenerisValidToken.onCheckToken(false);
			}
			// CALLBACKONCOME
			if (onCallBackListenerisValidTokenOnbeCome != null
					&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONBECOME) {
				onCallBackListenerisValidTokenOnbeCome.onCheckToken(false);
			}
			// CALLBACKSTARTONLY
			if (onCallBackListenerisValidTokenStartOnly != null
					&& requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONSTARTONLY) {
				onCallBackListenerisValidTokenStartOnly.onCheckToken(false);
			}
		}

	}

	/**
	 * Needs data[0] with all five fields when result is "true". A missing field, or any parse
	 * error, reaches onFail with the exception message.
	 */
	private void getResultChangePass(String respone, int requestCode) {
		Log.d(TAG, "ChangePass response received");
		try {
			JSONObject jsonObject = new JSONObject(respone);
			String result = jsonObject.getJSONObject("response").getString(
					"result");
			String remark = jsonObject.getJSONObject("response").getString(
					"remark");
			if (result.equalsIgnoreCase("true")) {
				JSONObject json_data = jsonObject.getJSONArray("data")
						.getJSONObject(0);
				String uid = json_data.getString("uid");
				String username = json_data.getString("username");
				String email = json_data.getString("email");
				String newpasswordMD5 = json_data.getString("newpasswordmd5");
				String message = json_data.getString("message");

				ChangePassWord changePassWord = new ChangePassWord();
				changePassWord.setUid(uid);
				changePassWord.setUsername(username);
				changePassWord.setEmail(email);
				changePassWord.setNewpassword(newpasswordMD5);
				changePassWord.setMessage(message);

				callBackChangePassWord.onSuccess(changePassWord);
			} else {
				callBackChangePassWord.onFail(remark);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			callBackChangePassWord.onFail(e.getMessage());
		}

	}

	/**
	 * userProFileFaceBook must be registered before getUserProfileFacebook. A missing field makes
	 * it receive null instead of a partial profile.
	 */
	private void getResultUserProfileFacebook(String respone) {
		try {
			UserProFileFacebook userProFileFacebook = new UserProFileFacebook();
			JSONObject jsonObject = new JSONObject(respone);
			userProFileFacebook.setId(jsonObject.getString("id"));
			userProFileFacebook.setFirst_name(jsonObject
					.getString("first_name"));
			userProFileFacebook.setGender(jsonObject.getString("gender"));
			userProFileFacebook.setLast_name(jsonObject.getString("last_name"));
			userProFileFacebook.setLocale(jsonObject.getString("locale"));
			userProFileFacebook.setName(jsonObject.getString("name"));
			userProFileFacebook.setUsername(jsonObject.getString("username"));
			userProFileFaceBook.onResult(userProFileFacebook);
		} catch (JSONException e) {
			e.printStackTrace();
			userProFileFaceBook.onResult(null);
		}

	}

	/**
	 * Routes each successful reply to its handler by request code; codes not listed are ignored.
	 * All three valid-token codes share one handler, which separates them by the code.
	 */
	private class CallBack implements OnConnectAPIListener {

		@Override
		public void onSuccess(int requestCode, String response) {
			if (requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS) {
				getUserIP(response);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_CODE) {
				getCode(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_TOKEN) {
				getToken(response, requestCode);
			}

			else if (requestCode == RequestCode.REQUEST_CODE_CHECK_TOKEN) {
				checkToken(response, requestCode);

			} else if (requestCode == RequestCode.REQUEST_CODE_GET_PROFILE) {
				getProfile(response, requestCode);
			}

			else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME) {
				getUnixTime(response);

			} else if (requestCode == RequestCode.REQUEST_CODE_GET_mobile) {
				// A malformed transaction reply is reported to the mobile listener instead of
				// reaching getmobileTime's caller.
				try {
					getmobileTime(response);
				} catch (JSONException e) {
					e.printStackTrace();
					if (mobileListener != null) {
						mobileListener.onAuthenFail(e.toString());
					}
				}

			} else if (requestCode == RequestCode.REQUEST_CODE_GET_mobileWebView) {
				getMobilewebView(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME_BUYCOIN) {
				getUnixTimeBUYCOIN(response);
			}

			else if (requestCode == RequestCode.REQUEST_CODE_GET_USERPROFILE) {
				getUserProfileResult(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_POINT) {
				getPointResult(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_EDIT_PROFILE) {
				editProFile(response);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME_ALL) {
				getUnixTimeBUYToken(response);
			} else if (requestCode == RequestCode.REQUEST_CHECK__SSL) {
				checkSSL(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_ADD_DEVICE_TOKEN) {
				getResultNoti(response);
			} else if (requestCode == RequestCode.REQUEST_GET_OPERRATERNAME) {
				getResultOperRateName(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_CHECK_IP) {
				getResultCheckIP(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_APP_DETIAL_GG) {
				getResultAppDetailForGG(response);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME_FBT) {
				unixTimeFBT(response);
			} else if (requestCode == RequestCode.REQUEST_CODE_GET_FBT) {
				getResultFBT(response);
			} else if (requestCode == RequestCode.REQUEST_CODE_FORCEEXPIRE_TOKEN) {
				getResultFORCEEXPIRETOKEN(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_CODE_RENEW_TOKEN) {
				getResultRenewToken(response, requestCode);
			} else if (requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN) {
				getResultCheckIsvalidToken(response, requestCode);
			}
			else if (requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONSTARTONLY) {
				getResultCheckIsvalidToken(response, requestCode);
			}
			else if (requestCode == RequestCode.REQUEST_CODE_CHECK_VALID_TOKEN_ONBECOME) {
				getResultCheckIsvalidToken(response, requestCode);
			}
			else if (requestCode == RequestCode.REQUEST_CODE_AUTHEN_SHOW_DISPLAY) {
				getResultAUTHENSHOWDISPLAY(response, requestCode);
			}
			// CHANGEPASSWORD
			else if (requestCode == RequestCode.REQUEST_CODE_AUTHEN_CHANGE_PASS) {
				getResultChangePass(response, requestCode);
			}
			// FACEBOOK
			else if (requestCode == RequestCode.REQUEST_CODE_GET_USER_PROFILE_FACEBOOK) {
				getResultUserProfileFacebook(response);
			}
		}

		/**
		 * Every failed request, whatever its code, is reported to onAuthenticationListener, so
		 * point, payment or profile failures also arrive there. The toast is shown only when a
		 * global dialog exists, which is then dismissed.
		 */
		@Override
		public void onFail(int requestCode, String msgError) {
			Log.d(TAG, "onFail : " + msgError + "  requestCode : "
					+ requestCode);
			if (onAuthenticationListener != null) {
				onAuthenticationListener.onAuthenFail(msgError);
			}
			if (TDPGlobal.dialog != null) {
				TDPGlobal.dialog.dismiss();
				Toast.makeText(Context, msgError, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
