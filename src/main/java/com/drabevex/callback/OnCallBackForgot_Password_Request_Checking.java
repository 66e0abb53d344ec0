/*
 * A callback that gets a DataForgotPassRequestChecking object on success or an error message on
 * failure.
 */
package com.drabevex.callback;

import com.drabevex.GetAll.DataForgotPassRequestChecking;

public interface OnCallBackForgot_Password_Request_Checking {
    void onSuccess(DataForgotPassRequestChecking data);
    void onFail(String msgError);
}
