/*
 * Another separate type with the same single-boolean onCheckToken shape as the token-check
 * callbacks.
 */
package com.drabevex.callback;

public interface OnCallBackListenerisValidTokenStartOnly {
    void onCheckToken(boolean isOntime);
}
