/*
 * A callback that gets a response string on success and an error message on failure.
 */
package com.drabevex.callback;

public interface OnCallBackRegister_Active_OTP {
    void onSuccess(String respone);
    void onFail(String msgError);
}
