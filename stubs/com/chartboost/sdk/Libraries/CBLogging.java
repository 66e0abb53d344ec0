/*
 * STAND-IN for the Chartboost ads SDK's logging levels (com.chartboost.sdk.Libraries.CBLogging):
 * only the level this project sets.
 */
package com.chartboost.sdk.Libraries;

public class CBLogging {
	/**
	 * This stub has only ALL; Chartboost's Level also has NONE and INTEGRATION.
	 */
	public enum Level {
		ALL
	}
}
