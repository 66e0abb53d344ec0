package com.weldavel.game321sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.weldavel.game321sdk.tools.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Util {

	public static final String TAG = "Util";

	/**
	 * Read once when Util is first loaded.
	 */
	public static String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Disables the view for ms milliseconds.
	 */
	public static void preventDoubleClick(final View view, long ms) {
		// The view is re-enabled on its own thread after ms milliseconds.
		view.setEnabled(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, ms);
	}

	/**
	 * A JSON null read as text ("null") or a null gives "".
	 */
	public static String isNullJSON(String value) {
		// Only lowercase "null" is cleared; "NULL" stays as it is.
		return value == null || "null".equals(value) ? "" : value;
	}

	/**
	 * A user name: a letter first, then letters, digits or '_', 6 to 20 in all.
	 */
	public static boolean isGame321UserName(String name) {
		// "a12345" (6 characters) passes; "a1234" (5) and "1abcde" (digit first) fail.
		return name != null && name.matches("[A-Za-z][A-Za-z0-9_]{5,19}");
	}

	public static boolean isFirstLetter(String firstChar) {
		// Only the first character is checked; "" gives false.
		return firstChar != null && firstChar.matches("[A-Za-z].*");
	}

	/**
	 * Sizes the dialog's window to the screen times the ratios.
	 */
	public static void setDialogWidth(Activity activity, Dialog dialog, double widthRatio, double heightRatio) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Truncates: a 1080-pixel-wide screen at 0.8 gives 864.
		lp.width = (int) (dm.widthPixels * widthRatio);
		lp.height = (int) (dm.heightPixels * heightRatio);
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * The game's folder under SD_ROOT_PATH.
	 */
	public static String getGamePath(Context context) {
		// Relative: createDirOnSDCard and createFileOnSDCard add SD_ROOT_PATH.
		return "game321/" + context.getPackageName();
	}

	public static File createDirOnSDCard(String dir) {
		File file = new File(SD_ROOT_PATH + "/" + dir);
		// An existing folder is kept; null only when it is missing and cannot be made.
		return file.isDirectory() || file.mkdirs() ? file : null;
	}

	public static File createFileOnSDCard(String fileName, String dir) {
		File file = new File(SD_ROOT_PATH + "/" + dir + "/" + fileName);
		try {
			// An existing file is kept and still returned; a missing parent folder throws and
			// gives null.
			file.createNewFile();
			return file;
		} catch (IOException e) {
			LogUtil.d(TAG, e.toString());
			return null;
		}
	}

	/**
	 * The device id, or null where the app may not read it.
	 */
	public static String getIMEI(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	public static void writeFileSdcard(String fileName, String content) {
		// fileName here is a full path, unlike createFileOnSDCard's; an existing file is
		// overwritten.
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			LogUtil.d(TAG, e.toString());
		}
	}

	public static boolean getFileIsExist(String path) {
		return new File(path).exists();
	}
}
