/*
 * A callback that reports its outcome through ResultCheck as a string, not a boolean.
 */
package com.drabevex.callback;

public interface CheckSSL {
    public void ResultCheck(String ResultCheck);
}
