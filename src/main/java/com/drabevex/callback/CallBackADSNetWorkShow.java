/*
 * A callback that gets a list of AdsNetWorkShowReward items on success, or an error string on
 * failure.
 */
package com.drabevex.callback;

import com.drabevex.classsetget.AdsNetWorkShowReward;

import java.util.ArrayList;

public interface CallBackADSNetWorkShow {
    void onSuccess(ArrayList<AdsNetWorkShowReward> adsArray);
    void onFail(String error);
}
