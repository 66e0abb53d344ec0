/*
 * Lets a guest choose how to bind the guest account: register a new one, sign in with Facebook,
 * link an existing game321 account, or use the GG login, shown only when GGDefinition reports it
 * open. Unless the launching intent sets needCheckBind to true, onCreate asks the server whether
 * the guest ID is already bound. The answer is stored in mIsBind, and while it is true onClick
 * rejects every option with a toast. A Facebook login success fetches the profile and passes the
 * token to AccountBindingActivity.bindFaceBookAccount; a GG login success passes its token to
 * bindGoodGamesAccount.
 */
package com.weldavel.game321sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavel.facebook.AccessToken;
import com.weldavel.facebook.FacebookException;
import com.weldavel.facebook.GraphRequest;
import com.weldavel.facebook.GraphResponse;
import com.weldavel.facebook.login.LoginResult;
import com.weldavel.game321sdk.goodgames.GGDefinition;
import com.weldavel.game321sdk.goodgames.GGHelper;
import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.ProgressDialogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectBindActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "SelectBindActivity";

	public static final String INTENT_KEY_NEEDCHECKBIND = "needCheckBind";

	private TextView mRegisterBtn;

	private RelativeLayout mFacebookBindBtn;

	private RelativeLayout mGame321BindBtn;

	private RelativeLayout mGoodGamesBindBtn;

	/**
	 * Created only when a Facebook login succeeds. It is dismissed in the profile callback and, if
	 * set, again when the bind check completes.
	 */
	ProgressDialog obtainProgress;
	/**
	 * Static, so it is shared by every instance. loginGoodGames reaches it statically and needs
	 * initGoodGames to have set it first.
	 */
	static GGHelper mGGHelper;

	/**
	 * Stays false until the bind check replies, so options can still be used before the reply
	 * arrives.
	 */
	private boolean mIsBind = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(RTools.getLayout("com_weldavel_layout_select_bind"));

		LogUtil.d(TAG, "onCreate");

		setViewTitle(getString(RTools.getString("com_weldavel_account_bound")));

		mRegisterBtn = (TextView) findViewById(RTools.getId("register_btn"));

		mRegisterBtn.setOnClickListener(this);
		mFacebookBindBtn = (RelativeLayout) findViewById(RTools.getId("layout_facebook_bind"));
		mFacebookBindBtn.setOnClickListener(this);
		mGame321BindBtn = (RelativeLayout) findViewById(RTools.getId("layout_game321_bind"));
		mGame321BindBtn.setOnClickListener(this);

		mGoodGamesBindBtn = (RelativeLayout) findViewById(RTools.getId("layout_goodgames_bind"));
		// The GG option gets a click listener only when it is shown, so the matching onClick
		// branch can fire only in that case.
		if (GGDefinition.isGoodGamesOpen(getApplicationContext())) {
			initGoodGames();
			mGoodGamesBindBtn.setOnClickListener(this);
			mGoodGamesBindBtn.setVisibility(View.VISIBLE);
		} else {
			mGoodGamesBindBtn.setVisibility(View.GONE);
		}

		// The check runs when the extra is false or absent. RegisterActivity's back path sets it
		// to true, so returning from there skips the check.
		if (!getIntent().getBooleanExtra(INTENT_KEY_NEEDCHECKBIND, false)) {
			checkGuestIsBind();
		}

	}

	public void initGoodGames() {
		// Each call replaces the shared static helper with one created for this activity.
		mGGHelper = new GGHelper();
		mGGHelper.create(this);
		mGGHelper.setOnGGLoginListener(new GGHelper.OnGGLoginListener() {
			@Override
			public void onLoginSuccess(String token) {
				LogUtil.d(TAG, "\u7375\uf909\uacec\ub54d");
				// Passes 3 and the GG token with a null last argument; the Facebook path calls
				// bindFaceBookAccount the same way with 2.
				AccountBindingActivity.bindGoodGamesAccount(SelectBindActivity.this, 3,
						token, null);
			}

			@Override
			public void onLoginFailure() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (mIsBind) {
			Toast.makeText(this, getString(RTools.getString("com_weldavel_guest_is_bind")), Toast.LENGTH_SHORT).show();
		} else {
			int id = v.getId();
			if (id == mRegisterBtn.getId()) {
				Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
				intent.putExtra("registerType", 1);
				intent.putExtra(RegisterActivity.INTENT_KEY_FROM, RegisterActivity.ACTIVITY_SELECT_BIND);
				startActivity(intent);
				finish();
			} else if (id == mFacebookBindBtn.getId()) {
				// With no current access token, starts login directly. With one, calls
				// onClickLogout first and then onClickLogin.
				if (AccessToken.getCurrentAccessToken() == null) {
					onClickLogin();
				} else {
					onClickLogout();
					onClickLogin();
				}

			} else if (id == mGame321BindBtn.getId()) {
				startActivity(new Intent(getApplicationContext(), AccountBindingActivity.class));
				finish();
			} else if (id == mGoodGamesBindBtn.getId()) {
				loginGoodGames();
			}
		}
	}

	public static void loginGoodGames() {
		mGGHelper.toGGLoginAuthenticationCenter();
	}

	@Override
	public void onTitleBack(View view) {
		finish();
	}

	@Override
	public void onFacebookLoginSuccess(LoginResult result) {
		LogUtil.d(TAG, "binding success");
		// Shown before the profile request starts. onCompleted dismisses it whether or not a
		// profile came back.
		obtainProgress = ProgressDialogUtil.showProgressView(this, RTools.getString("com_weldavel_info_obtain"));
		requestBind(result.getAccessToken());
		super.onFacebookLoginSuccess(result);
	}

	@Override
	public void onFacebookLoginCancel() {

		super.onFacebookLoginCancel();
	}

	@Override
	public void onFacebookLoginError(FacebookException error) {
		super.onFacebookLoginError(error);

	}

	/**
	 * Sends a Graph "me" request asynchronously with the new access token. When it completes, a
	 * null profile object produces no message. Otherwise the access token string is handed to
	 * bindFaceBookAccount with 2 and null.
	 */
	public void requestBind(final AccessToken accessToken) {

		GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject object, GraphResponse response) {

				obtainProgress.dismiss();
				if (object != null) {
					LogUtil.d(TAG, object.toString());
					String id = object.optString("id");
					String name = object.optString("name");
					String username = object.optString("name");
					String token = accessToken.getToken();
					String email = "";
					// Email stays "" unless the profile holds a non-empty email field.
					if (object.has("email") && !TextUtils.isEmpty(object.optString("email"))) {
						email = object.optString("email");
						LogUtil.d(TAG, "email:" + email);
					}
					LogUtil.d(TAG, "\u7375\uf909\uacec\ub54d");
					AccountBindingActivity.bindFaceBookAccount(SelectBindActivity.this, 2, token,
							null);
				}

			}
		});
		request.executeAsync();

	}

	/**
	 * Sends the guest ID as "checkGuestIdBinding" and expects {"data":true} or {"data":false}. A
	 * true value is stored in mIsBind and opens a dialog whose only button closes this screen. A
	 * parse failure is only logged and leaves mIsBind false.
	 */
	private void checkGuestIsBind() {
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(this, RTools.getString("com_weldavel_check_guest_is_bind"));

		HashMap<String, String> dataMap = new HashMap<String, String>();

		String guestId = NGameDefinition.getGuestID(this);

		dataMap.put("guestId", guestId);

		NetWork netWork = new NetWork();
		netWork.asyncHttp(this, "checkGuestIdBinding", dataMap);

		netWork.setNetCallBack(new NetCallBack() {

			@Override
			public void onResult(int resultCode, String msg, String result) {

				switch (resultCode) {
				case NetWork.REQUEST_RESULT_OK:
					try {
						JSONObject resultJSON = new JSONObject(result);
						mIsBind = resultJSON.getBoolean("data");
						if (mIsBind) {
							showCancleDialog(RTools.getString("com_weldavel_hint"), getString(RTools.getString("com_weldavel_guest_is_bind")),
									RTools.getString("com_weldavel_confirm"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				case NetWork.REQUEST_FAULT:
					showHintDialog(getString(RTools.getString("com_weldavel_net_work_fault")));
					break;

				default:
					showHintDialog(msg);
					break;
				}
				// Also clears a Facebook progress dialog that may still be showing when this reply
				// arrives.
				if (obtainProgress != null) {
					obtainProgress.dismiss();
				}
				progress.cancel();
			}
		});
	}

	/**
	 * setCancelable(false) stops the back key and outside touches from closing the dialog, so the
	 * positive button is the normal way out. Both it and the cancel listener finish the activity.
	 */
	public void showCancleDialog(int resTitle, String msg, int resPosBtn) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(resTitle).setMessage(msg).setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		}).setPositiveButton(resPosBtn, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create().show();
	}
}
