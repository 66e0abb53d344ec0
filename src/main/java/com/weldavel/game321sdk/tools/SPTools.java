/*
 * Wraps one private SharedPreferences file. getInstance makes a new wrapper on each call, but
 * every wrapper reads and writes the same file through the application context, so a value set
 * through one is seen by all. The setters use apply, which updates memory at once and writes to
 * disk later.
 */
package com.weldavel.game321sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's kept settings: the floating menu's button flags, the language and the last account.
 */
public class SPTools {

	private static final String NAME = "game321sdk";
	private static final String SHOW_POP = "show_pop";
	private static final String SHOW_RECHARGE = "show_recharge";
	private static final String SHOW_FACEBOOK = "show_facebook";
	private static final String SHOW_BAHAMUT = "show_bahamut";
	private static final String LANG = "lang";
	private static final String LAST_ACCOUNT_ID = "last_account_id";

	private final SharedPreferences sp;

	private SPTools(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static SPTools getInstance(Context context) {
		return new SPTools(context);
	}

	public void setShowPop(boolean show) {
		sp.edit().putBoolean(SHOW_POP, show).apply();
	}

	public boolean isShowPop() {
		// All four flags default to false until set.
		return sp.getBoolean(SHOW_POP, false);
	}

	public void setShowRecharge(boolean show) {
		sp.edit().putBoolean(SHOW_RECHARGE, show).apply();
	}

	public boolean isShowRecharge() {
		return sp.getBoolean(SHOW_RECHARGE, false);
	}

	public void setShowFacebook(boolean show) {
		sp.edit().putBoolean(SHOW_FACEBOOK, show).apply();
	}

	public boolean isShowFacebook() {
		return sp.getBoolean(SHOW_FACEBOOK, false);
	}

	public void setShowBahamut(boolean show) {
		sp.edit().putBoolean(SHOW_BAHAMUT, show).apply();
	}

	public boolean isShowBahamut() {
		return sp.getBoolean(SHOW_BAHAMUT, false);
	}

	public void setLang(String lang) {
		sp.edit().putString(LANG, lang).apply();
	}

	public String getLang() {
		// Null until set, so getNGameLang falls back to the device locale.
		return sp.getString(LANG, null);
	}

	public void setLastAccountId(String id) {
		sp.edit().putString(LAST_ACCOUNT_ID, id).apply();
	}

	public String getLastAccountId() {
		// Empty until the first login calls setLastAccountId.
		return sp.getString(LAST_ACCOUNT_ID, "");
	}
}
