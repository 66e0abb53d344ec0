/*
 * A callback that passes one boolean to onCheckToken.
 */
package com.drabevex.callback;

public interface OnCallBackListenerisValidToken {
    void onCheckToken(boolean isOntime);
}
