/*
 * A callback whose separately named success and failure methods each take one string.
 */
package com.drabevex.callback;

public interface OnCallBackCoinBalance {
    void onSuccessCoinBalance(String response);

    void onFailureCoinBalance(String msgError);
}
