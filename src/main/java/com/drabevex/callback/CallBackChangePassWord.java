/*
 * A callback that gets a ChangePassWord object on success or a message on failure.
 */
package com.drabevex.callback;

import com.drabevex.classsetget.ChangePassWord;

public interface CallBackChangePassWord {
    public void onSuccess(ChangePassWord changePassWord);
    public void onFail(String msg);
}
