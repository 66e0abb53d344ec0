/*
 * Debug logging that stays off unless LOG is true; a null message logs as "null".
 */
package com.weldavel.game321sdk.tools;

import android.util.Log;

public class LogUtil {

	public static boolean LOG = false;

	public static void d(String tag, String msg) {
		if (LOG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
