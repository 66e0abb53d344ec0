/*
 * A callback that gets a response string on success and an error message on failure.
 */
package com.drabevex.callback;

public interface OnCallBackRegister_Checking_Username {
    void onSuccess(String response);
    void onFail(String msgError);
}
