/*
 * A callback that gets a DataProfile_Register object on success or an error message on failure.
 */
package com.drabevex.callback;

import com.drabevex.GetAll.DataProfile_Register;

public interface OnCallBackRegister_Mobile_Activation_Register {
    void onSuccess(DataProfile_Register data);
    void onFail(String msgError);
}
