/*
 * Writes and reads whole UTF-8 text files by name directly under the cache dir, and can empty that
 * dir; every method is static and opens and closes its own stream.
 */
package com.drabevex.utility;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Small text files in the app's cache dir. */
public class GetCacheDir {

	public GetCacheDir() {
	}

	public static void writeAllCachedText(Context context, String fileName, String text) {
		// FileOutputStream without append replaces any earlier content; a failure is only printed,
		// so the caller is not told.
		try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The exact text of the file, or null when it is missing. */
	public static String readAllCachedText(Context context, String fileName) {
		File file = new File(context.getCacheDir(), fileName);
		// A directory with that name also counts as missing.
		if (!file.isFile()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				text.write(buf, 0, n);
			}
			return new String(text.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Deletes everything in the cache dir. */
	public static void trimCache(Context context) {
		// The cache dir itself stays; only what is inside it goes.
		deleteContents(context.getCacheDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subdirectories are emptied first because File.delete cannot remove a non-empty
				// directory.
				deleteContents(file);
			}
			file.delete();
		}
	}
}
