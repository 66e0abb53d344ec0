/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.weldavel.facebook.AccessToken;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.FacebookException;
import com.weldavel.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Posts to the current user's feed (POSTS) when the token holds publish_actions, else fails;
 * the result comes on the main thread.
 */
public class ShareApi {

	public static final List<ShareContent> POSTS = Collections.synchronizedList(new ArrayList<ShareContent>());

	public static void share(final ShareContent content, final FacebookCallback<Sharer.Result> callback) {
		final AccessToken token = AccessToken.getCurrentAccessToken();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token == null || !token.getPermissions().contains("publish_actions")) {
					callback.onError(new FacebookException("publish_actions not granted"));
				} else {
					POSTS.add(content);
					// Made-up id here; Facebook returns the created post's id.
					callback.onSuccess(new Sharer.Result(token.getUserId() + "_" + POSTS.size()));
				}
			}
		});
	}
}
