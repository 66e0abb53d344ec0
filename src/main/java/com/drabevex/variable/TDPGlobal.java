/*
 * Holds session and app settings in mutable static fields shared by the whole process, so a value
 * set anywhere is seen everywhere until replaced. LITE_PROFILE and FULL_PROFILE are both 0, so
 * they compare equal.
 */
package com.drabevex.variable;

import android.app.ProgressDialog;
import android.content.Context;

public class TDPGlobal {
	
	public static final int LITE_PROFILE = 0x0;
	
	public static final int FULL_PROFILE = 0x0;
	public static final String SCOPE = "Profile";
	
	public static String USER_IP = null;
	public static String APP_ID = null;
	public static String SECRET_KEY = null;
	public static String TOKEN = null;
	public static String transactionID = null;
	public static String RefName = null;
	/**
	 * UID starts as the string "0" rather than null, so a null check alone does not show that no
	 * user is set.
	 */
	public static String UID = "0";
	public static String code = null;

	public static String redirectURI = "http://auth.portal.example/authenticate_v2/TheEnd.aspx";

    public static String redirectURI2 = "http://auth.portal.example/Authenticate_V3/TheEnd.aspx";
	public static int CheckChanal = 0;

    public static int ChekIP = 0;
	public static ProgressDialog dialog = null;
	public static String saveToken = null;
	public static String saveUID = null;
	public static Context checkauthen = null;
	public static String appIDChartBoot = null;
	public static String appSECRET_KEYChartBoot = null;

}
