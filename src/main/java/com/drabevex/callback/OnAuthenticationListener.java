/*
 * A callback that gets an access token string on success or an error message on failure.
 */
package com.drabevex.callback;

public interface OnAuthenticationListener {
    void onAuthenSuccess(String accessToken);

    void onAuthenFail(String msgError);
}
