/*
 * A callback that reports a single boolean result through onResponse.
 */
package com.drabevex.callback;

public interface CallBackAppIDAdsNetWork {
    public void onResponse(boolean isOK);
}
