/*
 * A callback whose success carries a message and a validity flag, and whose failure carries only a
 * message.
 */
package com.drabevex.callback;

public interface CallBackCheckAppDetial {
    void onSuccess(String msg,boolean isVallid);
    void onFail(String msg);
}
