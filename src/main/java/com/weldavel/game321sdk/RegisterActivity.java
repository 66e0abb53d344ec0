/*
 * Registers a new game321 account, either as a plain sign-up or, when registerType is 1, bound to
 * the device's guest ID. Text watchers and focus listeners keep mUserName and mPassword in step
 * with the fields and show rule hints as the user types. The register button runs check, then
 * sends a "game321Sign" request whose reply resolveResult parses. Both the mode and the back
 * target come only from the launching intent's extras, read in onCreate and onTitleBack.
 */
package com.weldavel.game321sdk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.ProgressDialogUtil;
import com.weldavel.game321sdk.util.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Intent extra that holds one of the ACTIVITY_* codes below and tells onTitleBack which screen
	 * to reopen.
	 */
	public static final String INTENT_KEY_FROM	= "intent_from";

	/**
	 * ACTIVITY_SELECT_BIND is also the fallback when the extra or the intent is missing.
	 */
	public static final int ACTIVITY_SELECT_BIND = 1;
	public static final int ACTIVITY_ACCOUNT_BIND = 2;
	public static final int ACTIVITY_GAME321_LOGIN = 3;

	private TextView mHintTv;

	private EditText mInputAccountEdt;

	private EditText mInputPasswordEdt;

	private EditText mInputConfirmPasswordEdt;

	private Button mRegisterBtn;

	private ProgressDialog mProgress;

	/**
	 * mUserName and mPassword are filled only by the text watchers, not read again on click. They
	 * stay null until the first edit, and TextUtils.isEmpty treats null as empty, so check reports
	 * an untouched field as empty.
	 */
	private String mUserName;

	private String mPassword;

	/**
	 * Minimum password length. For example, "abc12" (5 characters) fails and "abc123" (6
	 * characters) passes.
	 */
	private static final int PASSWORD_LENGTH = 6;

	/**
	 * 0 means plain sign-up and 1 adds the guest ID to the request. Any non-zero value shows the
	 * bind title and takes the bind branch in resolveResult, but only exactly 1 sends guestId.
	 */
	public int registerType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(RTools.getLayout("com_weldavel_layout_register_account"));

		mHintTv = (TextView) findViewById(RTools.getId("hint_tv"));
		mInputAccountEdt = (EditText) findViewById(RTools.getId("input_account_edt"));
		mInputPasswordEdt = (EditText) findViewById(RTools.getId("input_password_edt"));
		mInputConfirmPasswordEdt = (EditText) findViewById(RTools.getId("input_confirm_password_edt"));

		mRegisterBtn = (Button) findViewById(RTools.getId("register_button"));

		mRegisterBtn.setOnClickListener(this);

		mInputAccountEdt.setOnFocusChangeListener(this);
		mInputPasswordEdt.setOnFocusChangeListener(this);

		// Defaults to 0, plain sign-up, when the launching intent carries no registerType.
		registerType = getIntent().getIntExtra("registerType", 0);
		if (registerType == 0) {
			setViewTitle(getString(RTools.getString("com_weldavel_register_account")));
			mRegisterBtn.setText(getString(RTools.getString("com_weldavel_confirm_register")));
		} else {
			setViewTitle(getString(RTools.getString("com_weldavel_register_account_bound")));
			mRegisterBtn.setText(getString(RTools.getString("com_weldavel_bind_register")));

		}

		mInputAccountEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke. A valid name clears the hint and turns the text white.
				// Otherwise the text takes the hint colour: a first character that fails
				// isFirstLetter shows the format fault, and an empty field or one that starts
				// correctly but breaks another rule shows the general rules.
				mUserName = s.toString();
				if (Util.isGame321UserName(mUserName)) {
					mHintTv.setText("");
					mInputAccountEdt.setTextColor(Color.WHITE);
				} else {
					// The length check keeps substring(0, 1) from throwing on an empty field.
					if (mUserName.length() > 0 && !Util.isFirstLetter(mUserName.substring(0, 1))) {
						mHintTv.setText(RTools.getString("com_weldavel_register_fault_account"));
					} else {
						mHintTv.setText(RTools.getString("com_weldavel_register_account_rules"));

					}
					mInputAccountEdt.setTextColor(getResources().getColor(RTools.getColor("com_weldavel_hint_text_color")));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mInputPasswordEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mPassword = s.toString();
				// Three outcomes: 6 or more characters clears the hint, an empty field shows the
				// password rules, and 1 to 5 characters shows the length fault.
				if (!TextUtils.isEmpty(mPassword) && mPassword.length() >= PASSWORD_LENGTH) {
					mHintTv.setText("");
					mInputPasswordEdt.setTextColor(Color.WHITE);
				} else {
					if (TextUtils.isEmpty(mPassword)) {
						mHintTv.setText(RTools.getString("com_weldavel_register_password_rules"));
					} else {
						mHintTv.setText(RTools.getString("com_weldavel_register_fault_password_length"));
					}
					mInputPasswordEdt.setTextColor(getResources().getColor(RTools.getColor("com_weldavel_hint_text_color")));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == mRegisterBtn.getId()) {
			Util.preventDoubleClick(v, 1000L);

			performRegister();
		}
	}

	@Override
	public void onBackPressed() {
		onTitleBack(null);
	}

	@Override
	public void onTitleBack(View view) {

		// Falls back to the select-bind screen when there is no intent or no INTENT_KEY_FROM
		// extra.
		int jumpTo = ACTIVITY_SELECT_BIND;
		Intent intent = getIntent();
		if (intent != null) {
			jumpTo = intent.getIntExtra(INTENT_KEY_FROM, ACTIVITY_SELECT_BIND);
		}

		switch (jumpTo) {
		case ACTIVITY_SELECT_BIND:
			Intent intent_bind = new Intent(getApplicationContext(), SelectBindActivity.class);
			// Setting needCheckBind true makes SelectBindActivity skip its server check of whether
			// the guest is already bound.
			intent_bind.putExtra(SelectBindActivity.INTENT_KEY_NEEDCHECKBIND, true);
			startActivity(intent_bind);
			break;
		case ACTIVITY_ACCOUNT_BIND:
			startActivity(new Intent(getApplicationContext(), AccountBindingActivity.class));
			break;
		case ACTIVITY_GAME321_LOGIN:
			startActivity(new Intent(getApplicationContext(), NGamesLoginActivity.class));
			break;
		default:
			break;
		}

		// Finishes in every case, so an unknown code closes this screen without opening another.
		finish();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		int id = v.getId();
		if (id == mInputAccountEdt.getId()) {
			if (hasFocus) {
				String account = mInputAccountEdt.getText().toString();
				if (Util.isGame321UserName(account)) {
					mHintTv.setText("");
				} else {
					if (account.length() > 0 && !Util.isFirstLetter(account.substring(0, 1))) {
						mHintTv.setText(RTools.getString("com_weldavel_register_fault_account"));
					} else {
						mHintTv.setText(RTools.getString("com_weldavel_register_account_rules"));

					}
				}
			}

		} else if (id == mInputPasswordEdt.getId()) {
			if (hasFocus) {
				String password = mInputPasswordEdt.getText().toString();
				if (!TextUtils.isEmpty(password) && password.length() >= PASSWORD_LENGTH) {
					mHintTv.setText("");
				} else {
					if (TextUtils.isEmpty(mPassword)) {
						mHintTv.setText(RTools.getString("com_weldavel_register_password_rules"));

					} else {
						mHintTv.setText(RTools.getString("com_weldavel_register_fault_password_length"));
					}
				}
			}

		}
	}

	private void performRegister() {
		if (check()) {

			mHintTv.setText(null);

			// Kept in a field so the asynchronous callback can cancel it.
			mProgress = ProgressDialogUtil.showProgressView(this, RTools.getString("com_weldavel_wait_register"));

			HashMap<String, String> dataMap = new HashMap<String, String>();

			dataMap.put("username", mUserName);
			dataMap.put("password", mPassword);
			// Email is always sent empty, because this form has no email field.
			dataMap.put("email", "");

			// Only the guest-bind mode ties the new account to the current guest ID.
			if (registerType == 1) {
				dataMap.put("guestId", NGameDefinition.getGuestID(this));
			}

			NetWork netWork = new NetWork();
			netWork.asyncHttp(this, "game321Sign", dataMap);

			netWork.setNetCallBack(new NetCallBack() {
				@Override
				public void onResult(int resultCode, String msg, String result) {
					// Logs the raw reply for every result code, before branching.
					LogUtil.d("data", result);
					switch (resultCode) {
					case NetWork.REQUEST_RESULT_OK:
						resolveResult(result);
						break;
					case NetWork.REQUEST_FAULT:
						showHintDialog(getString(RTools.getString("com_weldavel_net_work_fault")));
						break;

					default:
						showHintDialog(msg);
						break;
					}

					// Cancelled after every branch; resolveResult runs before this, so its toasts
					// and dialogs appear while the progress dialog is still up.
					mProgress.cancel();
				}
			});

		}
	}

	/**
	 * Checks in order, and the first failure sets the hint and returns false: name empty, name
	 * format, password empty, password shorter than 6, confirmation empty, confirmation different.
	 * For example, a valid name with password "abc12" stops at the length check, which shows the
	 * rules text, before the confirmation is read.
	 */
	private boolean check() {

		if (TextUtils.isEmpty(mUserName)) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_account")));
			return false;
		}

		if (!Util.isGame321UserName(mUserName)) {
			mHintTv.setText(RTools.getString("com_weldavel_register_fault_account"));
			return false;
		}

		if (TextUtils.isEmpty(mPassword)) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_password")));
			return false;
		} else if (mPassword.length() < PASSWORD_LENGTH) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_register_password_rules")));
			return false;
		}

		String password = mInputConfirmPasswordEdt.getText().toString();

		if (TextUtils.isEmpty(password)) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_confirm_password")));
			return false;
		}

		if (!password.equals(mPassword)) {
			mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_confirm_password_fault")));
			return false;
		}

		mHintTv.setText(null);

		return true;
	}

	/**
	 * "data" is read as a string and parsed again, so the object is accepted whether the server
	 * sends it nested or as JSON-encoded text. id, name, email and msg are required, and a missing
	 * one throws. token is optional and becomes "" when absent.
	 */
	private void resolveResult(String result) {

		try {
			JSONObject resultJSON = new JSONObject(result);
			String data = resultJSON.getString("data");

			JSONObject json_data = new JSONObject(data);

			String id = json_data.getString("id");
			String username = json_data.getString("name");
			String email = json_data.getString("email");

			String msg = resultJSON.getString("msg");

			String service_token = json_data.optString("token");

			// In plain sign-up, any msg other than "success" shows nothing and leaves the form
			// open.
			if (registerType == 0) {
				if (msg.equals("success")) {
					Toast.makeText(getApplicationContext(), getString(RTools.getString("com_weldavel_register_succeed")), Toast.LENGTH_SHORT).show();
					NGameDefinition.onLoginSuccess(this, id, username, email, "", service_token, Integer.toString(1), 3);
					finish();
				}
			} else {
				// In bind mode only the "bind" value decides the outcome. "1" reports success and
				// records the guest as bound with DBTools; any other value shows the bind-fault
				// toast. A missing "bind" key throws and lands in the catch below.
				if (json_data.getString("bind") != null) {
					String bind = json_data.getString("bind");
					if ("1".equals(bind)) {
						Toast.makeText(getApplicationContext(), getString(RTools.getString("com_weldavel_register_bind_success")), Toast.LENGTH_SHORT).show();
						NGameDefinition.onLoginSuccess(this, id, username, email, "", service_token, Integer.toString(1), 4);
						DBTools.updateGuestBindStatus(this, "1");
						showBindSuccessDialog(this);
					} else {
						Toast.makeText(getApplicationContext(), getString(RTools.getString("com_weldavel_bind_fault")), Toast.LENGTH_SHORT).show();
					}
				}
			}

		} catch (JSONException e) {
			// A malformed reply is only logged, and no message is shown to the user.
			e.printStackTrace();
		}
	}
}
