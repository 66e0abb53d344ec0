/*
 * Resolves three settings for the login client: an app id, an app secret and an on/off switch.
 * Each value is held in a static field. A setter can fill that field directly, or a getter fills
 * it from the application's manifest meta-data on first use. Each getter reads the manifest only
 * while its field is empty, so a value set through a setter takes priority, and a missing or empty
 * value is read again on the next call. The switch counts as on only when the resolved string is
 * exactly "1".
 */
package com.weldavel.game321sdk.goodgames;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.weldavel.game321sdk.tools.LogUtil;

public class GGDefinition {

    static final String TAG = "GGDefinition";

    // good games app id
    public static final String KEY_GOODGAMESAPPID = "com.goodgames.sdk.AppId";
    private static String mGoodGamesAppID;
    // good games app secret
    public static final String KEY_GOODGAMESAPPSECRET = "com.goodgames.sdk.AppSecret";
    private static String mGoodGamesAppSecret;

    // 是否开启狗嗨
    public static final String KEY_GOODGAMESISOPEN = "com.goodgames.sdk.isOpen";
    private static String mGoodGamesIsOpen;

    /**
     * Overrides the manifest value; passing null or an empty string makes the next
     * getGoodGamesAppID call read the manifest again.
     */
    public static void SetGoodGamesAppID(String appId) {
        GGDefinition.mGoodGamesAppID = appId;
    }

    public static void SetGoodGamesAppSecret(String appSecret) {
        GGDefinition.mGoodGamesAppSecret = appSecret;
    }

    public static void SetGoodGamesOpen(String isOpen) {
        GGDefinition.mGoodGamesIsOpen = isOpen;
    }

    public static String getGoodGamesAppID(Context context) {
        if (TextUtils.isEmpty(mGoodGamesAppID)) {
            try {
                PackageManager pm = context.getPackageManager();
                // The GET_META_DATA flag is needed for metaData to be filled; without it the key
                // lookup finds nothing.
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // A manifest with no meta-data block leaves metaData null, and the id null.
                mGoodGamesAppID = appInfo.metaData == null ? null : appInfo.metaData.getString(KEY_GOODGAMESAPPID);
                LogUtil.d(TAG, "\ud1a0\u96f6\ub3e8GoodGamesAppID\uff1a" + mGoodGamesAppID);
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package name is only printed, so the field stays empty and the method
                // can return null.
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(mGoodGamesAppID)) {
            LogUtil.d(TAG, "\u704c\ud1a0\u96f6\ub3e8GoodGamesAppID");
        }
        return mGoodGamesAppID;
    }

    public static String getGoodGamesAppSecret(Context context) {
        if (TextUtils.isEmpty(mGoodGamesAppSecret)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                mGoodGamesAppSecret = appInfo.metaData == null ? null : appInfo.metaData.getString(KEY_GOODGAMESAPPSECRET);
                // Only whether a secret was found is logged; a non-empty secret appears as *** in
                // the log.
                LogUtil.d(TAG, "\ud1a0\u96f6\ub3e8mGoodGamesAppSecret\uff1a" + (TextUtils.isEmpty(mGoodGamesAppSecret) ? "" : "***"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(mGoodGamesAppSecret)) {
            LogUtil.d(TAG, "\u704c\ud1a0\u96f6\ub3e8mGoodGamesAppSecret");
        }
        return mGoodGamesAppSecret;
    }

    public static boolean isGoodGamesOpen(Context context) {
        // Starts true so the early return below reports an open switch; the check after the try
        // block can still set it to false.
        boolean isGoodGamesOpen = true;
        if (TextUtils.isEmpty(mGoodGamesIsOpen)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                mGoodGamesIsOpen = appInfo.metaData == null ? null : appInfo.metaData.getString(KEY_GOODGAMESISOPEN);
                LogUtil.d(TAG, "\ud1a0\u96f6\ub3e8mGoodGamesIsOpen\uff1a" + mGoodGamesIsOpen);
                // 必须结果为1才开启，否则不开启
                if (!TextUtils.isEmpty(mGoodGamesIsOpen) && "1".equals(mGoodGamesIsOpen)) {
                    // A manifest value of "1" returns true at once, skipping the final check.
                    return isGoodGamesOpen;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Reached with a value cached by a setter or an earlier call, or after a manifest read
        // that was not "1"; for example "true", "0" and null all give false.
        if (TextUtils.isEmpty(mGoodGamesIsOpen) || "1".equals(mGoodGamesIsOpen) == false) {
            LogUtil.d(TAG, "\u704c\ud1a0\u96f6\ub3e8mGoodGamesIsOpen");
            isGoodGamesOpen = false;
        }
        return isGoodGamesOpen;
    }

}
