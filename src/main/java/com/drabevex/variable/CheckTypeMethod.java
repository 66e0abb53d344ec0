/*
 * Numbers check types with mutable static ints; check_type_LIST_ADS_NETWORK and
 * check_type_Mobile_Activation_Register both equal 1, so comparing a value against 1 cannot tell
 * those two apart.
 */
package com.drabevex.variable;

public class CheckTypeMethod {

    public static int check_type_Mobile_Activation_Register = 1;
    public static int check_type_Mobile_Activation_Request = 2;
    public static int check_type_Mobile_Activation_OTP = 3;
    public static int check_type_Forgot_Password_Request = 4;
    public static int check_type_Forgot_Password_Reset = 5;
    public static int check_type_Forgot_Password_Reset_Checking = 6;
    public static int check_type_Full_Screen_ads = 7;
    public static int check_type_LIST_ADS_NETWORK = 1;

}
