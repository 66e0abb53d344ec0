/*
 * A callback that reports a boolean outcome through ResultCheck.
 */
package com.drabevex.callback;

public interface CheckIP {
    public void ResultCheck(boolean ResultCheck);
}
