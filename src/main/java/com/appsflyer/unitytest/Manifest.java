/*
 * Exposes one permission name as a string constant for code that looks it up.
 */
package com.appsflyer.unitytest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.veldero.ddungpang.permission.C2D_MESSAGE";
    }
}
