/*
 * Shows the login form as a full-screen activity and sends each sign-in path to one shared profile
 * listener, which replaces the form with a PassAuthen fragment. onCreate reads the facebooklogin,
 * guestlogin and ggpassport extras and asks ApiAuthen for display flags. Only the callback for
 * that response calls ShowScreen, which sets the layout, binds the views and hides sections.
 * Password and guest logins go through TDP.tdpAuthen, while the Facebook path reads a code from a
 * WebView redirect and passes it to ApiAuthen. Navigation state lives in static DetechClass
 * counters and saved preferences, which onBackPressed reads to decide whether the form shows
 * again.
 */
package com.drabevex.authen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.GetAll.UserProFile;
import com.drabevex.api.ApiAuthen;
import com.drabevex.callback.AuthenButtonBack;
import com.drabevex.callback.CallBackAuthenShowDisPlay;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.tdpsdk.TDP;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;
import com.drabevex.variable.TDPGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Authen extends Activity implements View.OnClickListener {

	ConnectivityManager conMgr;
	String email = "";
	Button bt_guest;
	String appCode = null;
	ImageView logo1, logo2;
	EditText username, password;
	Button btnSignInLandscape, btnSignIn, bt_fb;
	String user, pass, facebooklogin = null, guestlogin = null,
			ggpassport = null;
	TextView bt_fg, bt_regis;
	LinearLayout linearLayout_allAuthun, facebook_guest_all;

	LinearLayout text_guest;
	boolean checknetWork;

	/**
	 * Static, so it is shared by every instance; onBackPressed notifies it with "black" before
	 * handling back navigation.
	 */
	static AuthenButtonBack authenButtonBack = null;

	/**
	 * Points at the live activity from onCreate until onDestroy clears it.
	 */
	static Context checkAuthenNative = null;

	/**
	 * The "isshow" values from the display response for the SSO, Facebook and guest sections; they
	 * stay null when the response result was not true or could not be read, and a null flag hides
	 * nothing in ShowScreen.
	 */
	String DisplayNameSSo = null, DisplayNameFB = null, DisplayNameGuest = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The feature request must come before any content view is set, which here happens later
		// in ShowScreen.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		this.getActionBar().hide();

		apiAuthen = new ApiAuthen(this);
		checkAuthenNative = this;

		// check network
		conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Read before setScreen so ShowScreen can compare them; any missing extra leaves its field
		// null, and then ShowScreen skips all three section checks.
		facebooklogin = getIntent().getStringExtra("facebooklogin");
		guestlogin = getIntent().getStringExtra("guestlogin");
		ggpassport = getIntent().getStringExtra("ggpassport");

		setScreen();

		TDPGlobal.checkauthen = this;

	}

	@Override
	public void onClick(View v) {

		// Both sign-in buttons run the same path, and ShowScreen shows only one of them per
		// orientation. The empty check trims the input, so a field of only spaces is rejected.
		if (v.getId() == RTools.getId("sing_lanscape")) {
			if (username.getText().toString().trim().length() > 0
					&& password.getText().toString().trim().length() > 0) {

				// dailog shows the progress dialog only when a network is active, otherwise it
				// toasts; the login call below runs either way.
				dailog();
				loginwithGG();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please enter Usernames or Password",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == RTools.getId("authen_gg")) {
			if (username.getText().toString().trim().length() > 0
					&& password.getText().toString().trim().length() > 0) {

				dailog();
				loginwithGG();
			} else {

				Toast.makeText(getApplicationContext(),
						"Please enter Usernames or Password",
						Toast.LENGTH_SHORT).show();
			}

		}
		// A view matches at most one id, so these separate if chains act as a single switch.
		if (v.getId() == RTools.getId("authen_guest")) {
			dailog();
			loginwithGuest();
		} else if (v.getId() == RTools.getId("button_register")) {

			openRegister("rg");

		}
		if (v.getId() == RTools.getId("button_forgot")) {
			openRegister("fg");

		} else if (v.getId() == RTools.getId("authen_facebook")) {

			// Registers the same profile listener the password and guest paths use, before the
			// Facebook dialog opens.
			callBackUserProfileForShowPass();
			AuthenFacebook();

		}

	}

	/**
	 * Hides the form and replaces mainLayout with a PassAuthen fragment carrying the profile
	 * fields; adding the transaction to the back stack lets super.onBackPressed pop back to the
	 * form.
	 */
	private void loginToPassAuthen(String codeName, String uID,
			String userName, String avartarURL, String accountType,
			String profileURL) {
		linearLayout_allAuthun.setVisibility(View.GONE);
		Bundle bundle = new Bundle();
		bundle.putString("codeName", codeName);
		bundle.putString("uID", uID);
		bundle.putString("userName", userName);
		bundle.putString("avartarURL", avartarURL);
		bundle.putString("accountType", accountType);
		bundle.putString("profileURL", profileURL);

		PassAuthen fragInfo = new PassAuthen();
		fragInfo.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();

		transaction.replace(RTools.getId("mainLayout"), fragInfo);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Same fragment swap as loginToPassAuthen; the register button passes "rg" and the forgot
	 * button "fg" as the regisorforgot argument.
	 */
	private void openRegister(String regisorforgot) {
		linearLayout_allAuthun.setVisibility(View.GONE);
		Bundle bundle = new Bundle();
		bundle.putString("regisorforgot", regisorforgot);
		Register fragInfo = new Register();
		fragInfo.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(RTools.getId("mainLayout"), fragInfo);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private Handler handler = new Handler();

	private ValidateButtonAuthen validateButtonAuthen = null;;

	private void listener() {
		btnSignInLandscape.setOnClickListener(this);
		btnSignIn.setOnClickListener(this);
		bt_guest.setOnClickListener(this);
		bt_fb.setOnClickListener(this);
		bt_regis.setOnClickListener(this);
		bt_fg.setOnClickListener(this);
	}

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW, outside this activity.
	 */
	private void starLinkWithBrowser(String url) {

		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		startActivity(browserIntent);

	}

	/**
	 * The loader is kept in TDPGlobal.dialog so it is reachable outside this activity once
	 * authentication answers.
	 */
	private void dailog() {

		if (ChkConnection(conMgr.getActiveNetworkInfo()) == true) {

			TDPGlobal.dialog = new ProgressDialog(Authen.this);
			TDPGlobal.dialog.setMessage("Loading..");
			TDPGlobal.dialog.setCancelable(false);
			TDPGlobal.dialog.setInverseBackgroundForced(false);
			TDPGlobal.dialog.show();
		} else {
			Toast.makeText(this, "Network not available!", Toast.LENGTH_SHORT)
					.show();
		}
	}


	private ApiAuthen apiAuthen;

	/**
	 * Binds views from the layout that ShowScreen sets; before that there is no content view, so
	 * findViewById would return null.
	 */
	private void wiget() {
		
		validateButtonAuthen = new ValidateButtonAuthen(this);
		btnSignInLandscape = (Button) findViewById(RTools.getId("sing_lanscape"));
		btnSignIn = (Button) findViewById(RTools.getId("authen_gg"));
		bt_guest = (Button) findViewById(RTools.getId("authen_guest"));

		username = (EditText) findViewById(RTools.getId("editText_userName"));
		password = (EditText) findViewById(RTools.getId("editText_password"));

		linearLayout_allAuthun = (LinearLayout) findViewById(RTools.getId("linearLayout"));
		text_guest = (LinearLayout) findViewById(RTools.getId("text_guest"));
		facebook_guest_all = (LinearLayout) findViewById(RTools
				.getId("facebook_guest_all"));

		bt_regis = (TextView) findViewById(RTools.getId("button_register"));
		bt_fg = (TextView) findViewById(RTools.getId("button_forgot"));
		bt_fb = (Button) findViewById(RTools.getId("authen_facebook"));
		

	}

	private void setScreen() {
		setCallBackDisPlayAuthen();
		// The callback is set first, and ShowScreen runs only from it, so the layout and every
		// view field stay unset until the display request answers.
		apiAuthen.authenShowDisplay();
	}

	private void setCallBackDisPlayAuthen() {

		apiAuthen
				.setCallBackAuthenShowDisPlay(new CallBackAuthenShowDisPlay() {

					@Override
					public void onResult(String result) {
						try {
							// Indices 0, 2 and 7 of data hold the SSO, Facebook and guest flags.
							// With only three entries, for example, the first two flags are read,
							// index 7 throws JSONException, and DisplayNameGuest stays null.
							JSONObject jsonObject = new JSONObject(result);
							JSONObject jsonObjectResult = jsonObject.getJSONObject("response");
							if (jsonObjectResult.getString("result").equalsIgnoreCase("true")) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								DisplayNameSSo = jsonArray.getJSONObject(0).getString("isshow");
								DisplayNameFB = jsonArray.getJSONObject(2).getString("isshow");
								DisplayNameGuest = jsonArray.getJSONObject(7).getString("isshow");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The form shows even when the flags can't be read; a flag not read hides nothing.
						ShowScreen();
					}

				});

	}

	private void closeSSo() {
		// Each close hides a section's views through ValidateButtonAuthen; the Facebook and guest
		// closes pass 0 where they have no second view.
		validateButtonAuthen.Close(RTools.getId("display_createandforgot"), RTools.getId("all_ggpass"), RTools.getId("line_or"));
	}

	private void closeFacebook() {

		validateButtonAuthen.Close(RTools.getId("facebook_guest_all"), 0, RTools.getId("line_or"));
	}

	private void closeGuest() {
		validateButtonAuthen.Close(RTools.getId("linearguestall"), 0, RTools.getId("line_or"));
	}
	
	private void ShowScreen() {
				setContentView(RTools.getLayout("activity_authen"));
				wiget();
				listener();


				// Section checks run only when all three extras were given. Either a "false" extra
				// or a "0" flag is enough: ggpassport "true" with DisplayNameSSo "0" still closes
				// SSO.
				if (facebooklogin != null && guestlogin != null && ggpassport != null) {
					if (ggpassport.equalsIgnoreCase("false") || "0".equalsIgnoreCase(DisplayNameSSo)) {
						closeSSo();
					}
					if (facebooklogin.equalsIgnoreCase("false") || "0".equalsIgnoreCase(DisplayNameFB)) {
						closeFacebook();
					}
					if (guestlogin.equalsIgnoreCase("false") || "0".equalsIgnoreCase(DisplayNameGuest)) {
						closeGuest();
					}
				}
				
				
					/* check Screen */
					if (Authen.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

						logo1 = (ImageView) findViewById(RTools.getId("imageView_logo1"));
						logo2 = (ImageView) findViewById(RTools.getId("ImageView_logo2"));
						btnSignInLandscape = (Button) findViewById(RTools.getId("sing_lanscape"));
						btnSignInLandscape.setVisibility(View.VISIBLE);
						btnSignIn = (Button) findViewById(RTools.getId("authen_gg"));
						btnSignIn.setVisibility(View.GONE);

						// Converts 180 by 45 dp to pixels, rounding to the nearest pixel: at
						// density 2.0 this gives 360.5 and 90.5, so 360 by 90 px.
						float scale = getResources().getDisplayMetrics().density;
						int dpWidthInPx = (int) (180 * scale + 0.5f);
						int dpHeightInPx = (int) (45 * scale + 0.5f);
						LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
								dpWidthInPx, dpHeightInPx);
						username.setLayoutParams(lparams);
						password.setLayoutParams(lparams);
						username.setBackgroundDrawable(getResources().getDrawable(RTools.getDrawable("bg_username2")));
						password.setBackgroundDrawable(getResources().getDrawable(RTools.getDrawable("bg_password2")));

						// A nonzero ClassRegis, which onBackPressed also reads and resets, keeps
						// the form hidden when the screen is rebuilt.
						if (DetechClass.ClassRegis != 0) {
							linearLayout_allAuthun.setVisibility(View.GONE);

						}
					} else {
						if (DetechClass.ClassRegis != 0) {
							linearLayout_allAuthun.setVisibility(View.GONE);
						}
						btnSignInLandscape = (Button) findViewById(RTools.getId("sing_lanscape"));
						btnSignIn = (Button) findViewById(RTools.getId("authen_gg"));

					}
	}
	public void loginwithGG() {

		user = username.getText().toString();
		pass = password.getText().toString();
		// Only the MD5 hash of the untrimmed password is sent, together with an empty email.
		pass = Utility.md5(pass);
		
		// The profile listener is registered before authen so that a success can open PassAuthen.
		callBackUserProfileForShowPass();
		TDP.tdpAuthen.authen(user, pass, email,
				getApplicationContext());
	}
	
	private void callBackUserProfileForShowPass() {
		apiAuthen.setUserProFileForPassAuthen(new UserProFileLsitener() {

			@Override
			public void onAuthenSuccess(UserProFile userProFile) {

				// Hides the keyboard through the password field's window token before the form is
				// swapped for PassAuthen.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						Authen.this.password.getWindowToken(), 0);
				loginToPassAuthen(userProFile.getCodeName(),
						userProFile.getUID(), userProFile.getUserName(),
						userProFile.getAvartarURL(),
						userProFile.getAccountType(),
						userProFile.getProfileURL());

			}

			// A failure changes nothing here and leaves the form as it was.
			@Override
			public void onAuthenFail(String msgError) {

			}
		});
	}

	public void loginwithGuest() {
		// Guest credentials come from the device ID: device ID "abc" gives user "abc@gt" and, as
		// password, the MD5 of "abc|" followed by TDPGlobal.SECRET_KEY.
		String gdeviceID = Utility.getDeviceID(getApplicationContext());
		String gusername = gdeviceID + "@gt";
		String gpassword = Utility.md5(gdeviceID + "|" + TDPGlobal.SECRET_KEY);
		String gemail = "";

		callBackUserProfileForShowPass();
		TDP.tdpAuthen.authen(gusername, gpassword, gemail,
				getApplicationContext());

	}

	public void SetauthenWithAuthenCenter(AuthenButtonBack authenButtonBack) {
		// Assigns the static field, so the callback applies to every Authen instance.
		this.authenButtonBack = authenButtonBack;

	}

	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {

		if (authenButtonBack != null) {
			authenButtonBack.ButtonBack("black");
		}

		// With ClassRegis set, a pending ClassRegis_OTP step is cleared first and the form stays
		// hidden; the next back press then resets ClassRegis and shows the form.
		if (DetechClass.ClassRegis != 0) {
			if (DetechClass.ClassRegis != 0 && DetechClass.ClassRegis_OTP != 0) {

				linearLayout_allAuthun.setVisibility(View.GONE);
				DetechClass.ClassRegis_OTP = 0;
			} else {
				linearLayout_allAuthun.setVisibility(View.VISIBLE);
				DetechClass.ClassRegis = 0;
			}
		} else {

			// Otherwise a nonempty ClassPassAuthen preference drives the steps: a saved
			// ClassChangePass is removed first, then a ClassEditProfile of 9 is reset, and only
			// when neither applies is the form shown and ClassPassAuthen removed.
			if (!Utility
					.loadSavedPreferences(Authen.this, "ClassPassAuthen")
					.isEmpty()) {
				if (!Utility.loadSavedPreferences(Authen.this, "ClassChangePass").isEmpty()) {

					Utility.removeSavedPreferences(Authen.this,
							"ClassChangePass");
				} else if (!Utility.loadSavedPreferences(Authen.this,
						"ClassPassAuthen").isEmpty()) {
					if (DetechClass.ClassEditProfile == 9) {

						DetechClass.ClassEditProfile = 0;

					} else if (!Utility.loadSavedPreferences(Authen.this,
							"ClassPassAuthen").isEmpty()) {
						// A ClearToken of 9 also wipes the typed credentials and trims the cache
						// before the form returns.
						if (DetechClass.ClearToken == 9) {
							clearText();
							GetCacheDir getCache = new GetCacheDir();
							getCache.trimCache(getApplicationContext());
							DetechClass.ClearToken = 0;
						}
						linearLayout_allAuthun.setVisibility(View.VISIBLE);
						Utility.removeSavedPreferences(Authen.this,
								"ClassPassAuthen");
					}
				}

			}

		}

		// Runs in every case, popping the top fragment from the back stack or finishing the
		// activity when none remains.
		super.onBackPressed();

	}

	private void clearText() {
		this.username.setText("");
		this.password.setText("");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-registers only when the global slot is empty.
		if (TDPGlobal.checkauthen == null) {
			TDPGlobal.checkauthen = this;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the profile listener and the static reference to this activity.
		apiAuthen.setUserProFileForPassAuthen(null);
		checkAuthenNative = null;
		// Checked so that a newer instance that has already taken the slot is not cleared.
		if (TDPGlobal.checkauthen == this) {
			TDPGlobal.checkauthen = null;
		}

	}

	public boolean ChkConnection(NetworkInfo activeNetworkInfo) {

		// True only for a non-null network that is both connected and available; a null value, as
		// when no network is active, gives false.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable()) {

			return true;

		} else {
			return false;

		}

	}

	private void AuthenFacebook() {

		LayoutInflater inflater = getLayoutInflater();
		// The WebView lives inside a custom Dialog over this activity, not in the activity's own
		// layout.
		View customView = inflater.inflate(RTools.getLayout("webview_authenfacebook"), null);
		WebView webView = (WebView) customView.findViewById(RTools.getId("webView_facebook"));

		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Please wait Loading...");

		final Dialog customDialog = new Dialog(this,
				RTools.getStyle("CustomDialog"));
		customDialog.setContentView(customView);
		customDialog.show();

		// TDPGlobal.APP_ID travels inside the state parameter of the OAuth request.
		webView.loadUrl("https://www.facebook.com/v2.2/dialog/oauth/?client_id=YOUR_FACEBOOK_APP_ID&redirect_uri=http://auth.example/Authenticate_V3/FacebookGateWay.aspx&state=First$"
				+ TDPGlobal.APP_ID + "$$$$TheEnd.aspx&scope=email,user_friends&display=popup");

		webView.setWebViewClient(new WebViewClient() {

			// If you will not use this method url links are opeen in new
			// brower not in webview
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads each link in this same WebView and shows the loader, which onPageFinished
				// dismisses.
				view.loadUrl(url);
				pd.show();
				return super.shouldOverrideUrlLoading(view, url);
			}

			// Hide loader and pick up the login code once the redirect page loads
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (pd.isShowing()) {
					pd.dismiss();

				}
				Authen.this.setProgressBarIndeterminateVisibility(false);
				// Only pages under TDPGlobal.redirectURI2 are parsed, and only while appCode is
				// null, so after one code is taken, later redirects in this activity are ignored.
				if (url.startsWith(TDPGlobal.redirectURI2)) {
					Uri uri = Uri.parse(url);

					if (Authen.this.appCode == null) {

						// FBATcode and code are read independently: a nonempty FBATcode goes to
						// ApiAuthen.setFBT, and a nonempty code is passed to authenWithCode and
						// closes the dialog, while a missing or empty code leaves the dialog open.
						String fbATCode = uri.getQueryParameter("FBATcode");
						Authen.this.appCode = uri.getQueryParameter("code");
						if (fbATCode != null && !fbATCode.isEmpty()) {
							setFBT(fbATCode);
						}

						if (Authen.this.appCode != null
								&& !Authen.this.appCode.isEmpty()) {
							apiAuthen.authenWithCode(appCode);
							customDialog.dismiss();
						}
					}
				}
			}
		});
	}
	

	private void setFBT(String fbt){
		apiAuthen.setFBT(fbt);
	}

	// get query string
	public String getQueryString(String url) {
		// Returns the text after the first '=' up to the next '&' or the end: "a?x=12&y=3" gives
		// "12". With no '=', first is -1 and the result starts at the beginning, so "abc" gives
		// "abc".
		int first = url.indexOf("=");
		int last = url.indexOf("&", first);
		if (last < 0) {
			last = url.length();
		}
		return url.substring(first + 1, last);
	}

}
