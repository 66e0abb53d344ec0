/*
 * A callback whose single result call carries both a success flag and a message.
 */
package com.drabevex.callback;

public interface CallBackScreenAds {
    void result(boolean isSuccess, String message);
}
