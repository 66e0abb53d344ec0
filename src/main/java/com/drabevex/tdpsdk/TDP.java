/*
 * Wraps the SDK's authentication, profile, banner, coin-wallet and payment-screen calls behind one
 * object. The three-argument constructor must run first: it sets the static context and ApiAuthen
 * and the banner and wallet helpers, and it loads the app ID and secret key into TDPGlobal. Most
 * methods then forward to ApiAuthen, ApiBanner or ApiGGWallet, and the setter methods hand
 * listeners to those helpers. Shared state lives in the static fields, in TDPGlobal and in cache
 * text files such as tokenFile.txt and UIDFile.txt, which several methods read back.
 */
package com.drabevex.tdpsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.webkit.WebView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.GetAll.AuthenWithAuthenCenter;
import com.drabevex.GetAll.MobileWebView;
import com.drabevex.api.ApiAuthen;
import com.drabevex.api.ApiBanner;
import com.drabevex.api.ApiGGWallet;
import com.drabevex.authen.Authen;
import com.drabevex.authen.Authen_alert;
import com.drabevex.callback.AccontMapListener;
import com.drabevex.callback.AuthenButtonBack;
import com.drabevex.callback.CallBackCheckAppDetial;
import com.drabevex.callback.CallbackGetOperatorName;
import com.drabevex.callback.CheckIP;
import com.drabevex.callback.ExpireResult;
import com.drabevex.callback.OnAuthenticationListener;
import com.drabevex.callback.OnCallBackCoinBalance;
import com.drabevex.callback.OnCallBackDeductCoin;
import com.drabevex.callback.OnCallBackListenerisValidToken;
import com.drabevex.callback.OnCallBackListenerisValidTokenOnbeCome;
import com.drabevex.callback.OnCallBackListenerisValidTokenStartOnly;
import com.drabevex.callback.OnCheckTokenListenerCallBlack;
import com.drabevex.callback.OnMobileChargingListener;
import com.drabevex.callback.OnUserProFileListener;
import com.drabevex.callback.OngetCodeListener;
import com.drabevex.callback.OngetPointListener;
import com.drabevex.callback.OngetTokenListener;
import com.drabevex.callback.RequestFBAccessToken;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.utility.Encrytor;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DeveloperStatus;
import com.drabevex.variable.LoginType;
import com.drabevex.variable.PaymentGroup;
import com.drabevex.variable.TDPGlobal;
import com.drabevex.widget.urlWithEventParameter;

public class TDP {

	/**
	 * Set only by the three-argument constructor, so setBanner, getBalanceCoin, deductCoin and the
	 * wallet setters need an object built that way.
	 */
	private ApiBanner apiBanner = null;
	private ApiGGWallet apiGGWallet = null;
	/**
	 * Static and shared by every TDP object; each three-argument construction replaces it, and the
	 * listener setters forward to whichever instance is current when they are called.
	 */
	public static ApiAuthen tdpAuthen = null;
	private AuthenWithAuthenCenter authenWithAuthenCenter = null;

	/**
	 * Static context used for every cache read and write and every startActivity; the
	 * three-boolean loginAuthenticationCenterNative casts it to Activity.
	 */
	public static Context mContext = null;
	/**
	 * The g-prefixed fields are filled only by the guest branch of authen; deviceToken only by
	 * GGNotification; DeviceID once in the constructor.
	 */
	String gusername, gemail, gpassword, gdeviceID, deviceToken = null, DeviceID;
	/**
	 * Passphrase given to Encrytor both when the constructor encrypts the app ID and secret key
	 * and when it decrypts them again.
	 */
	public static String en = "This Is MySecure By Alex";
	/**
	 * Stored by the two-boolean loginAuthenticationCenterNative and read later by the check-token
	 * callback to build Authen_alert.
	 */
	Context contextNative ;
	boolean facebooklogin ,guestlogin ;		
	/**
	 * Sets no field; the static fields keep whatever an earlier three-argument construction
	 * stored, and the instance helpers stay null.
	 */
	public TDP(){}
	public TDP(Context context, String appID, String secretKey) {
		Log.e("TDP", "GoodGames Framework Android Version 1.9b");

		tdpAuthen = new ApiAuthen(context);
		apiBanner = new ApiBanner(context);
		apiGGWallet = new ApiGGWallet();
		mContext = context;
	    DeviceID = Utility.getDeviceID(context);
		// Round trip: both values are encrypted, written to GGAPPID.txt and GGAPPSC.txt, read back
		// and decrypted into TDPGlobal, so the globals hold what came back from the cache. If any
		// step throws, the remaining steps are skipped and the globals keep their earlier values.
		try {
			// Get App Id Encrypt
			String cryptoID = Encrytor.encrypt(en, appID);
			// Get Secret Key Encrypt
			String cryptoSC = Encrytor.encrypt(en, secretKey);
			GetCacheDir.writeAllCachedText(context, "GGAPPID.txt", cryptoID);
			GetCacheDir.writeAllCachedText(context, "GGAPPSC.txt", cryptoSC);
			// Get App Id decrypt
			String cleartextid = GetCacheDir.readAllCachedText(context,
					"GGAPPID.txt");
			// Get Secret Key decrypt
			String cleartextsc = GetCacheDir.readAllCachedText(context,
					"GGAPPSC.txt");
			TDPGlobal.APP_ID = Encrytor.decrypt(en, cleartextid);
			TDPGlobal.SECRET_KEY = Encrytor.decrypt(en, cleartextsc);

		} catch (Exception e1) {
			// The failure is only printed; construction still completes.
			e1.printStackTrace();
		}
	}

	// Store the token renewal interval (minutes) in the cache
	public void renewToken(int minit) {
		// For example, 30 is written as the text "30" to minit.txt, replacing any earlier value.
		String mi = String.valueOf(minit);
		GetCacheDir.writeAllCachedText(mContext, "minit.txt", mi);
	}

	public void forceExpireToken() {
		// The token and UID are copied from cache into TDPGlobal first, because
		// ApiAuthen.forceExpireToken runs next and the cache is trimmed last.
		String tokensave = GetCacheDir.readAllCachedText(mContext,"tokenFile.txt");
		String UID = GetCacheDir.readAllCachedText(mContext, "UIDFile.txt");
		TDPGlobal.TOKEN = tokensave.trim();
		TDPGlobal.saveToken = TDPGlobal.TOKEN;
		TDPGlobal.saveUID = UID.trim();
		tdpAuthen.forceExpireToken();
		GetCacheDir.trimCache(mContext);
	}

	// เช็ค IsVisible ปุ่ม GGcoin //
	public void isVisibleGGCoin() {
		tdpAuthen.isVisibleGGCoin();
	}

	// เช็ค IsVisibleMobileChargin //
	public boolean isVisibleMobileCharging() {
		// Returns Utility.wifiManage's result unchanged.
		return Utility.wifiManage(mContext);
	}

	// เช็คระบบเครือข่าย Operator Name Mobile//
	public void GGMobileOperator() {
		tdpAuthen.GGMobileOperator();
	}

	public String getUID() {
		// Returns the cached text as read, without the trim that forceExpireToken applies.
		return GetCacheDir.readAllCachedText(mContext, "UIDFile.txt");

	}

	public String getFbAccessToken() {
		return GetCacheDir.readAllCachedText(mContext, "FBTA.txt");

	}

	public String urlAuthen(boolean FTlogin, boolean FBlogin) {
		// Uses the device ID captured in the constructor, not a fresh lookup.
		return tdpAuthen.urlAuthen(FTlogin, FBlogin, DeviceID);
	}

	public void getresult(String ref) {
		tdpAuthen.getresult(ref);
	}

	// Add Device Token
	public void GGNotification(String DeviceToken) {
		// Kept on this object as well as forwarded to ApiAuthen.
		deviceToken = DeviceToken;
		tdpAuthen.AddDeviceToken(DeviceToken);
	}

	public String urlWithEventParameter(String url) {
		// A new helper is built on each call, using the static context.
		urlWithEventParameter UrlWithEventParameter = new urlWithEventParameter(mContext);
		return UrlWithEventParameter.urlWithEventParameter(url);
	}

	// Edit Profile
	public void editProfile(String key) {
		tdpAuthen.editProfile(mContext, key);
	}

	public void ClearCache() {
		GetCacheDir.trimCache(mContext);
	}

	// เช็ค Profile //
	public void getProfileValidToken() {
		tdpAuthen.checkTokenIn(mContext);
	}

	public void isValidToken() {
		tdpAuthen.isValidToken(mContext);
	}

	public void validTokenOnStartOnly() {
		tdpAuthen.validTokenOnStartOnly(mContext);
	}

	public void validTokenOnBecome(int sec) {
		tdpAuthen.validTokenOnBecome(mContext, sec);
	}

	/**
	 * Authenticate by Username, Password and Email
	 * 
	 * @param username
	 * @param passwordWithMD5
	 * @param email
	 * @param type
	 *            LoginType.Guest logs in with credentials derived from the
	 *            device ID; other types use the given credentials
	 */
	public void authen(String username, String passwordWithMD5, String email,
			LoginType type) {
		// For a guest, the username, password and email arguments are ignored. With device ID
		// "abc", the username is "abc@gt", the password is the md5 of "abc|" followed by
		// TDPGlobal.SECRET_KEY, and the email is empty. The secret key must already have been
		// loaded by the constructor.
		if (type == LoginType.Guest) {
			gdeviceID = Utility.getDeviceID(mContext);
			gusername = gdeviceID + "@gt";
			gpassword = Utility.md5(gdeviceID + "|" + TDPGlobal.SECRET_KEY);
			gemail = "";
			tdpAuthen.authen(gusername, gpassword, gemail, mContext);
		} else {
			tdpAuthen.authen(username, passwordWithMD5, email, mContext);
		}

	}

	// Method getPoint //
	public void getPoint() {
		tdpAuthen.getPoint(mContext);
	}

	/**
	 * ใส่ Code
	 * 
	 * @param code
	 */
	public void authenWithCode(String code) {
		tdpAuthen.authenWithCode(code);
	}

	/**
	 * ใส่ Token
	 * 
	 * @param token
	 */
	public void authenWithToken(String token) {
		tdpAuthen.authenWithToken(token);
	}

	/**
	 * Profile
	 * 
	 * @param getProfileType
	 *            profile type to request
	 */
	public void requestProfileType(int getProfileType) {
		tdpAuthen.setRequestProfileType(getProfileType);
	}

	// Banner
	public void setBanner(int zoneID, ViewPager viewPager) {
		apiBanner.setBanner(zoneID, viewPager);
	}

	// Buy coin with the selected payment group //
	public void buyCoin(PaymentGroup paymentGroup, WebView buyCoinWebView) {
		// Maps All to 1, ScratchCard to 2, MobileCharging to 3 and FreePoint to 4; any other
		// value, including null, sends 0.
		int payment_Group = 0;
		if (paymentGroup == PaymentGroup.All)
			payment_Group = 1;
		else if (paymentGroup == PaymentGroup.ScratchCard)
			payment_Group = 2;
		else if (paymentGroup == PaymentGroup.MobileCharging)
			payment_Group = 3;
		else if (paymentGroup == PaymentGroup.FreePoint)
			payment_Group = 4;
		tdpAuthen.buyCoin(payment_Group, buyCoinWebView, mContext, null);
	}

	/**
	 * Open Authen Center //
	 * 
	 * @param redirectURI
	 * @param deviceID
	 *            not used
	 * @param guestLogin
	 *            True => Enable Login by Guest OR False Disable Login by Guest
	 * @param facebookLogin
	 *            True => Enable Login by Facebook OR False Disable Login by
	 *            Facebook
	 * @param webView
	 */
	public void openAuthenCenter(String redirectURI, String deviceID,
			Boolean guestLogin, Boolean facebookLogin, WebView webView) {
		// The deviceID argument is not forwarded, and the final argument is always true here.
		tdpAuthen.authenCenter(redirectURI, guestLogin, facebookLogin, webView,
				true);
	}


	public void openMobile(String gameCode, String itemname, String currency, int price, String referenceID, WebView webView, DeveloperStatus status) {
		// The activity receives five extras under these keys, with price as an int extra.
		Intent intent = new Intent(mContext, MobileWebView.class);
		intent.putExtra("gameCode", gameCode);
		intent.putExtra("itemname", itemname);
		intent.putExtra("currency", currency);
		intent.putExtra("price", price);
		intent.putExtra("referenceID", referenceID);
		mContext.startActivity(intent);
	}

	// Balance //
	public void getBalanceCoin() {
		// The cached token text is passed on without trimming.
		String readText = GetCacheDir.readAllCachedText(mContext, "tokenFile.txt");
		apiGGWallet.getBalanceCoin(readText);
	}

	public void deductCoin(String itemID, String productName, String chargeAmt,
			String referenceID, String product_cnt) {
		// Forwards the static context along with the five order values.
		apiGGWallet.deductCoin(itemID, productName, chargeAmt, referenceID,
				product_cnt, mContext);
	}

	public void setAuthenCallBackListener(
			OnAuthenticationListener OnAuthListener) {
		tdpAuthen.setAuthenCallBackListener(OnAuthListener);
	}

	/**
	 * Forwards to the same ApiGGWallet setter as setCallBackDeductCoin.
	 */
	public void setGGWalletCallBackListener(
			OnCallBackDeductCoin OnGGWalletListener) {
		apiGGWallet.setCallBackDeductCoin(OnGGWalletListener);
	}

	public void setCallBackCoinBalance(OnCallBackCoinBalance onCallBackCoinBalance) {
		apiGGWallet.setCallBackCoinBalance(onCallBackCoinBalance);
	}
	public void setCallBackDeductCoin(OnCallBackDeductCoin onCallBackDeductCoin) {
		apiGGWallet.setCallBackDeductCoin(onCallBackDeductCoin);
	}
	public void setAuthenCallBackMobile(OnMobileChargingListener MobileListener) {		
		tdpAuthen.setAuthenCallBackMobile(MobileListener);
	}
	public void setUserProfile(OnUserProFileListener  onUserProFileListener) {
		tdpAuthen.setUserProfile(onUserProFileListener);
	}
	public void setgetPoint(OngetPointListener  OngetPointListener) {
		tdpAuthen.setgetPoint(OngetPointListener);
	}
	public void setgetToken(OngetTokenListener  OngetTokenListener) {
		tdpAuthen.setgetToken(OngetTokenListener);
	}
	public void setgetCode(OngetCodeListener  OngetCodeListener) {
		tdpAuthen.setgetCode(OngetCodeListener);
	}
	public void setAccontMap(AccontMapListener  AccontMapListener) {
		tdpAuthen.setAccontMap(AccontMapListener);
	}
	public void setCallBackListenerisValidToken(OnCallBackListenerisValidToken onCallBackListenerisValidToken) {
		tdpAuthen.setCallBackListenerisValidToken(onCallBackListenerisValidToken);
	}
	public void setCallBackListenerisValidTokenOnBeCome(OnCallBackListenerisValidTokenOnbeCome onCallBackListenerisValidTokenOnbeCome) {
		tdpAuthen.setCallBackListenerisValidTokenOnBeCome(onCallBackListenerisValidTokenOnbeCome);
	}
	public void setCallBackListenerisValidTokenStartOnly(OnCallBackListenerisValidTokenStartOnly onCallBackListenerisValidTokenStartOnly) {
		tdpAuthen.setCallBackListenerisValidTokenStartOnly(onCallBackListenerisValidTokenStartOnly);
	}
	
	public void SetAuthenButtonBack(AuthenButtonBack authenButtonBack){
		// Each call builds a new AuthenWithAuthenCenter object and hands it the back-button
		// listener.
		authenWithAuthenCenter = new AuthenWithAuthenCenter();
		authenWithAuthenCenter.SetauthenWithAuthenCenter(authenButtonBack);
	}
	
	public void didCloseAuthenNative(AuthenButtonBack authenButtonBack){
		// Each call builds a new Authen object and hands it the listener.
		Authen authen = new Authen();
		authen.SetauthenWithAuthenCenter(authenButtonBack);
	}
	
	public void getAccountMap()
	{		
		tdpAuthen.getAccountMap();
	}
 
	public void setUserProFile(UserProFileLsitener 	UserProFileLsitener) {
		tdpAuthen.setUserProFileCC(UserProFileLsitener);
	}
 
	public void getUserProFile1() {
		tdpAuthen.getUserProFilecc();
	}
 
	public void checkTokenFail() {
		tdpAuthen.checkTokenValid();
	}
	public void authenCenter(){
		// Starts the authentication-center activity with no extras; authenCenterLite differs only
		// by the "Lite" extra.
		mContext.startActivity(new Intent(mContext, AuthenWithAuthenCenter.class));
	}

	public void authenCenterLite(){
	Intent intent =	new Intent(mContext, AuthenWithAuthenCenter.class);
	intent.putExtra("Lite", "true");
    mContext.startActivity(intent);
	}
	
	public void setCheckTokenCallblack(
			OnCheckTokenListenerCallBlack OnCheckTokenListenerCallBlack) {
		tdpAuthen.setCkectTokenCallBlack(OnCheckTokenListenerCallBlack);

	}
	public void requestFBAccessToken(RequestFBAccessToken RequestFBAccessToken) {
		tdpAuthen.requestFBAccessTokenCallBlack(RequestFBAccessToken);
	}
	
	public void setCallBackGetOperatorName(CallbackGetOperatorName callbackGetOperatorName) {
		tdpAuthen.setCallBackGetOperatorName(callbackGetOperatorName);
	}
	 
	public void setCallCheckAppDetailForGG(CallBackCheckAppDetial callBackCheckAppDetial) {
		 tdpAuthen.setCallCheckAppDetailForGG(callBackCheckAppDetial);
	}
	public void setCallBackExpireToken(ExpireResult expireResult) {
		tdpAuthen.setCallBackExpireToken(expireResult);
	}
	public void AppDetailForGG(String url){
		tdpAuthen.AppDetailForGG(url);
		
	}
	public void setCheckIP(CheckIP checkIP) {
		tdpAuthen.setCheckIP(checkIP);
	}
	public boolean checkConnectInyernet() {
		return Utility.checkInternet(mContext);
		  
	}
	public void loginAuthenticationCenterNative(boolean ggpassport ,boolean facebooklogin ,   boolean guestlogin  ) {
			// Each flag is sent as the string "true" or "false", not as a boolean extra.
			Intent intent = new Intent(Intent.ACTION_VIEW, null, mContext, Authen.class);
		if(ggpassport==false){
			intent.putExtra("ggpassport", "false");
		}else{
			intent.putExtra("ggpassport", "true");
		} 
		if(facebooklogin==false){
			intent.putExtra("facebooklogin", "false");
		}else{
			intent.putExtra("facebooklogin", "true");
		}
		
		if(guestlogin==false){
			intent.putExtra("guestlogin", "false");
		}else{
			intent.putExtra("guestlogin", "true");
		}
		 
		mContext.startActivity(intent);
		// Requires mContext to be an Activity; the fade animations are applied after the start so
		// they affect this transition.
		Activity activity = (Activity)mContext;
		activity.overridePendingTransition(RTools.getAnim("fadein"), RTools.getAnim("fadeout"));
	
	}
	
	/**
	 * Registers the check-token callback before starting the profile check, so the callback is in
	 * place when the check reports back.
	 */
	public void loginAuthenticationCenterNative(Context contextNative, boolean facebooklogin , boolean guestlogin ) {
		this.contextNative = contextNative;
		this.facebooklogin=facebooklogin;
		this.guestlogin = guestlogin;
		setCheckToken_AuthenALERT();
		getProfileValidToken();	
	}
	
	public void authenLogout() {
		// Logout is the same as forceExpireToken: the token is expired and the cache trimmed.
		forceExpireToken();		
	}
	
	public void authen(String username, String passwordWithMD5, String email) {
		// No guest handling here: the credentials go to ApiAuthen exactly as given.
		tdpAuthen.authen(username, passwordWithMD5, email, mContext);			
	}
	private void setCheckToken_AuthenALERT() {
	    setCheckTokenCallblack(new OnCheckTokenListenerCallBlack() {
		@Override
		public void onCheckToken(boolean isValidToken) {
			// Only an invalid token opens Authen_alert, using the context and flags stored by
			// loginAuthenticationCenterNative; a valid token leads to no action in this callback.
			if (!isValidToken) {
				new Authen_alert(contextNative, facebooklogin, guestlogin);
			}
		}
	    });
    }
}
