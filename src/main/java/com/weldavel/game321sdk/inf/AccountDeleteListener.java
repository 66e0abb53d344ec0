/*
 * Callback with two events, onChange and onNull, both without arguments.
 */
package com.weldavel.game321sdk.inf;

public interface AccountDeleteListener {
    void onChange();
    void onNull();
}
