/*
 * A callback that passes one boolean, named onTime, to onCheckToken.
 */
package com.drabevex.callback;

public interface OnCheckTokenListenerCallBlack {
    public void onCheckToken(boolean onTime);
}
