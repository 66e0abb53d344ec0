/*
 * A callback that RequestOTP_forGot registers; success passes a response string and failure passes
 * an error message.
 */
package com.drabevex.callback;

public interface OnCallBackForgot_Password_Reset {
    void onSuccess(String respone);
    void onFail(String msgError);
}
