/*
 * A callback that gets a DataProfile_Register_OTP object on success or an error message on
 * failure.
 */
package com.drabevex.callback;

import com.drabevex.GetAll.DataProfile_Register_OTP;

public interface OnCallBackRegister_Request_OTP {
    void onSuccess(DataProfile_Register_OTP data);
    void onFail(String msgError);
}
