/*
 * Lets a user sign in with an existing game321 account name and password. onCreate reuses the
 * account-binding layout, renames its title and right button, and routes both buttons to onClick.
 * The left button opens RegisterActivity for plain registration, and the right button runs check
 * and then login. check copies the two fields into mUserName and mPassword, which login sends and
 * its success callback reuses. Both the system back key and the title arrow return to
 * LoginActivity and close this screen.
 */
package com.weldavel.game321sdk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.ProgressDialogUtil;
import com.weldavel.game321sdk.util.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NGamesLoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView			mHintTv;

    private EditText			mInputAccountEdt;

    private EditText			mInputPasswordEdt;

    private Button				mLeftBtn;

    private Button				mRightBtn;

    private String				mUserName;

    private String				mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the binding screen, so the title and the right button's text
        // are set here to fit a login screen.
        setContentView(RTools.getLayout("com_weldavel_layout_account_binding"));
        setViewTitle(getString(RTools.getString("com_weldavel_ngames_account_login")));

        mHintTv = (TextView) findViewById(RTools.getId("hint_tv"));
        mInputAccountEdt = (EditText) findViewById(RTools.getId("input_account_edt"));
        mInputPasswordEdt = (EditText) findViewById(RTools.getId("input_password_edt"));

        mLeftBtn = (Button) findViewById(RTools.getId("left_button"));
        mRightBtn = (Button) findViewById(RTools.getId("right_button"));

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);

        mRightBtn.setText(RTools.getString("com_weldavel_login_games"));

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == mLeftBtn.getId()) {
            // The left button leaves this screen for registration; finish keeps this activity off
            // the back stack, because RegisterActivity reopens it itself when the user goes back.
            Intent register = new Intent(getApplicationContext(), RegisterActivity.class);
            // registerType 0 puts RegisterActivity in plain sign-up mode, so no guestId is sent.
            // ACTIVITY_GAME321_LOGIN makes RegisterActivity.onTitleBack reopen this screen.
            register.putExtra("registerType", 0);
            register.putExtra(RegisterActivity.INTENT_KEY_FROM, RegisterActivity.ACTIVITY_GAME321_LOGIN);
            startActivity(register);
            finish();
        } else if (id == mRightBtn.getId()) {

            Util.preventDoubleClick(v, 1000L);
            if (check()) {
                login();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through onTitleBack, so both ways out start LoginActivity instead of
        // just popping the stack.
        onTitleBack(null);
    }

    @Override
    public void onTitleBack(View view) {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();

    }

    /**
     * Reads the fields in order and stops at the first empty one. If the account is empty, the
     * password is not read and the hint names the account. Only emptiness is checked here; name
     * format and password length rules apply only in RegisterActivity. On success the hint is
     * cleared.
     */
    private boolean check() {

        mUserName = mInputAccountEdt.getText().toString();

        if (TextUtils.isEmpty(mUserName)) {
            mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_account")));
            return false;
        }

        mPassword = mInputPasswordEdt.getText().toString();
        if (TextUtils.isEmpty(mPassword)) {
            mHintTv.setText(getString(RTools.getString("com_weldavel_hint_input_password")));
            return false;
        }
        mHintTv.setText(null);
        return true;
    }

    private void login() {
        // Held final so the network callback can cancel it once any result arrives.
        final ProgressDialog progress = ProgressDialogUtil.showProgressView(this, RTools.getString("com_weldavel_wait_login"));

        HashMap<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("username", mUserName);
        dataMap.put("password", mPassword);
        // This is a plain login, so the guest ID is sent as an empty string.
        dataMap.put("guestId", "");

        NetWork netWork = new NetWork();
        netWork.asyncHttp(this, "game321Login", dataMap);

        netWork.setNetCallBack(new NetCallBack() {
            @Override
            public void onResult(int resultCode, String msg, String result) {
                switch (resultCode) {
                    case NetWork.REQUEST_RESULT_OK:
                        LogUtil.d("data", result);
                        try {
                            // Expects a reply shaped like {"data":{"id":…,"email":…,"token":…}}.
                            // id and email are read with getString and throw JSONException if
                            // absent. token uses optString, which yields "" when absent.
                            JSONObject resultJSON = new JSONObject(result);
                            JSONObject dataJSON = resultJSON.getJSONObject("data");
                            String id = dataJSON.getString("id");
                            String email = Util.isNullJSON(dataJSON.getString("email"));
                            String service_token = Util.isNullJSON(dataJSON.optString("token"));

                            Toast.makeText(getApplicationContext(), getString(RTools.getString("com_weldavel_login_success")), Toast.LENGTH_SHORT).show();
                            // The user name passed on is the one typed in, not a value from the
                            // reply. This screen passes 1 as the last argument, while
                            // RegisterActivity passes 3 or 4.
                            NGameDefinition.onLoginSuccess(getApplicationContext(), id, mUserName, email, "", service_token, Integer.toString(1), 1);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;

                    case NetWork.REQUEST_FAULT:
                        mHintTv.setText(getString(RTools.getString("com_weldavel_net_work_fault")));
                        break;

                    default:
                        // Any other result code shows the server's msg text in the hint line.
                        mHintTv.setText(msg);
                        break;
                }
                // Runs after every branch, including a JSON failure, so the dialog never stays up
                // once a result arrives.
                progress.cancel();
            }
        });

    }

}
