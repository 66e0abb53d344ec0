/*
 * Each subclass gets its own Facebook CallbackManager in onCreate, registered with the
 * LoginManager singleton. onActivityResult forwards results to it, and it calls the three
 * onFacebookLogin hooks, which here only log and which subclasses override to act on the outcome.
 * onClickLogin starts that flow. setViewTitle and onTitleBack expect the subclass layout to
 * include the title bar, and showBindSuccessDialog is static so that static code holding only an
 * Activity can use it.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldavel.facebook.CallbackManager;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.FacebookException;
import com.weldavel.facebook.login.LoginManager;
import com.weldavel.facebook.login.LoginResult;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.ProgressDialogUtil;

import java.util.Arrays;

/**
 * Base of the SDK's screens: the title bar of com_weldavel_include_layout_title, the hint and
 * bind-success dialogs, and a Facebook login whose result comes back through the hooks below.
 */
public class BaseActivity extends Activity {

	private static final String TAG = "BaseActivity";

	private CallbackManager mCallbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCallbackManager = CallbackManager.Factory.create();
		// The three Facebook outcomes are routed to the overridable hooks below.
		LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				onFacebookLoginSuccess(result);
			}

			@Override
			public void onCancel() {
				onFacebookLoginCancel();
			}

			@Override
			public void onError(FacebookException error) {
				onFacebookLoginError(error);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forward the Facebook login result never reaches the callbacks, so a
		// subclass that overrides onActivityResult must call super.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Must run after setContentView with a layout containing title_tv; otherwise findViewById
	 * returns null and this throws.
	 */
	public void setViewTitle(String title) {
		((TextView) findViewById(RTools.getId("title_tv"))).setText(title);
	}

	/**
	 * The title bar's back button (android:onClick in the layout).
	 */
	public void onTitleBack(View view) {
		// Must stay public with a single View parameter, or the layout's onClick lookup fails at
		// runtime.
		finish();
	}

	public void showHintDialog(String msg) {
		ProgressDialogUtil.showDialog(this, RTools.getString("com_weldavel_hint"), msg, RTools.getString("com_weldavel_confirm"));
	}

	/**
	 * Tells the player the guest is bound; its confirm closes the activity.
	 */
	public static void showBindSuccessDialog(final Activity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(RTools.getLayout("com_weldavel_view_dialog_bind"));
		// Back and outside taps cannot close it, so only confirm ends it, and confirm also
		// finishes the activity.
		dialog.setCancelable(false);
		dialog.findViewById(RTools.getId("tv_dialog_bind_confirm")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.finish();
			}
		});
		dialog.show();
	}

	public void onClickLogin() {
		// The outcome arrives later through onActivityResult and the callback registered in
		// onCreate.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
	}

	public void onClickLogout() {
		LoginManager.getInstance().logOut();
	}

	/**
	 * Only logs here; a subclass overrides this to use the login result.
	 */
	public void onFacebookLoginSuccess(LoginResult result) {
		LogUtil.d(TAG, "facebook login success");
	}

	public void onFacebookLoginCancel() {
		LogUtil.d(TAG, "facebook login cancel");
	}

	public void onFacebookLoginError(FacebookException error) {
		LogUtil.d(TAG, "facebook login error: " + error);
	}
}
