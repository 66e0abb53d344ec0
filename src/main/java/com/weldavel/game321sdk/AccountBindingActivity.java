/*
 * The screen's right button checks the account and password fields and then calls bind with method
 * game321Bind, and its left button opens registration instead. The static Facebook and GoodGames
 * entry points call bind with method thirdBind and the third-party token. bind adds the guest id
 * and sends the request through NetWork. On success it logs the returned account in, marks the
 * guest bound in DBTools and shows the bind-success dialog, whose confirm finishes the activity;
 * on failure it shows a hint dialog.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.ProgressDialogUtil;
import com.weldavel.game321sdk.util.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the guest to an existing game321 account (this screen), or to a Facebook or GoodGames
 * login (the static methods that SelectBindActivity calls). A bind that succeeds logs that
 * account in with message type 4.
 */
public class AccountBindingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shows which field is missing; it is cleared once both fields are filled.
	 */
	private TextView mHintTv;

	private EditText mInputAccountEdt;

	private EditText mInputPasswordEdt;

	private Button mLeftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RTools.getLayout("com_weldavel_layout_account_binding"));
		setViewTitle(getString(RTools.getString("com_weldavel_ngames_account_bound")));

		mHintTv = (TextView) findViewById(RTools.getId("hint_tv"));
		mInputAccountEdt = (EditText) findViewById(RTools.getId("input_account_edt"));
		mInputPasswordEdt = (EditText) findViewById(RTools.getId("input_password_edt"));
		mLeftBtn = (Button) findViewById(RTools.getId("left_button"));
		mLeftBtn.setOnClickListener(this);
		findViewById(RTools.getId("right_button")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the left one is told apart by id; the right button,
		// the only other view with this listener, submits.
		if (v.getId() == mLeftBtn.getId()) {
			Intent register = new Intent(getApplicationContext(), RegisterActivity.class);
			// RegisterActivity is told it came from binding, and finish() drops this screen so
			// that back from registration does not return here.
			register.putExtra("registerType", 1);
			register.putExtra(RegisterActivity.INTENT_KEY_FROM, RegisterActivity.ACTIVITY_ACCOUNT_BIND);
			startActivity(register);
			finish();
			return;
		}
		// Called before validation, so it applies even to a tap with empty fields.
		Util.preventDoubleClick(v, 1000L);
		String userName = mInputAccountEdt.getText().toString();
		String password = mInputPasswordEdt.getText().toString();
		// The account is checked first, so with both fields empty only the account hint shows.
		if (TextUtils.isEmpty(userName)) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_account")));
		} else if (TextUtils.isEmpty(password)) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_password")));
		} else {
			mHintTv.setText(null);
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("username", userName);
			dataMap.put("password", password);
			// A game321 bind uses account type 1 and has no third-party token.
			bind(this, "game321Bind", dataMap, 1, "");
		}
	}

	/**
	 * Facebook and GoodGames take the same path; only the bindType the caller passes tells them
	 * apart.
	 */
	public static void bindFaceBookAccount(Activity activity, int bindType, String token, String email) {
		bindThirdAccount(activity, bindType, token);
	}

	public static void bindGoodGamesAccount(Activity activity, int bindType, String token, String email) {
		bindThirdAccount(activity, bindType, token);
	}

	/** bindType 2 is Facebook, 3 GoodGames: the account type of the bound account. */
	private static void bindThirdAccount(Activity activity, int bindType, String token) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		// Sent as a decimal string, so 2 becomes "2".
		dataMap.put("type", Integer.toString(bindType));
		dataMap.put("token", token);
		bind(activity, "thirdBind", dataMap, bindType, token);
	}

	private static void bind(final Activity activity, String method, HashMap<String, String> dataMap, final int accountType,
			final String token) {
		// Shown before the request and cancelled first in the callback, whatever the result.
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(activity, RTools.getString("com_weldavel_wait_guest_bind"));
		// Added here so every bind route sends the guest id; the caller's map is changed.
		dataMap.put("guestId", NGameDefinition.getGuestID(activity));
		NetWork netWork = new NetWork();
		netWork.asyncHttp(activity, method, dataMap);
		netWork.setNetCallBack(new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				progress.cancel();
				if (resultCode == NetWork.REQUEST_RESULT_OK) {
					try {
						JSONObject data = new JSONObject(result).getJSONObject("data");
						// id, name and the server's token are required and email becomes "" when
						// missing; token is the third-party token given to bind, and 4 is the
						// message type.
						NGameDefinition.onLoginSuccess(activity, data.getString("id"), data.getString("name"), data.optString("email"),
								token, data.getString("token"), Integer.toString(accountType), 4);
						// The local guest record is marked bound only after the login has been
						// handed to onLoginSuccess.
						DBTools.updateGuestBindStatus(activity, "1");
						showBindSuccessDialog(activity);
					} catch (JSONException e) {
						// A reply without those fields ends here, with the progress closed and no
						// dialog shown.
						e.printStackTrace();
					}
				} else {
					// REQUEST_FAULT shows the generic network-fault text; any other failure shows
					// the server's msg.
					ProgressDialogUtil.showDialog(activity, RTools.getString("com_weldavel_hint"), resultCode == NetWork.REQUEST_FAULT
							? activity.getString(RTools.getString("com_weldavel_net_work_fault")) : msg, RTools.getString("com_weldavel_confirm"));
				}
			}
		});
	}
}
