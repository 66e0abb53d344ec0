/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

	public static class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentTitle(String title) {
			content.fields.putString("title", title);
			return this;
		}

		public Builder setContentDescription(String description) {
			content.fields.putString("description", description);
			return this;
		}

		public Builder setContentUrl(Uri url) {
			content.fields.putString("url", String.valueOf(url));
			return this;
		}

		public Builder setImageUrl(Uri url) {
			content.fields.putString("image_url", String.valueOf(url));
			return this;
		}

		/**
		 * Returns one shared instance on every call, so later setters change content already
		 * built; the Facebook SDK builds a new object each time.
		 */
		public ShareLinkContent build() {
			return content;
		}
	}
}
