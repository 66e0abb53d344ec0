/*
 * STAND-IN for the Chartboost ads SDK's error kinds (com.chartboost.sdk.Model.CBError): the two
 * nested enums its delegate receives.
 */
package com.chartboost.sdk.Model;

public class CBError {
	/** Why no ad could be cached or shown. */
	public enum CBImpressionError {
		NOT_STARTED, NO_AD_CACHED
	}

	/** Why a click could not be recorded. */
	public enum CBClickError {
		INVALID_URL
	}
}
