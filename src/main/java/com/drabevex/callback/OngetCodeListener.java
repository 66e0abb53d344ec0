/*
 * A callback that gets a code string on success or an error message on failure.
 */
package com.drabevex.callback;

public interface OngetCodeListener {
    public void onSuccessCode(String code);

    public void onFailureCode(String msgError);

}
