/*
 * Key names and allowed values for payment data: the two keys code and currency, four payment
 * codes and three currency codes.
 */
package com.weldavel.game321sdk.goodgames;

public class PaymentConstants {

    public static final String KEY_PAYMENT_CODE = "code";
    public static final String KEY_PAYMENT_CURRENCY = "currency";

    public static final String CODE_GGCARD = "GGCARD";
    public static final String CODE_DCARD = "DCARD";
    public static final String CODE_TMNCC = "TMNCC";
    public static final String CODE_GGCOIN = "GGCOIN";

    public static final String CURRENCY_USD = "USD";
    public static final String CURRENCY_THB = "THB";
    public static final String CURRENCY_COIN = "COIN";
}
