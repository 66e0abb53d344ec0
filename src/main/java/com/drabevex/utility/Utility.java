/*
 * Static helpers with no state of their own: MD5 hex, a device id and a reference built from it,
 * network and operator checks, a toast and two dialogs, string preferences kept in one private
 * file, and handing a URL to an app that can view it.
 */
package com.drabevex.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

public class Utility {

	/**
	 * Every save, load and remove uses this one file, so keys must be unique across all callers.
	 */
	private static final String PREFS = "tdp_preferences";

	/** MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking makes each byte 0 to 255, so it prints as exactly two digits; byte -1,
				// for example, gives "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Every Java platform must provide MD5, so this path is not expected; it turns the
			// checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The device's ANDROID_ID, or where the device has none an id made once and kept: stable per
	 * device; the guest login name is built from it.
	 */
	public static String getDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			id = loadSavedPreferences(context, "device_id");
			// loadSavedPreferences returns "" for a missing key, which marks the first call on a
			// device without ANDROID_ID.
			if (id.isEmpty()) {
				// 32 hex digits of a random UUID without dashes, cut to 16, the length ANDROID_ID
				// normally has; saving it makes later calls return the same value.
				id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
				savePreferences(context, "device_id", id);
			}
		}
		return id;
	}

	/** The device id and 4 random digits, as ApiGGWallet builds its reference. */
	public static String getreferenceID(Context context) {
		// nextInt(9999) gives 0 to 9998, padded to four digits, so 42 becomes "0042"; the suffix
		// is never 9999.
		return getDeviceID(context) + String.format("%04d", new Random().nextInt(9999));
	}

	/** Whether mobile charging can show: true when the device is not on Wi-Fi. */
	public static boolean wifiManage(Context context) {
		NetworkInfo info = activeNetwork(context);
		// No active network counts as not Wi-Fi, so being offline also returns true.
		return info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
	}

	public static boolean checkInternet(Context context) {
		// The active network may be null when offline, and it is passed on as it is.
		return new CheckConnectNetWork(context).ChkConnection(activeNetwork(context));
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static String getOperaTerName(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}

	public static void ShowMsg(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void daialohShow(String message, Context context) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * An empty buttonText falls back to "OK"; a null one throws at isEmpty.
	 */
	public static void getDailog(Context context, String message, String title, String buttonText) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText.isEmpty() ? "OK" : buttonText, null).show();
	}

	public static void savePreferences(Context context, String key, String value) {
		// commit writes synchronously, so the value is stored by the time this returns.
		prefs(context).edit().putString(key, value).commit();
	}

	/** The saved value, or "" for a missing key. */
	public static String loadSavedPreferences(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void removeSavedPreferences(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void openBrowser(Context context, String url) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
		// start the activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
