/*
 * Lists three sign-in kinds, with ordinals 0, 1 and 2 in declared order.
 */
package com.drabevex.variable;

public enum LoginType {

    GGPassport, Facebook, Guest;
}
