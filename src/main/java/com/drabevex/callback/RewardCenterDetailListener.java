/*
 * A callback that passes an int action code along with either a response or a failure message.
 */
package com.drabevex.callback;

public interface RewardCenterDetailListener {
    public void onSuccess(int action_code, String response);

    public void onFail(int action_code, String msg);
}
