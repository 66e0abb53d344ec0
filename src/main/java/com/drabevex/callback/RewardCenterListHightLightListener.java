/*
 * A success-only callback that gets an int code and a response string.
 */
package com.drabevex.callback;

public interface RewardCenterListHightLightListener {
    public void onSuccess(int code, String response);
}
