/*
 * A callback that gets a DataForgotPassRequest on success or an error message on failure.
 */
package com.drabevex.callback;

import com.drabevex.GetAll.DataForgotPassRequest;

public interface OnCallBackForgot_Password_Request {
    void onSuccess(DataForgotPassRequest data);
    void onFail(String msgError);
}
