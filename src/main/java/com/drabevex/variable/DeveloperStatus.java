/*
 * Two build modes, Dev and Production, in that ordinal order.
 */
package com.drabevex.variable;

public enum DeveloperStatus {
    Dev,
    Production
}
