/*
 * A callback whose ButtonBack takes one string, shaped the same as AdsButtonBack.
 */
package com.drabevex.callback;

public interface AuthenButtonBack {
    public void  ButtonBack (String text);
}
