/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

/** Keeps each logged purchase: its parameters plus "amount" and "currency". */
public class AppEventsLogger {

	public static final List<Bundle> PURCHASES = Collections.synchronizedList(new ArrayList<Bundle>());

	public static AppEventsLogger newLogger(Context context) {
		// The context is ignored here; Facebook's logger uses it.
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		logPurchase(purchaseAmount, currency, null);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
		Bundle purchase = parameters == null ? new Bundle() : new Bundle(parameters);
		purchase.putString("amount", purchaseAmount.toPlainString());
		purchase.putString("currency", currency.getCurrencyCode());
		PURCHASES.add(purchase);
	}
}
