/*
 * A callback that tags each result with the request code, and passes a support-library ViewPager
 * on success.
 */
package com.drabevex.callback;

import android.support.v4.view.ViewPager;

public interface OnConnectAPIBanner {
    void onSuccess(int requestCode, String response, ViewPager viewPager);

    void onFail(int requestCode, String msgError);
}
