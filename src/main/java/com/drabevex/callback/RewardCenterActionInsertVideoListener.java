/*
 * A success-only callback that gets an int action code and a response string.
 */
package com.drabevex.callback;

public interface RewardCenterActionInsertVideoListener {
    public void onSuccess(int action_code, String response);
}
