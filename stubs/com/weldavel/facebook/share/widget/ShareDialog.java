/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.weldavel.facebook.CallbackManager;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.share.Sharer;
import com.weldavel.facebook.share.model.ShareContent;
import com.weldavel.facebook.share.model.ShareLinkContent;

/** Starts the share screen (ACTION_SHARE, the content's fields as extras) for a result. */
public class ShareDialog {

	public static final int REQUEST_CODE = 0xFB1;
	public static final String ACTION_SHARE = "com.weldavel.facebook.SHARE";

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/** Links share through the web dialog; photos would need the native app, which is not here. */
	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return ShareLinkContent.class.equals(contentType);
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new DialogResult<Sharer.Result>(callback) {
			@Override
			Sharer.Result result(Intent data) {
				return new Sharer.Result(data == null ? null : data.getStringExtra("post_id"));
			}
		});
	}

	public void show(ShareContent content) {
		activity.startActivityForResult(new Intent(ACTION_SHARE).putExtras(content.getFields()), REQUEST_CODE);
	}
}
