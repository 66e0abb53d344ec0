/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.model;

import android.os.Bundle;

/** What is shared, as fields. */
public abstract class ShareContent {

	final Bundle fields = new Bundle();

	public Bundle getFields() {
		return fields;
	}
}
