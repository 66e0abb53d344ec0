/*
 * A callback that gets a response string on success and an error message on failure.
 */
package com.drabevex.callback;

public interface OnUserProFileListener {
    void onSuccess(String response);

    void onFail(String msgError);
}
