/*
 * Gathers the SDK's settings, the URLs and bodies of its server requests, and the hand-over of a
 * login. Manifest meta-data gives the app id and the page keys. The language comes from SPTools,
 * else from the device locale, and it feeds both the request bodies and the resources' locale.
 * onLoginSuccess is where a login ends: it stores the account with DBTools, records it in SPTools
 * and broadcasts it inside the app.
 */
package com.weldavel.game321sdk.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.util.GuestUtil;
import com.weldavel.game321sdk.util.NGamesAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The game321 SDK's settings (manifest meta-data, kept language), its server's method URLs and
 * request bodies, and the hand-over of a login to the game.
 */
public class NGameDefinition {

	static final String TAG = "NGameDefinition";

	/**
	 * Meta-data names that getMetaData reads from the application's manifest entry.
	 */
	public static final String KEY_NGAMEAPPID = "com.game321.sdk.AppId";
	public static final String KEY_FACEBOOKFANS = "com.game321.sdk.FacebookFans";
	public static final String KEY_BAHAMUT = "com.game321.sdk.Bahamut";

	/** The broadcast that NGamesAgent's receiver turns into NGamesAgentCallBack.onLogin. */
	public static final String ACTION_LOGIN = "com.game321.broadcast";

	private static final String METHOD_URL = "http://api.game321.example/sdk/game321?method=";

	/**
	 * The method name is appended without encoding, so callers pass plain names such as
	 * guestLogin.
	 */
	public static String getMethodUrl(Context context, String method) {
		return METHOD_URL + method;
	}

	/**
	 * The form body: the app id and language, then the given values, URL-encoded (null as "").
	 */
	public static String getRequestParams(Context context, HashMap<String, String> dataMap) {
		// A LinkedHashMap keeps app_id and lang first; a dataMap key with one of those names
		// replaces the value but keeps its position.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("app_id", getNGameAppID(context));
		params.put("lang", getNGameLang(context));
		params.putAll(dataMap);
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Example: guestId null and guestToken t give
				// app_id=…&lang=…&guestId=&guestToken=t; URLEncoder turns spaces into +.
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this is never reached in practice.
			throw new IllegalStateException(e);
		}
		return body.toString();
	}

	public static void setNGameLang(Context context, String lang) {
		SPTools.getInstance(context).setLang(lang);
	}

	/**
	 * The kept language, else the device's: one of NGamesAgent's LANG_* values.
	 */
	public static String getNGameLang(Context context) {
		String lang = SPTools.getInstance(context).getLang();
		// An empty kept value counts as no value.
		if (!TextUtils.isEmpty(lang)) {
			return lang;
		}
		Locale locale = Locale.getDefault();
		// Example: zh-CN gives LANG_CN, zh-TW or zh-HK gives LANG_TW, fr-CA gives "fr", and de-DE
		// gives LANG_EN.
		if ("zh".equals(locale.getLanguage())) {
			return "CN".equals(locale.getCountry()) ? NGamesAgent.LANG_CN : NGamesAgent.LANG_TW;
		}
		return "fr".equals(locale.getLanguage()) || "th".equals(locale.getLanguage()) ? locale.getLanguage() : NGamesAgent.LANG_EN;
	}

	/**
	 * Applies the kept language to the context's resources.
	 */
	@SuppressWarnings("deprecation")
	public static void switchSDKLanguage(Context context) {
		String lang = getNGameLang(context);
		// The two Chinese values map to the fixed Chinese locales; any other value is used as a
		// language code.
		Locale locale = NGamesAgent.LANG_CN.equals(lang) ? Locale.SIMPLIFIED_CHINESE
				: NGamesAgent.LANG_TW.equals(lang) ? Locale.TRADITIONAL_CHINESE : new Locale(lang);
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		// The resources' own Configuration object is changed in place, then updateConfiguration
		// applies it.
		config.locale = locale;
		res.updateConfiguration(config, res.getDisplayMetrics());
		LogUtil.d(TAG, "language: " + locale);
	}

	/**
	 * The local guest's id, or null.
	 */
	public static String getGuestID(Context context) {
		try {
			return GuestUtil.getLocalGuest(context);
		} catch (IOException e) {
			LogUtil.d(TAG, e.toString());
			// A read failure counts as no local guest, so guestLogin asks the server for a new
			// one.
			return null;
		}
	}

	public static String getLastAccountId(Context context) {
		return SPTools.getInstance(context).getLastAccountId();
	}

	public static String getNGameAppID(Context context) {
		return getMetaData(context, KEY_NGAMEAPPID);
	}

	public static String getNGameFacebookFans(Context context) {
		return getMetaData(context, KEY_FACEBOOKFANS);
	}

	public static String getNGameBahamut(Context context) {
		return getMetaData(context, KEY_BAHAMUT);
	}

	private static String getMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Null when the manifest has no meta-data or no such key; a missing package also gives
			// null.
			String value = metaData == null ? null : metaData.getString(key);
			LogUtil.d(TAG, key + ": " + value);
			return value;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Stores the account, makes it the last account and tells NGamesAgent (broadcastType 1 login,
	 * 3 registration, 4 guest bind).
	 */
	public static void onLoginSuccess(Context context, String id, String account, String email, String token,
			String serviceToken, String accountType, int broadcastType) {
		// Integer.parseInt throws on a non-numeric accountType; the bind is null here, and
		// saveAccount does not write it anyway.
		DBTools.saveAccount(context, new User(id, account, email, token, serviceToken, Integer.parseInt(accountType), null));
		SPTools.getInstance(context).setLastAccountId(id);
		// setPackage keeps the broadcast inside this app; the extras carry the service token but
		// not the account's own token.
		Intent intent = new Intent(ACTION_LOGIN).setPackage(context.getPackageName());
		intent.putExtra("id", id);
		intent.putExtra("account", account);
		intent.putExtra("email", email);
		intent.putExtra("service_token", serviceToken);
		intent.putExtra("account_type", accountType);
		// The receiver tells a login (1), a registration (3) and a guest bind (4) apart by this
		// extra.
		intent.putExtra("broadcast_type", broadcastType);
		context.sendBroadcast(intent);
	}
}
