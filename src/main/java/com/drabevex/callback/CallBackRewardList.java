/*
 * A callback that gets its data as a string on success, or an error message on failure.
 */
package com.drabevex.callback;

public interface CallBackRewardList {

    void onSuccess(String data);
    void onFail(String errorMessage);

}
