/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weldavel.facebook.CallbackManager;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.share.model.AppInviteContent;

/** Starts the invite screen (ACTION_INVITE, the content's fields as extras) for a result. */
public class AppInviteDialog {

	public static final int REQUEST_CODE = 0xFB2;
	public static final String ACTION_INVITE = "com.weldavel.facebook.INVITE";

	public static class Result {
		private final Bundle data;

		Result(Bundle data) {
			this.data = data;
		}

		public Bundle getData() {
			return data;
		}
	}

	/**
	 * Activity unused here; Facebook's dialog shows from it.
	 */
	public AppInviteDialog(Activity activity) {
	}

	/** Invites go through the web dialog. */
	public static boolean canShow() {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new DialogResult<Result>(callback) {
			@Override
			Result result(Intent data) {
				return new Result(data == null || data.getExtras() == null ? new Bundle() : data.getExtras());
			}
		});
	}

	public static void show(Activity activity, AppInviteContent content) {
		activity.startActivityForResult(new Intent(ACTION_INVITE).putExtras(content.getFields()), REQUEST_CODE);
	}
}
