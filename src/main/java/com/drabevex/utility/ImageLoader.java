/*
 * DisplayImage records which URL the view wants, answers from the shared bitmap map when it can,
 * and otherwise queues a download on a three-thread pool. The finished bitmap is cached and posted
 * to a main-thread Handler, which checks it against the view's latest URL before setting it.
 * ImageLoader2 reuses download.
 */
package com.drabevex.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a stub image, loads the real one off the main thread (kept in memory) and sets it on the
 * main thread, unless the view has been handed another URL in the meantime (recycled rows and pages).
 */
public class ImageLoader {

	/**
	 * Static, so every ImageLoader instance shares the bitmaps, keyed by the URL exactly as passed
	 * in.
	 */
	private static final Map<String, Bitmap> memory = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let a discarded ImageView be collected even while its entry exists.
	 */
	private final Map<ImageView, String> current = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, int stubResId, final ImageView view) {
		// Recorded before the cache check, so a slower, earlier download for this view finds a
		// different URL and is not applied.
		current.put(view, url);
		Bitmap cached = memory.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		// A stub id of 0 leaves the view's current image in place until the download lands.
		if (stubResId != 0) {
			view.setImageResource(stubResId);
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					// Failures are not cached, so the next call for this URL tries again.
					return;
				}
				memory.put(url, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(current.get(view))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns null on any exception, including the IOException that getInputStream throws for an
	 * error status, and also when BitmapFactory cannot decode the stream.
	 */
	static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
