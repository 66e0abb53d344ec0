/*
 * Runs one HTTP call on an AsyncTask: the constructor fixes the URL, body, request code and
 * listener, startExecute launches it, doInBackground returns a body or sets the error field, and
 * onPostExecute picks the listener method by whether error was set. The request code is handed
 * back untouched, so one listener can serve many requests.
 */
package com.drabevex.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.drabevex.callback.OnConnectAPIListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request: GET without post data, a JSON POST with it. The work runs off the main thread;
 * a 2xx body goes to onSuccess, anything else to onFail, both on the main thread.
 */
public class ConnectAPI extends AsyncTask<Void, Void, String> {

	/**
	 * Milliseconds, applied separately to connecting and to waiting for data.
	 */
	private static final int TIMEOUT = 30000;

	private final String url;
	private final String postData;
	private final int requestCode;
	private final OnConnectAPIListener listener;
	private String error;

	public ConnectAPI(String url, String postData, int requestCode, OnConnectAPIListener listener, Context context) {
		// Only spaces are escaped, so "a b" becomes "a%20b"; other characters stay as given.
		this.url = url.trim().replace(" ", "%20");
		this.postData = postData;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	/**
	 * An AsyncTask runs only once, so each request needs a new ConnectAPI.
	 */
	public void startExecute() {
		execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// Without post data the connection keeps its default GET method.
			if (postData != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(postData.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			if (status < 200 || status > 299) {
				// A 404 reply, for example, gives "HTTP 404", and its body is not read.
				error = "HTTP " + status;
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				return new String(body.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// String.valueOf turns a null message into "null", so error is set after every
			// exception and onFail is still chosen.
			error = String.valueOf(e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String body) {
		if (listener == null) {
			return;
		}
		// error, not body, decides the outcome: a 2xx reply with an empty body still goes to
		// onSuccess.
		if (error == null) {
			listener.onSuccess(requestCode, body);
		} else {
			listener.onFail(requestCode, error);
		}
	}
}
