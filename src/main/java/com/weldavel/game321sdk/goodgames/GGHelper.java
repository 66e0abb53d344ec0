/*
 * Wraps a TDP login client. create stores the context, builds the client from the app id and
 * secret in GGDefinition, and registers listeners for authentication, code, token and profile
 * events. Login starts through one of the two toGGLogin methods. The token listener stores the
 * token, and the profile listener later reports success with that token, or failure, to the single
 * OnGGLoginListener. The client is a static field shared by every instance, so create must run
 * before any method that uses tdp, and each later create replaces the client for all instances.
 */
package com.weldavel.game321sdk.goodgames;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weldavel.game321sdk.tools.LogUtil;
import com.drabevex.GetAll.AccontMap;
import com.drabevex.GetAll.UserProFile;
import com.drabevex.callback.AccontMapListener;
import com.drabevex.callback.AuthenButtonBack;
import com.drabevex.callback.OnCheckTokenListenerCallBlack;
import com.drabevex.callback.OngetCodeListener;
import com.drabevex.callback.OngetTokenListener;
import com.drabevex.callback.UserProFileLsitener;
import com.drabevex.tdpsdk.TDP;

import org.json.JSONException;
import org.json.JSONStringer;

public class GGHelper {

    public static final String TAG = "GGHelper";

    Context context;

    public static TDP tdp = null;
    /**
     * Set by the token listener and read by the profile listener, so the token event must arrive
     * before profile success for the login to count as successful.
     */
    String token;

    /**
     * Passed to loginAuthenticationCenterNative as its three option flags; only the first is true,
     * and nothing in this class changes them.
     */
    boolean ggpass = true;
    boolean facebook = false;
    boolean guest = false;

    public void create(Context context) {
        this.context = context;
        initTDP();
    }

    /**
     * 初始化
     */
    private void initTDP() {
        // The id and secret can be null when neither a setter nor the manifest supplied them; they
        // are passed on unchanged.
        tdp = new TDP(context, GGDefinition.getGoodGamesAppID(context), GGDefinition.getGoodGamesAppSecret(context));
        setAuthenCallBack();
        setgetCode();
        setgetToken();
        setUserProFile();
        // Registers a second account-map listener right after the one set by setAuthenCallBack;
        // this one only logs the event.
        tdp.setAccontMap(new AccontMapListener() {
            @Override
            public void onAuthenSuccess(AccontMap account) {
                LogUtil.d(TAG, "setAccontMap onAuthenSuccess");
            }

            @Override
            public void onAuthenFail(String msgError, boolean isReLogin) {
                LogUtil.d(TAG, "setAccontMap onAuthenFail");
            }
        });
    }

    public void setAuthenCallBack() {
        tdp.setAccontMap(new AccontMapListener() {
            @Override
            public void onAuthenSuccess(AccontMap account) {
                account.getUID();
                JSONStringer stringer = null;

                try {

                    // Builds one JSON object with UID, RefID, AppID and RefName, which is used
                    // only for the log line below.
                    stringer = new JSONStringer()
                            .object()
                            .key("UID")
                            .value(
                                    account
                                            .getUID())
                            .key("RefID")
                            .value(account
                                    .getRefid())
                            .key("AppID")
                            .value(account
                                    .getAppID())
                            .key("RefName")
                            .value(account
                                    .getRefName()).endObject();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reformats the JSON for the log: {"UID":"7","RefID":"a"} becomes a newline and
                // tab, "UID": "7", then a newline, tab and "RefID": "a", followed by a dashed
                // line; commas, colons and braces inside values are replaced the same way.
                String response = stringer.toString().replace("{", "\n\t")
                        .replace(",", ",\n\t")
                        .replace(":", ": ")
                        .replace("}",
                                "\n------------------------------------------------------------------");

                Log.d(TAG, "onAuthenSuccess :" + response);

            }

            @Override
            public void onAuthenFail(String msgError, boolean isReLogin) {
                Log.d(TAG, "msgError : " + msgError);
            }
        });
    }

    public void setgetCode() {
        tdp.setgetCode(new OngetCodeListener() {
            @Override
            public void onSuccessCode(String msg) {
                LogUtil.d(TAG, "setgetCode onSuccessCode: " + msg);

            }

            @Override
            public void onFailureCode(String msg) {
                LogUtil.d(TAG, "setgetCode onFailureCode" + msg);

            }
        });
    }

    public void setgetToken() {
        tdp.setgetToken(new OngetTokenListener() {
            @Override
            public void onSuccessToken(String msg) {
                LogUtil.d(TAG, "setgetToken onSuccessToken: " + (TextUtils.isEmpty(msg) ? "" : "***"));
                // Kept for the profile callback, which passes it to the login listener.
                GGHelper.this.token = msg;
            }

            @Override
            public void onFailureToken(String msg) {
                LogUtil.d(TAG, "setgetToken onFailureToken: " + msg);

            }
        });
    }

    public void setUserProFile() {
        tdp.setUserProFile(new UserProFileLsitener() {
            @Override
            public void onAuthenSuccess(UserProFile profile) {
                profile.getUID();
                profile.getUserName();
                profile.getAccountType();
                LogUtil.d(TAG, "setUserProFile onAuthenSuccess " + profile.getUserName());
                // Success is reported only if a token is already stored; a profile that arrives
                // without one counts as a failed login.
                if (mOnGGLoginListener != null) {
                    if (!TextUtils.isEmpty(token)) {
                        mOnGGLoginListener.onLoginSuccess(token);
                    } else {
                        mOnGGLoginListener.onLoginFailure();
                    }
                }
            }

            @Override
            public void onAuthenFail(String msgError) {
                LogUtil.d(TAG, "setUserProFile onAuthenFail"+msgError);
                if (mOnGGLoginListener != null) {
                    mOnGGLoginListener.onLoginFailure();
                }
            }
        });
    }

    /**
     * 验证token是否过期
     */
    public void setCheckToken() {
        // Only logs whether the token is valid; it neither calls the login listener nor clears the
        // stored token.
        tdp.setCheckTokenCallblack(new OnCheckTokenListenerCallBlack() {
            @Override
            public void onCheckToken(boolean tokenValid) {
                if (tokenValid) {
                    Log.d(TAG, "Token Valid");
                } else {
                    Log.d(TAG, "Token invalid");
                }
            }
        });
    }

    /**
     * 登录Native方法
     */
    public void toGGLoginAuthenticationCenterNative() {
        tdp.loginAuthenticationCenterNative(ggpass, facebook, guest);
    }

    /**
     * 登录Lite方法
     */
    public void toGGLoginAuthenticationCenter() {
        tdp.authenCenterLite();
    }


    /**
     * 关闭界面
     */
    public void setCloseAuthen() {
        tdp.SetAuthenButtonBack(new AuthenButtonBack() {

            @Override
            public void ButtonBack(String ButtonAuthen) {
                Log.d(TAG, "ButtonAuthen : " + ButtonAuthen);
            }
        });
    }


    /**
     * Sole receiver of login results; while it is null, before it is set or after onDestroy,
     * results are only logged.
     */
    OnGGLoginListener mOnGGLoginListener;

    /**
     * 登录成功失败的回调
     */
    public interface OnGGLoginListener {
        void onLoginSuccess(String token);

        void onLoginFailure();
    }

    public void setOnGGLoginListener(OnGGLoginListener listener) {
        this.mOnGGLoginListener = listener;
    }


    /**
     * Leaves tdp and its listeners registered, so later callbacks still run but find no listener
     * and no token.
     */
    public void onDestroy() {
        mOnGGLoginListener = null;
        token = null;
    }

    /**
     * 获取Token
     */
    public void getProfileValidToken() {
        tdp.getProfileValidToken();
    }


}
