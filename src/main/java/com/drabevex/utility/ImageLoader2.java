package com.drabevex.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/** Loads the image whose URL is the view's tag and sets it on the view. */
public class ImageLoader2 extends AsyncTask<ImageView, Void, Bitmap> {

	private ImageView view;

	@Override
	protected Bitmap doInBackground(ImageView... views) {
		// Kept for onPostExecute; each load needs a new instance since an AsyncTask runs once.
		view = views[0];
		// The tag must hold the URL; with no tag the view is left unchanged.
		Object url = view.getTag();
		return url == null ? null : ImageLoader.download(url.toString());
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
