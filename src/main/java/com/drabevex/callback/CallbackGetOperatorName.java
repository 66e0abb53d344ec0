/*
 * A callback that passes one string, named networkOperatorlocal, to its Result method.
 */
package com.drabevex.callback;

public interface CallbackGetOperatorName {
    public void Result(String networkOperatorlocal);
}
