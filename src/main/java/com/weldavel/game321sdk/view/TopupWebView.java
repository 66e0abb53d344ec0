package com.weldavel.game321sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the recharge dialog's layout; RechargeDialog sets it up.
 */
public class TopupWebView extends WebView {

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public TopupWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
