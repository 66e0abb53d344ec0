/*
 * Receives a request's result code, message and raw JSON body.
 */
package com.weldavel.game321sdk.net;

public interface NetCallBack {

    void onResult(int resultCode, String msg, String jsonResult);
}
