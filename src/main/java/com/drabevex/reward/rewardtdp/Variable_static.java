/*
 * Holds two mutable process-wide statics, a UID string and a Context, both null at start.
 */
package com.drabevex.reward.rewardtdp;

import android.content.Context;

public class Variable_static {

	public static String UID = null;
	public static Context videoViewActivity = null;

}
