/*
 * Keeps app-wide mutable state in static fields: seven int markers starting at 0 and four Context
 * references starting at null. A Context stored here stays reachable until its field is set back
 * to null.
 */
package com.drabevex.variable;

import android.content.Context;

public class DetechClass {

    public static int ClassRegis = 0;
    public static int ClassRegis_OTP = 0;
    public static int ClassRegis_OTP_submit = 0;
    public static int ClassPassAuthen = 0;
    public static int ClassChangePass = 0;
    public static int ClassEditProfile = 0;
    public static int ClearToken = 0;

    public static Context classUpDate = null;
    public static Context classVideoView = null;
    public static Context classVideoView_open = null;
    public static Context classVideoView_open_back = null;

}
