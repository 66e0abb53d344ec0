/*
 * A callback whose success method, AdsChartBoot, gets a list of Adsnetwork items; failure gets an
 * error string.
 */
package com.drabevex.callback;

import com.drabevex.classsetget.Adsnetwork;

import java.util.ArrayList;

public interface OnCallBackGetListAdsNetwork {
    void onFail(String error);
    void AdsChartBoot(ArrayList<Adsnetwork> list);
}
