/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/** Fields: "photos", the photo sizes as "WxH". */
public class SharePhotoContent extends ShareContent {

	public static class Builder {
		private final SharePhotoContent content = new SharePhotoContent();

		public Builder setPhotos(List<SharePhoto> photos) {
			ArrayList<String> sizes = new ArrayList<String>();
			for (SharePhoto photo : photos) {
				sizes.add(photo.bitmap.getWidth() + "x" + photo.bitmap.getHeight());
			}
			content.fields.putStringArrayList("photos", sizes);
			return this;
		}

		public SharePhotoContent build() {
			return content;
		}
	}
}
