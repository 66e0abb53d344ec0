/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** An app-call result: extras app_call_id, action, and error when it failed. */
public class FacebookBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String appCallId = intent.getStringExtra("app_call_id");
		String action = intent.getStringExtra("action");
		Bundle extras = intent.getExtras();
		if (intent.hasExtra("error")) {
			onFailedAppCall(appCallId, action, extras);
		} else {
			onSuccessfulAppCall(appCallId, action, extras);
		}
	}

	protected void onSuccessfulAppCall(String appCallId, String action, Bundle extras) {
	}

	protected void onFailedAppCall(String appCallId, String action, Bundle extras) {
	}
}
