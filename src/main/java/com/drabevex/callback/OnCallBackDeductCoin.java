/*
 * A callback whose deduct success and failure methods each take one string.
 */
package com.drabevex.callback;

public interface OnCallBackDeductCoin {
    public void onSuccessDeductCoin(String response);

    public void onFailureDeductCoin(String msgError);

}
