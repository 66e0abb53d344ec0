/*
 * A callback that passes one boolean to expireResult.
 */
package com.drabevex.callback;

public interface ExpireResult {
    public void expireResult(boolean result);
}
