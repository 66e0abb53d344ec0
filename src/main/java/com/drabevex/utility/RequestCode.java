/*
 * Holds integer request codes as compile-time constants. All 57 values are distinct and positive,
 * so any of them can serve as case labels in one switch. Because they are static final primitives,
 * Java inlines them into the classes that use them, so changing a value needs those classes
 * rebuilt.
 */
package com.drabevex.utility;

public class RequestCode {

    public static final int REQUEST_CODE_FORCEEXPIRE_TOKEN = 7777777;
    public static final int REQUEST_CODE_RENEW_TOKEN = 7777774;
    // Get IP Device 
    public static final int REQUEST_CODE_GET_IPADDRESS = 1000;
    /**
     * Shares the 33100x block with GET_mobileTIME through GET_USERPROFILE, CHECK_TOKEN and
     * EDIT_PROFILE, which run 331001 to 331007; a new code there must avoid all seven.
     */
    public static final int REQUEST_CODE_GET_POINT = 331005;

    /**
     * Every value from 1000 to 1009 is taken, so a new code in this run would duplicate one.
     */
    public static final int REQUEST_CODE_GET_CODE = 2000;
    public static final int REQUEST_CODE_GET_PROFILE = 2002;
    public static final int REQUEST_CODE_GET_COUNTRY = 1100;
    public static final int REQUEST_CODE_GET_TOKEN = 2001;
    public static final int REQUEST_CODE_EVEN_FREECOIN = 1071323;
    public static final int REQUEST_CODE_SLOT = 1071003;
    public static final int REQUEST_CODE_LIST_ADS_NETWORK = 2771003;
    public static final int REQUEST_CODE_LIST_FREE_COIN = 1002;
    public static final int REQUEST_CODE_LIST_FREE_COIN_ONSTORE = 1009;
    public static final int REQUEST_CODE_LIST_FREE_COIN_DETAIL = 1003;
    public static final int REQUEST_CODE_LIST_FREE_COIN_EVEN_HIGHLIGHT = 1008;
    /**
     * UNIXTIME is 1001 while its FBT, ALL and BUYCOIN variants use unrelated values, so no variant
     * can be derived from the base code.
     */
    public static final int REQUEST_CODE_GET_UNIXTIME = 1001;
    public static final int REQUEST_CODE_GET_UNIXTIME_FBT = 930744411;
    public static final int REQUEST_CODE_GET_FBT = 907474411;
    public static final int REQUEST_CODE_GET_UNIXTIME_ALL = 10099;
    public static final int REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONINSERT = 1004;
    public static final int REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONINSERT_VIDEO = 1005;
    public static final int REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONUPDATE_VIDEO = 1007;
    public static final int REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONUPDATE = 1006;
    public static final int REQUEST_CODE_GET_BALANCE_COIN = 3000;
    public static final int REQUEST_CODE_GET_DEDUCT_COIN = 3001;
    public static final int REQUEST_CODE_GET_DEDUCT_COIN_GET_RESULT = 30011113;
    public static final int REQUEST_CODE_GET_USER_PROFILE_FACEBOOK = 18899921;
    public static final int REQUEST_CODE_ADS_NETWORK = 10710021;
    public static final int REQUEST_CODE_GET_APPID_ADS_NETWORK = 10719921;
    /**
     * These three differ in only a few digits, 331007744, 339077844 and 331077844, so a slip when
     * editing one can silently make it equal another.
     */
    public static final int REQUEST_CHECK__SSL = 331007744;
    public static final int REQUEST_CHECK_IP = 339077844;
    public static final int REQUEST_GET_OPERRATERNAME = 331077844;

    /**
     * The registration and password names mix letter cases; references must match the exact
     * spelling, since Java names are case sensitive.
     */
    public static final int REQUEST_CODE_REGISTER_Available_Mobile_Number_Checking = 10321809;
    public static final int REQUEST_CODE_REGISTER_Mobile_OTP_Activation = 33010700;
    public static final int REQUEST_CODE_REGISTER_Mobile_Activation_Request = 33218700;
    public static final int REQUEST_CODE_REGISTER_Mobile_Activation_Register = 33218739;
    public static final int REQUEST_CODE_Forgot_Password_Request = 33033700;
    public static final int REQUEST_CODE_Forgot_Password_Reset = 33033722;
    public static final int REQUEST_CODE_FULL_SCREEN_ADS = 320133722;
    public static final int REQUEST_CODE_GET_mobile = 33001;
    public static final int REQUEST_CODE_GET_mobileTIME = 331001;
    public static final int REQUEST_CODE_GET_mobileWebView = 331002;
    public static final int REQUEST_CODE_GET_UNIXTIME_BUYCOIN = 331003;
    public static final int REQUEST_CODE_GET_USERPROFILE = 331004;
    public static final int REQUEST_CODE_Forgot_Password_Reset_Checking = 388833722;
    public static final int REQUEST_CODE_REGISTER_AVAILABLE_USERNAME_CHECKING = 33118039;
    public static final int REQUEST_CODE_AUTHEN_SHOW_DISPLAY = 22221003;
    public static final int REQUEST_CODE_AUTHEN_CHANGE_PASS = 22221223;
    public static final int REQUEST_CLOSE_PAYMENT = 930778474;
    public static final int REQUEST_TRANID_PAYMENT = 330778474;
    public static final int REQUEST_APP_DETIAL_GG = 93074441;
    public static final int REQUEST_ADD_DEVICE_TOKEN = 3310778;

    /*Request Check  Token*/
    public static final int REQUEST_CODE_CHECK_TOKEN = 331006;
    public static final int REQUEST_CODE_CHECK_VALID_TOKEN = 3318836;
    public static final int REQUEST_CODE_CHECK_VALID_TOKEN_ONBECOME = 33188036;
    public static final int REQUEST_CODE_CHECK_VALID_TOKEN_ONSTARTONLY = 33188776;
    public static final int REQUEST_EDIT_PROFILE = 331007;

}
