/*
 * A callback that passes one response string to onResult and has no separate failure method.
 */
package com.drabevex.callback;

public interface CallBackAuthenShowDisPlay {
    public void onResult(String response);
}
