/*
 * A callback with only one method, which gets the full response string.
 */
package com.drabevex.callback;

public interface OnCallBack_GET_COUNTRY {
    public void onRespone(String responseFull);

}
