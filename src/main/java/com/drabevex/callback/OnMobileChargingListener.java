/*
 * A callback that gets a result string on success or an error message on failure.
 */
package com.drabevex.callback;

public interface OnMobileChargingListener {
    void onAuthenSuccess(String result);

    void onAuthenFail(String msgError);
}
