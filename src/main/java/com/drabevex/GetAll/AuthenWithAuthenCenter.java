/*
 * Activity that runs sign-in inside a WebView. onCreate configures the WebView through widget()
 * and has ApiAuthen.authenCenter load the sign-in page, passing false only when a "Lite" extra is
 * present. WebClient checks each finished page; on the first page whose URL starts with
 * TDPGlobal.redirectURI and carries a code, it passes FBATcode to ApiAuthen.setFBT and the code to
 * authenWithCode, then closes. The chrome client answers the page's file-upload requests with a
 * gallery or camera chooser, whose result comes back through onActivityResult. onRestart reloads
 * the app id and secret from cached encrypted files into TDPGlobal.
 */
package com.drabevex.GetAll;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiAuthen;
import com.drabevex.callback.AuthenButtonBack;
import com.drabevex.tdpsdk.TDP;
import com.drabevex.utility.Encrytor;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.variable.TDPGlobal;

import java.io.File;

@SuppressLint("NewApi")
public class AuthenWithAuthenCenter extends Activity {

	WebView webAuthenCenter;
	ProgressBar proBarAuthenCenter;
	private long lastBackPressTime = 0;
	private String appCode = null;
	ApiAuthen tdpAuthen = null;
	/**
	 * Static, so one callback is shared by every instance; it is set through
	 * SetauthenWithAuthenCenter and receives "black" when Back is pressed.
	 */
	static AuthenButtonBack authenButtonBack = null;
	String TAG = "----AuthenWithAuthenCenter---";

	public void SetauthenWithAuthenCenter(AuthenButtonBack authenButtonBack) {
		AuthenWithAuthenCenter.authenButtonBack = authenButtonBack;
	}

	/**
	 * Upload callback from the page, kept until onActivityResult hands it a result and clears it.
	 */
	ValueCallback<Uri> mUploadMessage;
	int FILECHOOSER_RESULTCODE = 2888;
	/**
	 * Camera output file; it is used as the result when the chooser returns no intent, which
	 * happens when the camera writes to EXTRA_OUTPUT.
	 */
	Uri mCapturedImageURI = null;
	/**
	 * This flag and isFacebookLogin are never assigned in this class, so authenCenter always
	 * receives false for both.
	 */
	boolean isGuestLogin = false;
	boolean isFacebookLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(RTools.getLayout("authen_with_authencenter"));
		// Runs before authenCenter so that the WebView is found and configured before the page
		// loads into it.
		widget();
		String lite = getIntent().getStringExtra("Lite");
		tdpAuthen = new ApiAuthen(this);

		if (lite != null) {
			tdpAuthen.authenCenter(TDPGlobal.redirectURI, isGuestLogin,
					isFacebookLogin, webAuthenCenter, false);

		} else {

			tdpAuthen.authenCenter(TDPGlobal.redirectURI, isGuestLogin,
					isFacebookLogin, webAuthenCenter, true);

		}

	}

	/**
	 * Encrypts APP_ID and SECRET_KEY with TDP.en and writes them to GGAPPID.txt and GGAPPSC.txt,
	 * the files onRestart reads. Any exception is printed and swallowed.
	 */
	private void encry() {

		String cryptoID = null, cryptoSC = null;
		String cleartextid = null;
		String cleartextsc = null;
		
		try {
			
			
			cryptoID = Encrytor.encrypt(TDP.en, TDPGlobal.APP_ID);				
			cryptoSC = Encrytor.encrypt(TDP.en, TDPGlobal.SECRET_KEY);
			
			GetCacheDir.writeAllCachedText(AuthenWithAuthenCenter.this,
					"GGAPPID.txt", cryptoID);
			GetCacheDir.writeAllCachedText(AuthenWithAuthenCenter.this,
					"GGAPPSC.txt", cryptoSC);

			
			TDPGlobal.APP_ID = Encrytor.decrypt( TDP.en, cleartextid);
			TDPGlobal.SECRET_KEY = Encrytor.decrypt( TDP.en, cleartextsc);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void widget() {
		webAuthenCenter = (WebView) findViewById(RTools
				.getId("webAuthenCenter"));
		proBarAuthenCenter = (ProgressBar) findViewById(RTools
				.getId("proBarAuthenCenter"));

		webAuthenCenter.getSettings().setJavaScriptEnabled(true);
		webAuthenCenter.getSettings().setLoadsImagesAutomatically(true);
		webAuthenCenter.getSettings().setBuiltInZoomControls(true);
		webAuthenCenter.requestFocusFromTouch();
		webAuthenCenter.setWebViewClient(new WebViewClient());
		webAuthenCenter.setWebChromeClient(new WebChromeClient());
		webAuthenCenter.clearCache(false);

		// Replaces the plain client set above, so redirect handling happens in WebClient.
		webAuthenCenter.setWebViewClient(new WebClient());

		webAuthenCenter.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Hides the bar once loading reaches 100; nothing in this class shows it again for
				// later pages.
				if (newProgress >= 100) {
					proBarAuthenCenter.setVisibility(View.GONE);
				}
			}

			// Not declared in the public WebChromeClient API. Older WebView versions look these
			// methods up by signature, so all three overloads route here.
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				try {

					File imageStorageDir = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							"AndroidExampleFolder");

					if (!imageStorageDir.exists()) {
						imageStorageDir.mkdirs();
					}

					// Example name: IMG_ followed by the current millisecond count, then .jpg.
					File file = new File(imageStorageDir + File.separator
							+ "IMG_"
							+ String.valueOf(System.currentTimeMillis())
							+ ".jpg");

					mCapturedImageURI = Uri.fromFile(file); // save to the
															// member
															// variable

					final Intent captureIntent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							mCapturedImageURI);
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("image/*");

					// Opens the gallery picker with camera capture added as an extra choice, so
					// either path returns through FILECHOOSER_RESULTCODE.
					Intent chooserIntent = Intent.createChooser(i,
							"Image Chooser");
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
							new Parcelable[] { captureIntent });

					startActivityForResult(chooserIntent,
							FILECHOOSER_RESULTCODE);

				} catch (Exception e) {
					Toast.makeText(getBaseContext(), "Exception:" + e,
							Toast.LENGTH_LONG).show();
				}

			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {

				openFileChooser(uploadMsg, "");

			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}

			// Forwards to the String overload, which does nothing. Returning true marks the
			// message as handled.
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				onConsoleMessage(cm.message(), cm.lineNumber(), cm.sourceId());
				return true;
			}

			@Override
			public void onConsoleMessage(String message, int lineNumber,
					String sourceID) {
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == this.mUploadMessage)
				return;
			Uri result = null;
			try {
				// A cancelled chooser still delivers null below, so the page's pending upload
				// request is completed.
				if (resultCode != RESULT_OK) {
					result = null;
				} else {
					// retrieve from the member variable if the intent is null
					result = intent == null ? mCapturedImageURI : intent
							.getData();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "activity :" + e,
						Toast.LENGTH_LONG).show();
			}
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	private class WebClient extends WebViewClient {

		

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			return super.shouldOverrideUrlLoading(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			setProgressBarIndeterminateVisibility(true);
		}

		@SuppressLint("NewApi")
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			setProgressBarIndeterminateVisibility(false);
			// Only the redirect URL is parsed; pages of the sign-in flow itself pass through
			// untouched.
			if (url.startsWith(TDPGlobal.redirectURI)) {

				Uri redirect_url = Uri.parse(url);
				// Guards against handling the redirect twice: once a non-null code is stored,
				// later redirect pages are skipped.
				if (appCode == null) {

					String fbATCode = redirect_url.getQueryParameter("FBATcode");
					// The sign-in code is the "code" parameter, wherever it stands in the query.
					appCode = redirect_url.getQueryParameter("code");
					if (fbATCode != null && !fbATCode.isEmpty()) {
						setFBT(fbATCode);
					}

					if (appCode != null && !appCode.isEmpty()) {
						getProfileWithCode(appCode);
					}
				}

			}

		}

		/**
		 * Returns the text after the first '=' up to the next '&'. For "cb?code=ab&x=1" start is 7
		 * and end is 10, giving "ab". With no '=', start is -1, so the result begins at index 0.
		 */
		public String getQueryString(String url) {
			int start = url.indexOf("=");
			int end = url.indexOf("&", start);
			// no further parameter: the value runs to the end of the url
			if (end < 0) {
				end = url.length();
			}
			return url.substring(start + 1, end);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {

			// Pages with certificate errors are never loaded.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
			Toast.makeText(getApplicationContext(),
					"Your Internet Connection May not be active Or "
							+ description, Toast.LENGTH_LONG).show();

		};
	}

	private void setFBT(String fbt) {
		tdpAuthen.setFBT(fbt);
	}

	/**
	 * Hands the code to ApiAuthen, then closes this activity. The fade pair is given after finish
	 * so it applies to the closing transition.
	 */
	private void getProfileWithCode(String code) {

		tdpAuthen.authenWithCode(code);
		finish();
		overridePendingTransition(RTools.getAnim("fadein"),
				RTools.getAnim("fadeout"));
	}

	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {

		// Notifies the callback before super, which finishes the activity.
		if (authenButtonBack != null) {
			authenButtonBack.ButtonBack("black");
		}
		super.onBackPressed();
	}

	/**
	 * Decrypts the cached app id and secret back into TDPGlobal. If reading or decrypting throws,
	 * the error is printed and the current values are kept.
	 */
	@Override
	protected void onRestart() {

		super.onRestart();

		String en = "YOUR_ENCRYPTION_KEY";
		String cleartextid = null, cleartextsc = null;

		cleartextid = GetCacheDir.readAllCachedText(
				getApplicationContext(), "GGAPPID.txt");
		cleartextsc = GetCacheDir.readAllCachedText(
				getApplicationContext(), "GGAPPSC.txt");

		try {
			TDPGlobal.APP_ID = Encrytor.decrypt( en, cleartextid);
			TDPGlobal.SECRET_KEY = Encrytor.decrypt( en, cleartextsc);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
