/*
 * Activity that shows a mobile payment page in a WebView. onCreate reads price, reference id, item
 * name, game code and currency from the launching intent. It then configures the views, shows a
 * toast with the network state and has ApiAuthen.authenMobile load the page in Production mode.
 * The close button calls closeWebView, which asks ApiAuthen for the result of that reference id
 * and finishes.
 */
package com.drabevex.GetAll;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiAuthen;
import com.drabevex.callback.OnMobileChargingListener;
import com.drabevex.variable.DeveloperStatus;

public class MobileWebView extends Activity implements View.OnClickListener {

	ApiAuthen getresult = new ApiAuthen(this);
	String TAG = "<--MobileWebView-->";
	WebView mobileWebView;
	Button btCloseMobilewebView;
	TextView show;
	String AppID, TranID, AppSecret, encryptMsg;
	
	String currency;
	int price;
	String referenceID, itemname, gameCode, deviceID, transactionID;
	ApiAuthen tdpAuthen = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables the title-bar spinner that WebClient turns on and off around each page load.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(RTools.getLayout("activity_mobilewebview"));
		tdpAuthen = new ApiAuthen(this);
		 price = this.getIntent().getIntExtra("price",price);  
		 referenceID = this.getIntent().getStringExtra("referenceID");  
		 itemname = this.getIntent().getStringExtra("itemname"); 
		 gameCode = this.getIntent().getStringExtra("gameCode"); 
		 currency = this.getIntent().getStringExtra("currency"); 
		 widget();
		 // Only shows a toast; the page is requested below whether or not a network is present.
		 chkStatus();
		
		 // Needs widget() to have run first, since the page loads into mobileWebView.
		 tdpAuthen.authenMobile(gameCode, itemname, currency, price, referenceID, mobileWebView,DeveloperStatus.Production);
		 
	 
		 
			btCloseMobilewebView.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	closeWebView(referenceID);
		                
		            }
		        });
			
	}

	private void listener() {
		
		
		btCloseMobilewebView.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void widget() {
		mobileWebView = (WebView) findViewById(RTools.getId("MobileWebView"));
		
		mobileWebView.getSettings().setJavaScriptEnabled(true);
		mobileWebView.getSettings().setLoadsImagesAutomatically(true);
		mobileWebView.getSettings().setBuiltInZoomControls(true);
		mobileWebView.requestFocusFromTouch();
		mobileWebView.setWebViewClient(new WebViewClient());
		mobileWebView.setWebChromeClient(new WebChromeClient());
		mobileWebView.clearCache(false);
		// Replaces the plain client set above, so WebClient's callbacks drive the spinner and
		// error toasts.
		mobileWebView.setWebViewClient(new WebClient());
		btCloseMobilewebView = (Button)findViewById(RTools.getId("btCloseMobilewebView"));
		show = (TextView)findViewById(RTools.getId("showURL"));
		
	}

	private class WebClient extends WebViewClient {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			return super.shouldOverrideUrlLoading(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			MobileWebView.this.setProgressBarIndeterminateVisibility(true);
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			MobileWebView.this.setProgressBarIndeterminateVisibility(false);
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
			// Shows the WebView's error description after a fixed prefix, for example a message
			// about the host not being found.
			Toast.makeText(getApplicationContext(),
					"Your Internet Connection May not be active Or "
							+ description, Toast.LENGTH_LONG).show();
			
			
		};
	}
	
	private void getMobileCharging() {	
	}
	
	

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Replies to the launching activity with RESULT_OK and puts value under "RESULT_RETURN", then
	 * closes this screen.
	 */
	public void sendResultData(int resultCode, String key, String value) {
		
		Intent result = new Intent();
		result.putExtra("RESULT_RETURN", value);
		setResult(RESULT_OK, result);
		finish();
	}
	
	
	/**
	 * Asks ApiAuthen for the charging result of referenceID before finishing, so the lookup starts
	 * while the activity is still alive.
	 */
	public void closeWebView(String referenceID){
		
		tdpAuthen.getresult(referenceID);
		finish();
	}
	
	/**
	 * Registers a listener that only logs the success data or the error message under TAG.
	 */
	public void setMobileCallBack(){
		tdpAuthen.setAuthenCallBackMobile(new OnMobileChargingListener() {
			
			@Override
			public void onAuthenSuccess(String Data) {
				Log.d (TAG,Data);
			}
			
			@Override
			public void onAuthenFail(String msgError) {
				Log.d (TAG,msgError);
			}
		});
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active, so the null check counts that
	 * case as unavailable.
	 */
	void chkStatus() {
        ConnectivityManager cn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo nf = cn.getActiveNetworkInfo();
        if (nf != null && nf.isConnected() == true) {
        	Toast.makeText(this, "Network Available", Toast.LENGTH_LONG).show();
        } else {
        	Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

    }
	
}
