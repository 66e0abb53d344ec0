/*
 * A callback with one method, ButtonBack, that takes one string.
 */
package com.drabevex.callback;

public interface AdsButtonBack {
    public void  ButtonBack (String text);
}
