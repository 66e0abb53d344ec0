/*
 * Keeps a guest account's ID and token in a two-line file named guest under the game's folder on
 * external storage, so a guest login can be restored later. createGuestFile creates the folder and
 * file through Util and writes the ID, a newline and the token. getGuestIsExist checks for the
 * file, and the two readers reopen it, taking the ID from the first line and the token from the
 * second. The readers and the existence check build the path as Util's root, the game path and
 * guest.
 */
package com.weldavel.game321sdk.util;

import android.content.Context;

import com.weldavel.game321sdk.tools.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class GuestUtil {

	public static final String TAG = "GuestUtil";

	/**
	 * 
	 * 创建游客文件
	 * 
	 * @param context
	 * @param guestID
	 * @param guestToken
	 *            游客token
	 * 
	 */
	public static void createGuestFile(Context context, String guestID, String guestToken) {
		// 在SD卡创建路径
		File gamePath = Util.createDirOnSDCard(Util.getGamePath(context));
		// Nothing is written when the directory cannot be created, and the caller gets no signal
		// of this because the method returns void.
		if (gamePath != null) {
			// 在SD卡，指定路径下创建guest文件
			File file = Util.createFileOnSDCard("guest", Util.getGamePath(context));
			if (file != null) {
				Util.getIMEI(context);
				// The ID goes first so getLocalGuest's readLine returns it and getLocalGuestToken
				// skips it; ID 42 and token abc give the content 42\nabc.
				Util.writeFileSdcard(file.getAbsolutePath(), guestID + "\n" + guestToken);
			}
		}
	}

	/**
	 * 
	 * 检查本地是否存在游客文件
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getGuestIsExist(Context context) {
		String SD_GUEST_FILE = Util.SD_ROOT_PATH + "/" + Util.getGamePath(context) + "/" + "guest";
		return Util.getFileIsExist(SD_GUEST_FILE);
	}

	/**
	 * 
	 * 获取本地游客的ID
	 * 
	 * @param context
	 * @return
	 * @throws IOException
	 */
	public static String getLocalGuest(Context context) throws IOException {
		String paths = Util.SD_ROOT_PATH + "/" + Util.getGamePath(context) + "/" + "guest";
		File file = new File(paths);
		// A missing file or a directory at this path gives null instead of an exception; an empty
		// file also yields null because readLine returns null at end of stream.
		if (!file.exists() || file.isDirectory()) {
			return null;

		}
		InputStream instream = new FileInputStream(file);
		if (instream != null) {
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader bufferreader = new BufferedReader(inputreader);
			// 第一行为游客ID
			String guestId = bufferreader.readLine();
			LogUtil.d(TAG, "guestID:" + guestId);
			instream.close();
			return guestId;
		}
		return null;
	}

	public static String getLocalGuestToken(Context context) throws IOException {
		String paths = Util.SD_ROOT_PATH + "/" + Util.getGamePath(context) + "/" + "guest";
		File file = new File(paths);
		if (!file.exists() || file.isDirectory()) {
			return null;

		}
		Scanner fileScanner = new Scanner(file);
		// The token is the second line, so content 42\nabc skips 42 and returns abc; a file with
		// only one line, or none, returns null.
		if (fileScanner.hasNextLine()) {
			// 跳过游客ID，第二行为token
			fileScanner.nextLine();
			String guestToken = fileScanner.hasNextLine() ? fileScanner.nextLine() : null;
			fileScanner.close();
			return guestToken;
		}
		fileScanner.close();
		return null;
	}

}
