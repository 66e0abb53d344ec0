/*
 * A callback that gets a point value as a string on success, or an error message on failure.
 */
package com.drabevex.callback;

public interface OngetPointListener {
    public void onSuccessPointBalance(String point);

    public void onFailurePointBalance(String msgError);
}
