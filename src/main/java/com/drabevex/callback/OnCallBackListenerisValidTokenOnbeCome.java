/*
 * A separate type with the same single-boolean onCheckToken shape as
 * OnCallBackListenerisValidToken.
 */
package com.drabevex.callback;

public interface OnCallBackListenerisValidTokenOnbeCome {
    void onCheckToken(boolean isOntime);
}
