/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.weldavel.facebook.CallbackManager;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.FacebookException;

/**
 * A share or invite dialog's result, forwarded to a CallbackManager: RESULT_OK succeeds, an
 * "error" extra fails, any other result cancels.
 */
abstract class DialogResult<R> implements CallbackManager.ResultHandler {

	private final FacebookCallback<R> callback;

	DialogResult(FacebookCallback<R> callback) {
		this.callback = callback;
	}

	abstract R result(Intent data);

	@Override
	public void onResult(int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			callback.onCancel();
		} else if (data != null && data.hasExtra("error")) {
			callback.onError(new FacebookException(data.getStringExtra("error")));
		} else {
			callback.onSuccess(result(data));
		}
	}
}
