/*
 * Builds request URLs and JSON bodies for a remote platform's token, payment, profile,
 * registration, password, wallet, free-coin and ad endpoints, and sends each one through
 * startConnection with a RequestCode so the shared OnConnectAPIListener can tell the replies
 * apart. Many methods sign their request with Utility.md5 over fields joined by "|", usually
 * ending with TDPGlobal.SECRET_KEY, and fill ApiList format templates with String.format. The
 * TDPGlobal values (APP_ID, UID, TOKEN, SECRET_KEY) are read when each method runs, so they must
 * be set before the call. A few helpers parse reply JSON for an IP, a UNIX time or a transaction
 * ID. editProfilePopup and onActivityResult share the mUploadMessage and mCapturedImageURI fields
 * for a WebView file upload, and the status field set by getMobileTransaction later picks
 * getresult's endpoint.
 */
package com.drabevex.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drabevex.callback.OnCheckTokenListenerCallBlack;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.utility.ConnectAPI;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DeveloperStatus;
import com.drabevex.variable.TDPGlobal;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ApiFunction {
	private final String TAG = "<-- ApiFunction -->";
	/**
	 * Every ConnectAPI built in startConnection gets this same listener, so it receives the reply
	 * to every request type; the request code is how it tells them apart.
	 */
	private OnConnectAPIListener onConnectAPIListener = null;
	private OnCheckTokenListenerCallBlack onCheckTokenListenerCallBlack = null;
	Context context = null;
	/**
	 * This is the same object as context, cast in the constructor; it is needed for
	 * startActivityForResult and Toast in the file chooser.
	 */
	final Activity activity;
	/**
	 * Stays null until getMobileTransaction stores a value; getresult compares it with Dev, so a
	 * null here selects the production close endpoint.
	 */
	DeveloperStatus status;

	/**
	 * Holds the WebView's pending file-input callback from openFileChooser until onActivityResult
	 * delivers a result and clears it.
	 */
	ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code for the image chooser; onActivityResult ignores results carrying any other
	 * code.
	 */
	int FILECHOOSER_RESULTCODE = 2888;
	/**
	 * Target file URI handed to the camera; onActivityResult falls back to it when the result
	 * intent is null.
	 */
	Uri mCapturedImageURI = null;

	public ApiFunction(OnConnectAPIListener mListener, Context mContext) {
		this.onConnectAPIListener = mListener;
		context = mContext;
		// The cast throws ClassCastException if the caller passes a non-Activity context such as
		// the application context.
		activity = (Activity) context;

	}

	public void reNewToken(String User_IP) {

		// ==== Make Hash Value =====
		String hashValue = Utility.md5(TDPGlobal.TOKEN.trim() + "|"
				+ TDPGlobal.APP_ID + "|" + User_IP + "|" + TDPGlobal.UID.trim()
				+ "|" + TDPGlobal.SECRET_KEY);

		// The argument order must match the template's placeholders, with the hash last; the same
		// trimmed token and UID used in the hash go into the URL so the server can recompute it.
		String url = String.format(ApiList.apiReNewsToken, TDPGlobal.TOKEN.trim(), TDPGlobal.APP_ID, 
				User_IP, TDPGlobal.UID.trim(), hashValue.trim());

		startConnection(url.trim(), null, RequestCode.REQUEST_CODE_RENEW_TOKEN);

	}
	
	/**
	 * The hash covers only the token and a fixed suffix, and the UID comes from TDPGlobal.saveUID
	 * rather than TDPGlobal.UID; the token and IP are trimmed in the URL but the token is hashed
	 * as given.
	 */
	public void forceExpireToken(String User_Ip , String token , Context mcContext){
		String hashValue = Utility.md5(token + "|"+ "LOKI");
		String urlforceExpireToken = String.format(ApiList.apiForce_Token.trim(), token.trim(), User_Ip.trim(), TDPGlobal.saveUID, hashValue.trim());
		startConnection(urlforceExpireToken.trim(), null, RequestCode.REQUEST_CODE_FORCEEXPIRE_TOKEN);
	}

	
	// ======= FBT
	public void getUnixTimeFBT() {
		// getUnixTime, getUnixTimeByToken and getUnixTimeBUYCOIN call this same endpoint; only the
		// request code differs, so the listener knows which flow asked for the time.
		startConnection("http://api.sdkhost.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUNIXTimeNow", null, RequestCode.REQUEST_CODE_GET_UNIXTIME_FBT);

	}
	public void setFBT(String fbt,String timestamp){
		String device_id =  Utility.getDeviceID(context);
		String reference_id = Utility.getreferenceID(context);
		
		// The digest is fbt|APP_ID|UID|timestamp|secret; the timestamp usually comes from the
		// reply to getUnixTimeFBT.
		String HashValue = Utility.md5(fbt + "|" + TDPGlobal.APP_ID + "|" + TDPGlobal.UID + "|" + timestamp + "|" + TDPGlobal.SECRET_KEY);
		// The URL carries the same five values that were hashed, in the same order.
		String urlDeGenerateFBATCode = String.format(ApiList.apiDeGenerateFBATCode, fbt, TDPGlobal.APP_ID, 
				TDPGlobal.UID, timestamp ,HashValue);
		startConnection(urlDeGenerateFBATCode.trim(), null, RequestCode.REQUEST_CODE_GET_FBT);
	}
	
	public void AppDetailForGG(String url){
		// The caller supplies the full URL; it is sent unchanged.
		startConnection(url, null, RequestCode.REQUEST_APP_DETIAL_GG);
	}
	// == PAYMENT ===
	public void getPaymentTranID(Double price, String item_name,
			String currency, String payment_code, String order,
			String timestamp,String check,String refID,String app_user_id) {
		
		// Check Dev or Pro
		String api = "";
		// Any non-null check value, whatever its content, selects the dev transaction endpoint;
		// only null selects production.
		if(check != null){
			api = ApiList.apiPaymentTransIDdev;
		}else{
			api = ApiList.apiPaymentTransID;
		}
		
		// Get Decive ID
		String device_id = Utility.getDeviceID(context);
		String reference_id = "";
		// A caller-supplied reference ID takes precedence over the one Utility derives from the
		// context.
		if(refID != null){
			reference_id = refID;
		}else{
			reference_id = Utility.getreferenceID(context);
		}
			
		// Only app id, price, currency, payment code and timestamp are signed. Item name, order,
		// device and user IDs are sent but not hashed. price is a Double, so 30 is hashed as the
		// text "30.0".
		String HashValue = Utility.md5(TDPGlobal.APP_ID + "|" + price + "|"
				+ currency + "|" + payment_code + "|" + timestamp + "|"
				+ TDPGlobal.SECRET_KEY);
		// There are eleven arguments and their order must match the template's placeholders; the
		// hash is last.
		String urlGetPayment_tranID = String.format(api, 
				TDPGlobal.APP_ID, item_name, price, currency, payment_code,	device_id, app_user_id, reference_id, timestamp, order, HashValue);

		startConnection(urlGetPayment_tranID, null, RequestCode.REQUEST_TRANID_PAYMENT);

	}

	public void close_payment(String transactionID, String timestamp,String check) {
		
		// Check Dev or Pro
		String api = "";
		// Same rule as getPaymentTranID: any non-null check selects the dev close endpoint.
		if(check != null){
			api = ApiList.apiclose_Payment_Informationdev;
		}else{
			api = ApiList.apiclose_Payment_Information;
		}
		
		
		 
		// Signs app id, transaction ID and timestamp with the secret; the same three values fill
		// the URL ahead of the hash.
		String HashValue = Utility.md5(TDPGlobal.APP_ID + "|"
				+ transactionID + "|" + timestamp + "|" + TDPGlobal.SECRET_KEY);
		String urlClosePayMent = String.format(api, TDPGlobal.APP_ID,
				transactionID, timestamp, HashValue);

		startConnection(urlClosePayMent, null, RequestCode.REQUEST_CLOSE_PAYMENT);
	}

	public void CheckIP() {
		// Uses a fixed URL with no parameters or signature.
		String urlCheckIP = ApiList.apiCheckIP;
		startConnection(urlCheckIP, null, RequestCode.REQUEST_CHECK_IP);

	}

	public void GGMobileOperator(String operatorName) {

		// The operator name is the only value substituted into the template.
		String urlGGMobileOperatorL = String.format(ApiList.apiGetOperator,
				operatorName);
		startConnection(urlGGMobileOperatorL, null,
				RequestCode.REQUEST_GET_OPERRATERNAME);

	}

	public void checkSSL() {
		// Also uses a fixed URL; the listener identifies the reply by REQUEST_CHECK__SSL.
		String urlCheckSSL = ApiList.apiCheckSSL;
		startConnection(urlCheckSSL, null, RequestCode.REQUEST_CHECK__SSL);

	}

	// ======= CHECKTOKEN
	synchronized void checkToken(String token) {
		// The method already holds this instance's monitor, and Java monitors are reentrant, so
		// the nested blocks take that same lock again without waiting.
		synchronized (this) {
			synchronized (this) {
				// The URL is built from TDPGlobal.TOKEN exactly as stored, without trimming.
				String urlcheckToken = String.format(ApiList.apiCheckToken,
						TDPGlobal.APP_ID, TDPGlobal.TOKEN);
				startConnection(urlcheckToken, null,
						RequestCode.REQUEST_CODE_CHECK_TOKEN);
			}

		}
	}

	// ======= CHECKTOKEN
	public void CheckisValidToken(String token, int requestCode) {
		// Unlike checkToken, this uses the caller's token (trimmed) and the caller's request code,
		// so different flows can route the reply separately.
		String urlcheckToken = String.format(ApiList.apiCheckToken,
				TDPGlobal.APP_ID, token.trim());
		startConnection(urlcheckToken, null, requestCode);
	}

	// ======== GET POINT
	public void getPoint(String token) {
		// The digest is token|APP_ID|secret, with the token trimmed to match what goes into the
		// URL.
		String HashValue = Utility.md5(token.trim() + "|" + TDPGlobal.APP_ID
				+ "|" + TDPGlobal.SECRET_KEY);
		String urlGetPoint = String.format(ApiList.apigetPoint, token.trim(),
				TDPGlobal.APP_ID, HashValue);
		startConnection(urlGetPoint, null, RequestCode.REQUEST_CODE_GET_POINT);
	}

	// ==== EDIT PROFILE
	public void editProfile(String token, Context mContext, String key) {

		String encodedToken = null;
		String encodedAppID = null;
		String encodedKey = null;
		// UTF-8 support is required on every Java platform, so the catch is not expected to run;
		// if it did, the nulls would be formatted into the URL.
		try {
			encodedToken = URLEncoder.encode(token, "utf-8");
			encodedAppID = URLEncoder.encode(TDPGlobal.APP_ID, "utf-8");
			encodedKey = URLEncoder.encode(key, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Encoding first keeps characters such as "&" or "=" inside the token or key from breaking
		// the query string.
		String urleditProfile = String.format(ApiList.apiEdiProfile, encodedToken,
				encodedAppID, encodedKey);
		// The URL is opened by whatever app handles VIEW intents rather than inside this process.
		Intent browserIntent = new Intent("android.intent.action.VIEW",
				Uri.parse(urleditProfile));

		browserIntent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// NEW_TASK allows startActivity from a non-Activity context such as the application
		// context.
		browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(browserIntent);

	}

	/**
	 * Builds the same encoded URL as editProfile but returns it to the caller instead of launching
	 * it.
	 */
	public String editProfile(String token, Context mContext, String key, String ss) {

		String encodedToken = null;
		String encodedAppID = null;
		String encodedKey = null;
		try {
			encodedToken = URLEncoder.encode(token, "utf-8");
			encodedAppID = URLEncoder.encode(TDPGlobal.APP_ID, "utf-8");
			encodedKey = URLEncoder.encode(key, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String urleditProfile = String.format(ApiList.apiEdiProfile, encodedToken,
				encodedAppID, encodedKey);
	
		return urleditProfile;
		
	}

	private void editProfilePopup(String url) {

		// The dialog is built on context, which the constructor has already required to be an
		// Activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		WebView wv = new WebView(context);
		wv.loadUrl(url);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in the same view and returning true keeps navigation inside the
				// dialog instead of handing it to a browser.
				view.loadUrl(url);

				return true;
			}
		});

		// The openFileChooser methods below are not part of WebChromeClient's public API, so they
		// carry no @Override; they are matched by signature.
		wv.setWebChromeClient(new WebChromeClient() {
			// Offers the camera or an image picker for file inputs in the page
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				// Stored so that onActivityResult, which runs later on a separate call, can answer
				// the page's file input.
				mUploadMessage = uploadMsg;
				try {
					// The camera output goes under the public Pictures directory, and the folder
					// is created on first use.
					File imageStorageDir = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							"AndroidExampleFolder");
					if (!imageStorageDir.exists()) {
						imageStorageDir.mkdirs();
					}
					// The millisecond timestamp gives each capture its own name, for example
					// IMG_123456789.jpg.
					File file = new File(imageStorageDir + File.separator
							+ "IMG_" + String.valueOf(System.currentTimeMillis())
							+ ".jpg");
					mCapturedImageURI = Uri.fromFile(file);
					// When EXTRA_OUTPUT is set, the camera writes the image to that URI and may
					// return no data intent, which is why the URI is kept in mCapturedImageURI.
					final Intent captureIntent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							mCapturedImageURI);
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("image/*");
					Intent chooserIntent = Intent.createChooser(i,
							"Image Chooser");
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
							new Parcelable[] { captureIntent });
					// The result comes back to the hosting Activity; since this class is not an
					// Activity, that Activity has to pass it on to onActivityResult here.
					activity.startActivityForResult(chooserIntent,
							FILECHOOSER_RESULTCODE);
				} catch (Exception e) {
					// Any failure while preparing the chooser is only shown as a toast, and
					// mUploadMessage stays set.
					Toast.makeText(activity.getBaseContext(),
							"Exception:" + e, Toast.LENGTH_LONG).show();
				}
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				// The single-argument form delegates with an empty accept type, which the main
				// form does not read.
				openFileChooser(uploadMsg, "");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				// The three-argument form drops the capture hint and delegates in the same way.
				openFileChooser(uploadMsg, acceptType);
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				// Passes the message on to the three-argument overload, whose body is empty, so
				// page console output is discarded; returning true marks it as handled.
				onConsoleMessage(cm.message(), cm.lineNumber(), cm.sourceId());
				return true;
			}

			@Override
			public void onConsoleMessage(String message, int lineNumber,
					String sourceID) {
			}

		});

		alert.setView(wv);
		alert.show();

	}

	/**
	 * Completes the upload started in openFileChooser. A cancel delivers null, a gallery pick
	 * delivers the picked URI, and a camera capture with no intent delivers the saved file URI.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			// If no upload is pending, the method returns without touching anything.
			if (null == this.mUploadMessage)
				return;
			Uri result = null;
			try {
				// Any result other than RESULT_OK, such as a cancel, sends null so the page's file
				// input is released without a file.
				if (resultCode != Activity.RESULT_OK) {
					result = null;
				} else {
					// retrieve from the private variable if the intent is null
					result = intent == null ? mCapturedImageURI : intent
							.getData();
				}
			} catch (Exception e) {
				Toast.makeText(context, "activity :" + e,
						Toast.LENGTH_LONG).show();
			}
			// The callback is invoked even with null so the page's pending request finishes;
			// clearing it afterwards lets a later chooser register a fresh one.
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	// ======= getUserProfile
	public void getUserProfile() {

		// The profile is looked up by TDPGlobal.UID alone, with no hash.
		String urlgetUserProfile = String
				.format(ApiList.apiuserprofile, TDPGlobal.UID);
		startConnection(urlgetUserProfile, null,
				RequestCode.REQUEST_CODE_GET_USERPROFILE);
	}

	// ======= SET DEVICE ID
	public void addDeviceToken(String RegisterID, Context context) {

		// A missing UID defaults to "0", and the trimmed value is written back into the global, so
		// this call changes TDPGlobal.UID for later callers.
		if (TDPGlobal.UID == null) {
			TDPGlobal.UID = "0";
		}
		TDPGlobal.UID = TDPGlobal.UID.trim();
		String AppOS = "Android";
		String DeviceID = Utility.getDeviceID(context);

		// The fields are joined with no separators, so app id "7", UID "42", register ID "r" and
		// "Android" give "742rAndroid" followed by the secret key.
		String HashValue = Utility.md5(TDPGlobal.APP_ID + TDPGlobal.UID.trim()
				+ RegisterID + AppOS + TDPGlobal.SECRET_KEY);

		// ==== detech post ====
		HttpPost request = new HttpPost(ApiList.apiNotification2a);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");

		// ==== Create json data for post ====
		JSONStringer jsonData = null;
		try {
			// The body carries the same values as the hash plus DeviceID, which the hash leaves
			// out.
			jsonData = new JSONStringer().object().key("AppID")
					.value(TDPGlobal.APP_ID).key("UID")
					.value(TDPGlobal.UID.trim()).key("DeviceToken")
					.value(RegisterID).key("DeviceID").value(DeviceID)
					.key("AppOS").value(AppOS).key("HashValue")
					.value(HashValue).endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String json = jsonData.toString();

		@SuppressWarnings("unused")
		String url_addDeviceId = String.format(ApiList.apiNotification2a,
				TDPGlobal.APP_ID, TDPGlobal.UID, RegisterID, AppOS, HashValue);

		// The JSON body is sent to the ApiList.apiNotification2a string as it stands, not to a
		// formatted URL.
		startConnection(ApiList.apiNotification2a, json,
				RequestCode.REQUEST_ADD_DEVICE_TOKEN);
	}

	public void authentication(String username, String passwordWithMD5,
			String email, String appID, String userIP) {
		// The password is expected to be MD5-hashed by the caller already; all five values go into
		// the template with no signature.
		String urlAuthen = String.format(ApiList.apiAuthentication, username,
				passwordWithMD5, email, appID, userIP);
		startConnection(urlAuthen, null, RequestCode.REQUEST_CODE_GET_CODE);
	}
	
	
	// ========Http Post
		public void getresult(String referenceID, String transactionID) {
			
			String api = "";

			// status is whatever the last getMobileTransaction stored; before that call it is null
			// and the production endpoint is used.
			if(status == DeveloperStatus.Dev){
				api = ApiList.closemobilewebview;
			}else{
				api = ApiList.closemobilewebviewPro;
			}
			
			// The secret is in the second position here: APP_ID|secret|transactionID|referenceID.
			String encryptMsg = Utility.md5(TDPGlobal.APP_ID + "|" + TDPGlobal.SECRET_KEY + "|" + transactionID + "|" + referenceID );
			JSONStringer SetMobileChargingLog = null;
			try {
				SetMobileChargingLog = new JSONStringer()
						.object()
						.key("AppID")
						.value(TDPGlobal.APP_ID)
						.key("AppSecret")
						.value(TDPGlobal.SECRET_KEY)
						.key("transactionID")
						.value(transactionID)
						.key("ReferenceID")
						.value(referenceID)
						.key("encryptMsg")
						.value(encryptMsg)
						.endObject();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String datajson = SetMobileChargingLog.toString();
			// The same fields go both into the URL template and into the JSON body passed as post
			// data.
			String urlMoblieChanging = String.format(api, TDPGlobal.APP_ID,
					TDPGlobal.SECRET_KEY, transactionID,referenceID,encryptMsg);

			startConnection(urlMoblieChanging, datajson,RequestCode.REQUEST_CODE_GET_mobileWebView);
		}
	

	// ======= getProfile By Code
	private void getToken(String code, String UnixTimeStamp, String UUID) {

		// The digest is code|APP_ID|UUID|time|secret, while the URL takes code, APP_ID, UUID, time
		// and then the hash.
		String hashvalue = Utility.md5(code + "|" + TDPGlobal.APP_ID + "|"
				+ UUID + "|" + UnixTimeStamp + "|" + TDPGlobal.SECRET_KEY);
		String urlGetToken = String.format(ApiList.apiGetToken_v2, code,
				TDPGlobal.APP_ID, UUID, UnixTimeStamp, hashvalue);
		startConnection(urlGetToken, null, RequestCode.REQUEST_CODE_GET_TOKEN);

	}

	public void getProfileByCode(String code, String unixTime, String UUID) {
		// This is the public entry point; the private getToken does the signing and sending.
		getToken(code, unixTime, UUID);
	}

	// ======= getProfile lite by token
	public void getProfileByToken(String token, int getProfileType) {
		// The profile type is the fixed string "Profile", and the token is inserted untrimmed.
		String urlGetProfile = String.format(ApiList.apiGetLiteProfile,
				TDPGlobal.APP_ID, "Profile", token);
		startConnection(urlGetProfile, null,
				RequestCode.REQUEST_CODE_GET_PROFILE);
	}

	// ======= Get IP Address
	public void getIPAddress() {
		// Takes no parameters; getUserIP below extracts the "IP" field from the reply.
		startConnection("http://api.sdkhost.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUserIP", null, RequestCode.REQUEST_CODE_GET_IPADDRESS);
	}

	// ======= get UNIX TIME
	public void getUnixTime() {
		// getUnixTime(String) below reads the "UNIXTime" field from the reply.
		startConnection("http://api.sdkhost.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUNIXTimeNow", null, RequestCode.REQUEST_CODE_GET_UNIXTIME);
	}

	// ========GET UNIX TIME
	public void getUnixTimeByToken() {
		// Same endpoint as getUnixTime, under a different request code.
		startConnection("http://api.sdkhost.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUNIXTimeNow", null, RequestCode.REQUEST_CODE_GET_UNIXTIME_ALL);
	}
	public void getUnixTimeBUYCOIN() {
		// Same endpoint again, with the coin-purchase request code.
		startConnection("http://api.sdkhost.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUNIXTimeNow", null, RequestCode.REQUEST_CODE_GET_UNIXTIME_BUYCOIN);
	}

	// ========Http Post
	public void getMobileTransaction(String GUserID, String gameCode,
			String itemName, String currency, int price, String deviceID,
			String referenceID,DeveloperStatus status) {
		// Stored on the instance so a later getresult on this same object reaches the matching dev
		// or production close endpoint.
		this.status = status;
		
		String api = "";
		if(status == DeveloperStatus.Dev){
			api = ApiList.apiGetMobile;
		}else{
			 api = ApiList.apiGetMobilePro;
		}
		
		// price is an int here, so 30 is hashed as "30", unlike the Double "30.0" in
		// getPaymentTranID.
		String encryptMsg = Utility.md5(TDPGlobal.APP_ID + "|" + TDPGlobal.SECRET_KEY
				+ "|" + GUserID + "|" + gameCode + "|" + price + "|" + currency
				+ "|" + deviceID + "|" + referenceID);
		JSONStringer SetMobileChargingLog = null;
		try {
			SetMobileChargingLog = new JSONStringer()
					.object()
					.key("AppID")
					.value(TDPGlobal.APP_ID)
					.key("AppSecret")
					.value(TDPGlobal.SECRET_KEY)
					.key("GUserID")
					.value(GUserID)
					.key("gameCode")
					.value(gameCode)
					.key("itemName")
					.value(itemName)
					.key("currency")
					.value(currency)
					.key("price")
					.value(price)
					.key("deviceID")
					.value(deviceID)
					.key("ReferenceID")
					.value(referenceID)
					.key("encryptMsg")
					.value(encryptMsg)
					.endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String datajson = SetMobileChargingLog.toString();
		// Ten values fill the template, and the same data is also sent as the JSON body.
		String urlUnixMobile = String.format(api, TDPGlobal.APP_ID,
				TDPGlobal.SECRET_KEY, GUserID, gameCode,
				itemName, currency, price, deviceID, referenceID,encryptMsg);

		startConnection(urlUnixMobile, datajson,RequestCode.REQUEST_CODE_GET_mobile);
	}

	// ======= GETBANNER
	public void getBanner(int zoneID, int requestCode) {

		// The zone ID is the only template value; the caller picks the request code so that
		// several banner zones can be told apart.
		String urlGetBanner = String.format(ApiList.apiBannerZone, zoneID);
		startConnection(urlGetBanner, null, requestCode);

	}

	// ======== get coin balance
	public void getBalanceCoin(String jsonData) {

		// The caller's JSON string is posted unchanged to a fixed wallet URL.
		startConnection(
				"http://paymentapi.sdkhost.example/GG_wallet/GG_WalletService.svc/GG_Wallet/GetCoinBalanceAPI",
				jsonData, RequestCode.REQUEST_CODE_GET_BALANCE_COIN);
		String.format("http://paymentapi.sdkhost.example/GG_wallet/GG_WalletService.svc/GG_Wallet/GetCoinBalanceAPI",jsonData);
	}

	// ======== deduct coin
	public void deductCoin(String jsonData) {

		// Like getBalanceCoin, the caller builds and signs the JSON body.
		startConnection(
				"http://paymentapi.sdkhost.example/GG_wallet/GG_WalletService.svc/GG_Wallet/DeductCoinByAppAPI",
				jsonData, RequestCode.REQUEST_CODE_GET_DEDUCT_COIN);
	}

	// ===== deduct coin get result
	public void deductCoinGetResult(String jsonData) {

		// Posts the caller's JSON to fetch the outcome of an earlier deduction.
		startConnection(
				"http://paymentapi.sdkhost.example/GG_wallet/GG_WalletService.svc/GG_Wallet/GetDeductCoinResult ",
				jsonData, RequestCode.REQUEST_CODE_GET_DEDUCT_COIN_GET_RESULT);
	}

	/**
	 * Creates a new ConnectAPI for every request, passing the shared listener and context;
	 * URL-only calls pass null postData, and JSON calls pass the body as a string.
	 */
	private void startConnection(String url, String postData, int requestCode) {

		new ConnectAPI(url, postData, requestCode, this.onConnectAPIListener,
				context).startExecute();

	}

	// == GET IP ==
	public String getUserIP(String jsonResult) {

		String ip = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);

			// getString throws JSONException when "IP" is missing, so a missing field and
			// malformed JSON both end in the catch and a null return.
			ip = jsonObject.getString("IP");

		} catch (JSONException e) {
			Log.d(TAG, e.toString());

		}
		return ip;

	}

	// == GET UNIX TIME ==
	public String getUnixTime(String response) {

		String UNIXTime = null;
		try {
			JSONObject jsonObject = new JSONObject(response);

			// As with getUserIP, a missing "UNIXTime" or bad JSON is logged and the method returns
			// null.
			UNIXTime = jsonObject.getString("UNIXTime");

		} catch (JSONException e) {
			Log.d(TAG, e.toString());

		}
		return UNIXTime;

	}

	// ==== GET Transaction ON MOBILE
	public String getMobileTime(String response) throws JSONException {
		// Unlike the two parsers above, this one passes JSONException to the caller.
		JSONObject jsonObject = new JSONObject(response);

		JSONArray array = jsonObject.getJSONArray("Data");

		// Only the first element of "Data" is read; an empty array makes getJSONObject(0) throw
		// JSONException.
		JSONObject jsonData = array.getJSONObject(0);
		return jsonData.getString("transactionID");

	}

	public void getListFreeCoin(String unixTime, String ipAddress) {

		// Long.parseLong throws NumberFormatException for null or non-numeric input, so the time
		// reply must already be parsed; "12345" becomes 12345.
		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// Because "|" is a String, each + turns the numbers into text, giving
		// "483574|<device>|0|0|2|<ip>|12345|" followed by the fixed secret string.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + 0 + "|"
				+ 0 + "|" + 2 + "|" + ipAddress + "|" + unixTimeL + "|"
				+ "YOUR_FREE_COIN_SECRET");
		// The URL values appear in the same order as in the hash, with the hash appended last.
		String urlGetListFreeCoin = String.format(
				ApiList.apigetList_free, 483574, device_id, 0, 0, 2,
				ipAddress, unixTimeL, hash);
		
		startConnection(urlGetListFreeCoin, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN);

	}

	public void getListFreeCoin_Detail(String unixTime, String ipAddress,
			String idx, String even_type) {

		// Same numeric-time requirement as getListFreeCoin.
		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// Here idx and even_type replace the two zeros that getListFreeCoin hashes.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + idx
				+ "|" + even_type + "|" + 2 + "|" + ipAddress + "|"
				+ unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlGetListFreeCoin = String
				.format(ApiList.apigetOneEven_free, 483574, device_id,
						idx, even_type, 2, ipAddress, unixTimeL, hash);

		startConnection(urlGetListFreeCoin, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL);

	}

	/**
	 * Builds its URL from the reward package's ApiList, not this package's.
	 */
	public void getEvenFreeCoin(String unixTime, String ipAddress) {

		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// Unlike the list calls, this hash has no idx or event-type fields.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + 2 + "|"
				+ ipAddress + "|" + unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlGetEvenFreeCoin = String.format(
				com.drabevex.api.reward.ApiList.apiEvenFreeCoin, 483574, device_id, 2,
				ipAddress, unixTimeL, hash);

		startConnection(urlGetEvenFreeCoin, null,
				RequestCode.REQUEST_CODE_EVEN_FREECOIN);

	}

	public void getListFreeCoin_ActionInsert(String unixTime, String ipAddress,
			String idx, String even_type, String interval_cnt) {

		// A non-numeric unixTime throws before any request is made.
		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// interval_cnt takes the slot that holds the fixed 2 in the list calls.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + idx
				+ "|" + even_type + "|" + interval_cnt + "|" + ipAddress + "|"
				+ unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlActionInsert = String.format(
				com.drabevex.api.reward.ApiList.apiActionInsert, 483574, device_id,
				idx, even_type, interval_cnt, ipAddress, unixTimeL, hash);

		startConnection(urlActionInsert, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONINSERT);

	}

	public void getListFreeCoin_ActionInsert_Video(String unixTime, String ipAddress,
			String idx) {

		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// The video insert hash drops the event type and interval fields:
		// 483574|device|idx|ip|time|secret.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + idx
				+ "|" + ipAddress + "|" + unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlActionInsertVideo = String.format(
				com.drabevex.api.reward.ApiList.apiActionInsertVideo, 483574, device_id,
				idx, ipAddress, unixTimeL, hash);

		startConnection(urlActionInsertVideo, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONINSERT_VIDEO);

	}

	public void getListFreeCoin_ActionUpDate(String unixTime, String tranIDX) {

		// Same numeric-time requirement as the other free-coin calls.
		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// Only the transaction index and time are signed here, with no IP.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + tranIDX
				+ "|" + unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlActionUpDate = String.format(
				com.drabevex.api.reward.ApiList.apiActionUpdate, 483574, device_id,
				tranIDX, unixTimeL, hash);

		startConnection(urlActionUpDate, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONUPDATE);

	}

	public void getListFreeCoin_ActionUPdate_Video(String unixTime, long playTime,
			String idx) {

		// The time string is parsed here, while playTime already arrives as a long.
		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// playTime is signed in the slot where the non-video update puts nothing, giving
		// 483574|device|idx|playTime|time|secret.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + idx
				+ "|" + playTime + "|" + unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlActionUpDateVideo = String.format(
				com.drabevex.api.reward.ApiList.apiActionUpdateVideo, 483574, device_id,
				idx, playTime, unixTimeL, hash);

		startConnection(urlActionUpDateVideo, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONUPDATE_VIDEO);

	}

	public void getListEven_Highlight(String ipAddress, String unixTime) {

		// Note the parameter order: IP first, then time, which is the reverse of the other
		// free-coin methods.
		long unixTimeL = Long.parseLong(unixTime);

		String device_id = Utility.getDeviceID(context);
		// Same field layout as getEvenFreeCoin, sent with the highlight request code.
		String hash = Utility.md5(483574 + "|" + device_id + "|" + 2 + "|"
				+ ipAddress + "|" + unixTimeL + "|" + "YOUR_FREE_COIN_SECRET");
		String urlListEvenHighlight = String.format(
				com.drabevex.api.reward.ApiList.apiListEvenHighlight, 483574, device_id, 2,
				ipAddress, unixTimeL, hash);

		startConnection(urlListEvenHighlight, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_EVEN_HIGHLIGHT);

	}

	public void testOnstore() {

		// The app's own package name is the only template value.
		String urlOnStore = String.format(
				com.drabevex.api.reward.ApiList.apiOnStore, context.getPackageName());

		startConnection(urlOnStore, null,
				RequestCode.REQUEST_CODE_LIST_FREE_COIN_ONSTORE);

	}
	
	
	public void Register_Available_Username_Checking(String username){
		// Only the username is sent, with no hash; the built URL is logged before sending.
		String urlRegister_Available_Username_Checking = 
				String.format(ApiList.apiAuthun_Register_Available_Username_Checking , username);
		Log.d(TAG , urlRegister_Available_Username_Checking);
		startConnection(urlRegister_Available_Username_Checking, null,
				RequestCode.REQUEST_CODE_REGISTER_AVAILABLE_USERNAME_CHECKING);
	}
	
	
	/**
	 * The mobile number is the only template value.
	 */
	public void Available_Mobile_Number_Checking(String strMobileNo){
		String urlRegister_Mobile_Number_Checking = 
				String.format(ApiList.apiAuthun_Register_Available_Mobile_Number_Checking , strMobileNo);
		Log.d(TAG , urlRegister_Mobile_Number_Checking);
		startConnection(urlRegister_Mobile_Number_Checking, null,
				RequestCode.REQUEST_CODE_REGISTER_Available_Mobile_Number_Checking);
	}
	
	public void Register_Available_Mobile_Activation_Register(String userName , String pass , String mobilePhone , String strCountryCode , String ipAddress , String unixTime){
		
			// The plain password is MD5-hashed once here, and that digest goes both into the
			// signature and into the body.
			String passMD5 = Utility.md5(pass);
			// "@sso" is appended to the username in the hash and in the body alike, so "player1"
			// is signed and sent as "player1@sso".
			String hashValue = Utility.md5(userName + "@sso|" + passMD5 + "|" + mobilePhone + "|" + strCountryCode + "|" + ipAddress + "|" + TDPGlobal.APP_ID + "|" + unixTime + "|" + TDPGlobal.SECRET_KEY);
			
			JSONStringer ActivationRegister = null;
			try {
				
				ActivationRegister = new JSONStringer()
						.object()
						.key("strUsername")
						.value(userName + "@sso")
						.key("strPasswordMD5")
						.value(passMD5)
						.key("strMobileNo")
						.value(mobilePhone)
						.key("strCountryCode")
						.value(strCountryCode)
						.key("strCreateIP")
						.value(ipAddress)
						.key("strAppID")
						.value(TDPGlobal.APP_ID)
						.key("strUnixTime")
						.value(unixTime)
						.key("strHashValue")
						.value(hashValue)
						.endObject();
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The endpoint is a fixed string; every value travels in the JSON body.
			String urlRegister_Mobile_Activation_Register = ApiList.apiAuthun_Register_Mobile_Activation_Register;
			Log.d(TAG , urlRegister_Mobile_Activation_Register);
			startConnection(urlRegister_Mobile_Activation_Register, ActivationRegister.toString(),
					RequestCode.REQUEST_CODE_REGISTER_Mobile_Activation_Register);
			
	}
	
	
	
	public void Register_Available_apiAuthun_Register_Mobile_Activation_Request(String strUID ,String strMobileNo, String strCreateIP, String strUnixTime){
		// The digest is UID|mobile|IP|APP_ID|time|secret, matching the order of the body fields.
		String hashValue = Utility.md5(strUID + "|" + strMobileNo + "|" + strCreateIP + "|" + TDPGlobal.APP_ID + "|" + strUnixTime + "|" + TDPGlobal.SECRET_KEY);
		
		JSONStringer ActivationRegister = null;
		try {
			
			ActivationRegister = new JSONStringer()
					.object()
					.key("strUID")
					.value(strUID)
					.key("strMobileNo")
					.value(strMobileNo)
					.key("strCreateIP")
					.value(strCreateIP)
					.key("strAppID")
					.value(TDPGlobal.APP_ID)
					.key("strUnixTime")
					.value(strUnixTime)
					.key("strHashValue")
					.value(hashValue)
					.endObject();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String urlRegister_Mobile_Activation_Request = ApiList.apiAuthun_Register_Mobile_Activation_Request;
		Log.d(TAG , urlRegister_Mobile_Activation_Request);
		// The full JSON body is logged, including the hash.
		Log.d(TAG , ActivationRegister.toString());
		startConnection(urlRegister_Mobile_Activation_Request, ActivationRegister.toString(),
				RequestCode.REQUEST_CODE_REGISTER_Mobile_Activation_Request);
		
	}
	
	
	public void Register_Available_OTP_Active(String strUID , String strRefCode , String strOTP  , String strUpdateIP , String strUnixTime){
		// The OTP and reference code are signed along with the UID, IP, app ID and time.
		String hashValue = Utility.md5(strUID + "|" + strRefCode + "|" + strOTP + "|" + strUpdateIP + "|" + TDPGlobal.APP_ID + "|" + strUnixTime + "|" + TDPGlobal.SECRET_KEY);
		
		JSONStringer ActivationRegister = null;
		try {
			
			ActivationRegister = new JSONStringer()
					.object()
					.key("strUID")
					.value(strUID)
					.key("strRefCode")
					.value(strRefCode)
					.key("strOTP")
					.value(strOTP)
					.key("strUpdateIP")
					.value(strUpdateIP)
					.key("strAppID")
					.value(TDPGlobal.APP_ID)
					.key("strUnixTime")
					.value(strUnixTime)
					.key("strHashValue")
					.value(hashValue)
					.endObject();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String urlRegister_Mobile_Activation_OTP_Activation = ApiList.apiAuthun_Register_Mobile_OTP_Activation;
		Log.d(TAG , urlRegister_Mobile_Activation_OTP_Activation);
		startConnection(urlRegister_Mobile_Activation_OTP_Activation, ActivationRegister.toString(),
				RequestCode.REQUEST_CODE_REGISTER_Mobile_OTP_Activation);
		
		
	}
	
	public void Forgot_Password_Request(String strUsername , String strMobileNo , String strCreateIP , String strUnixTime){
		// The same "@sso" suffix is added to the username in the hash and in the body.
		String hashValue = Utility.md5(strUsername + "@sso" + "|" + strMobileNo + "|" + strCreateIP + "|" + TDPGlobal.APP_ID + "|" + strUnixTime + "|" + TDPGlobal.SECRET_KEY);
		
		JSONStringer jsonData = null;
		try {
			
			jsonData = new JSONStringer()
					.object()
					.key("strUsername")
					.value(strUsername + "@sso")
					.key("strMobileNo")
					.value(strMobileNo)
					.key("strCreateIP")
					.value(strCreateIP)
					.key("strAppID")
					.value(TDPGlobal.APP_ID)
					.key("strUnixTime")
					.value(strUnixTime)
					.key("strHashValue")
					.value(hashValue)
					.endObject();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String urlRegister_Mobile_Forgot_Password_Request = ApiList.apiAuthun_Register_Forgot_Password_Request;
		Log.d(TAG , urlRegister_Mobile_Forgot_Password_Request);
		Log.d(TAG , jsonData.toString());
		startConnection(urlRegister_Mobile_Forgot_Password_Request, jsonData.toString(),
				RequestCode.REQUEST_CODE_Forgot_Password_Request);
		
		
	}
	
	public void Forgot_Password_Reset(String strIDX ,String strUID, String strMobileNo, String strRefCode, String strOTP,  String strCreateIP , String strUnixTime){
		// Nine fields are signed, and each is also a key in the body, in the same order.
		String hashValue = Utility.md5(strIDX + "|" + strUID + "|" + strMobileNo + "|" + strRefCode + "|" + strOTP + "|" + strCreateIP + "|" + TDPGlobal.APP_ID + "|" + strUnixTime + "|" + TDPGlobal.SECRET_KEY);
		
		JSONStringer jsonData = null;
		try {
			
			jsonData = new JSONStringer()
					.object()
					.key("strIDX")
					.value(strIDX)
					.key("strUID")
					.value(strUID)
					.key("strMobileNo")
					.value(strMobileNo)
					.key("strRefCode")
					.value(strRefCode)
					.key("strOTP")
					.value(strOTP)
					.key("strCreateIP")
					.value(strCreateIP)
					.key("strAppID")
					.value(TDPGlobal.APP_ID)
					.key("strUnixTime")
					.value(strUnixTime)
					.key("strHashValue")
					.value(hashValue)
					.endObject();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String urlRegister_Mobile_Forgot_Password_Reset = ApiList.apiAuthun_Register_Forgot_Password_Reset;
		Log.d(TAG , urlRegister_Mobile_Forgot_Password_Reset);
		startConnection(urlRegister_Mobile_Forgot_Password_Reset, jsonData.toString(),
				RequestCode.REQUEST_CODE_Forgot_Password_Reset);
		
		
	}
	
	
	public void Forgot_Password_Checking(String strUsername , String strMobileNo,  String strUnixTime){
		// No IP is included here, unlike the forgot-password request.
		String hashValue = Utility.md5(strUsername + "@sso" + "|" + strMobileNo + "|" + TDPGlobal.APP_ID + "|" + strUnixTime + "|" + TDPGlobal.SECRET_KEY);
		
		JSONStringer jsonData = null;
		try {
			
			jsonData = new JSONStringer()
					.object()
					.key("strUsername")
					.value(strUsername + "@sso")
					.key("strMobileNo")
					.value(strMobileNo)
					.key("strAppID")
					.value(TDPGlobal.APP_ID)
					.key("strUnixTime")
					.value(strUnixTime)
					.key("strHashValue")
					.value(hashValue)
					.endObject();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String urlRegister_Mobile_Forgot_Password_Checking = ApiList.apiAuthun_Register_Forgot_Password_Request_Checking;
		Log.d(TAG , urlRegister_Mobile_Forgot_Password_Checking);
		Log.d(TAG , jsonData.toString());
		startConnection(urlRegister_Mobile_Forgot_Password_Checking, jsonData.toString(),
				RequestCode.REQUEST_CODE_Forgot_Password_Reset_Checking);
		
		
	}
	
	
	public void getChangePass(String passold , String passnew , String ip , String unixTime ){
		// Both passwords are MD5-hashed before use, so the server receives only their digests.
		String passoldmd5 = Utility.md5(passold);
		String passnewmd5 = Utility.md5(passnew);
		
		// The account is identified by TDPGlobal.UID, so a user must already be signed in.
		String hashValue = Utility.md5(TDPGlobal.UID + "|" + passoldmd5 + "|" + passnewmd5 + "|" + ip + "|" + TDPGlobal.APP_ID + "|" + unixTime + "|" + TDPGlobal.SECRET_KEY);
		
		JSONStringer data = null;
		try {
			
			data = new JSONStringer()
					.object()
					.key("strUID")
					.value(TDPGlobal.UID)
					.key("strOldPasswordMD5")
					.value(passoldmd5)
					.key("strNewPasswordMD5")
					.value(passnewmd5)
					.key("strCreateIP")
					.value(ip)
					.key("strAppID")
					.value(TDPGlobal.APP_ID)
					.key("strUnixTime")
					.value(unixTime)
					.key("strHashValue")
					.value(hashValue)
					.endObject();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String url = ApiList.apiChangePass;
		startConnection(url, data.toString(), RequestCode.REQUEST_CODE_AUTHEN_CHANGE_PASS);
		
	}
	
	// ========= GET COUNTRY ==============
	public void getCountry(){
		// Takes no parameters; the reply is routed by REQUEST_CODE_GET_COUNTRY.
		startConnection("http://api.sdkhost.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUserCountry", null, RequestCode.REQUEST_CODE_GET_COUNTRY);
	}
	
	// ========= GET FULL SCREEN ADS ==============
	public void getFullScreenAds(String uid , String ipaddress , String country_code , String unixtime){
		// user_id is left blank, and the same blank value goes into both the hash and the URL so
		// the two match.
		String user_id = "";
		String deviceplatform = "Android";
		String device_id = Utility.getDeviceID(context);
		// The uid argument is signed first, ahead of the device ID, and app ID, IP, country and
		// time follow.
		String hash = Utility.md5(uid + "|" + device_id + "|" + user_id + "|" + deviceplatform + "|" + TDPGlobal.APP_ID + "|" + ipaddress + "|" + country_code + "|" + unixtime + "|" + TDPGlobal.SECRET_KEY);
		String urlGetFulllScreenAds = String.format(ApiList.apiFullScreenAds, uid, device_id, user_id, deviceplatform, TDPGlobal.APP_ID, ipaddress, country_code, unixtime, hash);
		startConnection(urlGetFulllScreenAds.trim(), null, RequestCode.REQUEST_CODE_FULL_SCREEN_ADS);
	}
	
	public void getShowAuthenDisplay(String ipaddress){
		
		// Only the app ID and IP are sent, with no signature.
		String urlDisplayShow = String.format(ApiList.apiDisplayShow, TDPGlobal.APP_ID , ipaddress);
		startConnection(urlDisplayShow.trim(), null, RequestCode.REQUEST_CODE_AUTHEN_SHOW_DISPLAY);
	}
	
	
	// ======= ADS NETWORK ====== //
	public void getListAdsNetwork(String ipaddress ,String unixtime){
		String device_id = Utility.getDeviceID(context);
		// The digest is UID|device|APP_ID|ip|time|secret, in the same order as the URL arguments.
		String hash = Utility.md5(TDPGlobal.UID + "|" + device_id + "|" + TDPGlobal.APP_ID + "|"+ ipaddress + "|" + unixtime + "|"
				+ TDPGlobal.SECRET_KEY);
		String urlGetListAdsNetwork = String.format(ApiList.apiListAdsNetwork, TDPGlobal.UID,device_id, 
				TDPGlobal.APP_ID, ipaddress, unixtime, hash);
		startConnection(urlGetListAdsNetwork.trim(), null, RequestCode.REQUEST_CODE_LIST_ADS_NETWORK);
	}

	// ======= claim slot
	public void getSlot() {
		
		// The second template value is a fixed 0.
		String urlGetSlot = String.format(ApiList.apislopDetech , TDPGlobal.APP_ID, 0);
		startConnection(urlGetSlot.trim(),null, RequestCode.REQUEST_CODE_SLOT);
		
	}
	
	public void getAdsNetWork(){
		String device_id = Utility.getDeviceID(context);
		String adsIDX = "1";
		// Each saved value is the text stored for a banner, video or more-apps click;
		// loadSavedPreferences supplies it.
		String ads1 =  Utility.loadSavedPreferences(context,"clickads");
		String ads2 = Utility.loadSavedPreferences(context,"clicVideo");
		String ads3 = Utility.loadSavedPreferences(context,"clickMorApp");
		
		
		
		// ========= NO SAVED CLICKS: REPORT "0" ========
		if(ads1.isEmpty() && ads2.isEmpty() && ads3.isEmpty()){
			String urlgetAdsNetWork = String.format(com.drabevex.api.reward.ApiList.apiAdsNetWork, TDPGlobal.appIDChartBoot, adsIDX , "0", TDPGlobal.UID, device_id);
			Log.d(TAG +" 0" , urlgetAdsNetWork);
			startConnection(urlgetAdsNetWork, null , RequestCode.REQUEST_CODE_ADS_NETWORK);
		}
		
		// ========= SAVED BANNER CLICK =========
		if(!ads1.isEmpty()){
			String urlgetAdsNetWork = String.format(com.drabevex.api.reward.ApiList.apiAdsNetWork, TDPGlobal.appIDChartBoot, adsIDX , ads1, TDPGlobal.UID, device_id);
			Log.d(TAG + " 1" , urlgetAdsNetWork);
			startConnection(urlgetAdsNetWork, null , RequestCode.REQUEST_CODE_ADS_NETWORK);
			// Each saved click is removed right after its request is dispatched so it is not
			// reported twice. With values "5", "" and "2", two requests go out and both of those
			// keys are cleared.
			Utility.removeSavedPreferences(context, "clickads");
		}
		
		// ========= SAVED VIDEO CLICK =========
		if(!ads2.isEmpty()){
			String urlgetAdsNetWork = String.format(com.drabevex.api.reward.ApiList.apiAdsNetWork, TDPGlobal.appIDChartBoot , adsIDX , ads2, TDPGlobal.UID, device_id);
			Log.d(TAG + " 2" , urlgetAdsNetWork);
			startConnection(urlgetAdsNetWork, null , RequestCode.REQUEST_CODE_ADS_NETWORK);
			Utility.removeSavedPreferences(context, "clicVideo");
		}
		
		// ========= SAVED MORE-APPS CLICK =========
		if(!ads3.isEmpty()){
			String urlgetAdsNetWork = String.format(com.drabevex.api.reward.ApiList.apiAdsNetWork, TDPGlobal.appIDChartBoot, adsIDX , ads3, TDPGlobal.UID, device_id);
			Log.d(TAG + " 3" , urlgetAdsNetWork);
			startConnection(urlgetAdsNetWork, null ,RequestCode.REQUEST_CODE_ADS_NETWORK);
			Utility.removeSavedPreferences(context, "clickMorApp");
		}
	}
	
	public void getAppIdAdsNetWork(){
		// Same shape as getSlot: the app ID plus a fixed 0.
		String urlGetAppIDADSNetWork = String.format(ApiList.apiGetAppIdAdsNetWork, TDPGlobal.APP_ID ,0);
		startConnection(urlGetAppIDADSNetWork.trim(), null,RequestCode.REQUEST_CODE_GET_APPID_ADS_NETWORK);
	}
	
	//GET USER PROFILE FROM FACEBOOK
	public void getUserProfileFacebook(String url)
	{
		// The caller builds the full URL; this method only attaches the request code.
		startConnection(url, null,RequestCode.REQUEST_CODE_GET_USER_PROFILE_FACEBOOK);
	}
	
	
}
