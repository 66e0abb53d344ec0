/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.model;

public class AppInviteContent extends ShareContent {

	public static class Builder {
		private final AppInviteContent content = new AppInviteContent();

		public Builder setApplinkUrl(String url) {
			content.fields.putString("applink_url", url);
			return this;
		}

		public Builder setPreviewImageUrl(String url) {
			content.fields.putString("preview_image_url", url);
			return this;
		}

		public AppInviteContent build() {
			return content;
		}
	}
}
