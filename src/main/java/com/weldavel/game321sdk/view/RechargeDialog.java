/*
 * Dialog that opens a recharge web page for a user inside a TopupWebView. setData must run first
 * to build murl, then showDialog. show() runs onCreate, which binds the views, creates the spinner
 * and loads murl; only after that is the spinner shown. The web view stays hidden behind the
 * spinner until the first page finishes. The back button, title and progress bar follow the web
 * view's history and page events, while tel and sms links go to other apps.
 */
package com.weldavel.game321sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.Util;

public class RechargeDialog extends Dialog {
	private static final String URL_HOST = "https://www.paygate.example/charge/mobile?";
	/**
	 * Cancelling the spinner, for example with back, closes the whole dialog.
	 */
	private ProgressDialog spinner;
	private ProgressBar probar_loading;
	private TopupWebView mWebView;
	private Activity mActivity;
	private String murl;
	private LayoutInflater mLayInf;
	private Button btn_topbar_back;
	private Button closeBtn;
	private TextView tv_topbar_title;
	private View mDialogView;
	public String current_url = "";

	public RechargeDialog(Activity activity) {
		super(activity, RTools.getStyle("com_weldavel_style_recharge_dialog"));
		mActivity = activity;
		mLayInf = LayoutInflater.from(activity);
		mDialogView = mLayInf.inflate(RTools.getLayout("com_weldavel_dialog_recharge"), null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tv_topbar_title = (TextView) mDialogView.findViewById(RTools.getId("tv_topbar_title"));
		mWebView = (TopupWebView) mDialogView.findViewById(RTools.getId("recharge_web_view"));
		btn_topbar_back = (Button) mDialogView.findViewById(RTools.getId("btn_topbar_back"));
		closeBtn = (Button) mDialogView.findViewById(RTools.getId("btn_topbar_close"));
		probar_loading = (ProgressBar) mDialogView.findViewById(RTools.getId("probar_loading"));

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btn_topbar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}
			}
		});

		// Stays hidden until onPageFinished reveals it with the first page.
		closeBtn.setVisibility(View.INVISIBLE);
		setCanceledOnTouchOutside(false);
		spinner = new ProgressDialog(getContext());
		spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinner.setCanceledOnTouchOutside(false);
		spinner.setMessage(getContext().getString(RTools.getString("com_weldavel_recharge_dialog_loading")));
		spinner.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismiss();
			}
		});

		setWebView();
	}

	@SuppressWarnings("deprecation")
	private void setWebView() {
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.requestFocus();
		// Drops cached content, disk files included, each time the dialog is created.
		mWebView.clearCache(true);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		// 是否保存表单数据
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		// 缩小网页是界面大小适应屏幕
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Title changes follow navigation, so the back button is checked against canGoBack
				// again here.
				tv_topbar_title.setText(title);
				setBackView();
				super.onReceivedTitle(view, title);
			};

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				LogUtil.d("progress", "newProgress = " + newProgress);
				// At 100 the bar is left as it is, because onPageFinished hides it.
				if (newProgress != 100) {
					probar_loading.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		};
		mWebView.setWebChromeClient(webChromeClient);
		mWebView.setWebViewClient(new DialogWebViewClient());
		mWebView.loadUrl(murl);
		// The page loads while hidden and becomes visible in onPageFinished.
		mWebView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void dismiss() {
		if (spinner.isShowing())
			spinner.dismiss();
		super.dismiss();
	}

	/**
	 * An empty appid falls back to the configured app id, and other values are appended as given,
	 * so a null one becomes "null". With userid "5", sid "abc", username "bob" and userType "1",
	 * the query reads app_id=<id>&userid=5&sid=abc&username=bob&user_type=1&lang=<lang>.
	 */
	public void setData(String appid, String userid, String sid, String username, String userType) {
		StringBuffer urlBuf = new StringBuffer();
		urlBuf.append(URL_HOST).append("app_id=");
		urlBuf.append(TextUtils.isEmpty(appid) ? NGameDefinition.getNGameAppID(mActivity) : appid).append("&userid=")
				.append(userid);
		urlBuf.append("&sid=").append(sid);
		urlBuf.append("&username=").append(username);
		urlBuf.append("&user_type=").append(userType);
		urlBuf.append("&lang=").append(NGameDefinition.getNGameLang(mActivity));
		murl = urlBuf.toString();
		LogUtil.d("RechargeDialog", "murl = " + murl);
	}

	/**
	 * setContentView must come before show(). spinner.show() must come after it, because show()
	 * runs onCreate, where the spinner is created.
	 */
	public void showDialog() {
		setContentView(mDialogView);
		Util.setDialogWidth(mActivity, this, 1.0, 1.0);
		show();
		spinner.show();
	}

	public void setBackView() {
		if (mWebView.canGoBack()) {
			btn_topbar_back.setVisibility(View.VISIBLE);
		} else {
			btn_topbar_back.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean goOn;

		// Back with history steps back and consumes the key; otherwise default handling applies,
		// which for back cancels the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			goOn = true;
		} else {
			goOn = super.onKeyDown(keyCode, event);
		}
		return goOn;

	}

	private class DialogWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d("RechargeDialog", "shouldOverrideUrlLoading()  url = " + url);
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				mActivity.startActivity(intent);
			} else if (url.startsWith("sms")) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				mActivity.startActivity(intent);
			} else if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			}
			return true;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			probar_loading.setVisibility(View.VISIBLE);
			LogUtil.d("RechargeDialog", "onPageStarted()  url = " + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			probar_loading.setVisibility(View.GONE);
			LogUtil.d("RechargeDialog", "onPageFinished()  url = " + url);
			// Only the first finished page passes this check, because the spinner is dismissed
			// here.
			if (spinner.isShowing()) {
				mWebView.setVisibility(View.VISIBLE);
				closeBtn.setVisibility(View.VISIBLE);
				spinner.dismiss();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			probar_loading.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			probar_loading.setVisibility(View.GONE);
			// reject pages with invalid certificates
			handler.cancel();
		};

	}

	/**
	 * Calls setData and showDialog in the required order and returns a dialog that is already
	 * showing.
	 */
	public static RechargeDialog recharge(Activity activity, String appid, String userid, String sid, String username, String userType) {
		RechargeDialog rechargeDialog = new RechargeDialog(activity);
		rechargeDialog.setData(appid, userid, sid, username, userType);
		rechargeDialog.showDialog();
		return rechargeDialog;
	}

}
