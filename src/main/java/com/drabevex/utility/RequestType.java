/*
 * Numbers request kinds with static ints that are not final, so code may reassign them at runtime;
 * the values 0, 1 and 3 to 8 are distinct, with no 2.
 */
package com.drabevex.utility;

public class RequestType{
	public static int typeGetListFreeCoin = 0;
	public static int typeGetListFreeCoinDetail = 1;
	public static int typeGetListFreeCoin_ACTIONINSERT = 3;
	public static int typeGetListFreeCoin_ACTIONINSERT_VIDEO = 5;
	public static int typeGetListFreeCoin_ACTIONUPDATE = 4;
	public static int typeGetListFreeCoin_ACTIONUPDATE_VIDEO = 6;
	public static int typeGetListFreeCoin_HIGHLIGHT = 7;
	public static int typeGetEvenFreeCoin = 8;
}
