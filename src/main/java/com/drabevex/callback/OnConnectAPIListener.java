/*
 * A callback that tags both the success response and the failure message with the caller's request
 * code.
 */
package com.drabevex.callback;

public interface OnConnectAPIListener {
    void onSuccess(int requestCode, String response);

    void onFail(int requestCode, String msgError);
}
