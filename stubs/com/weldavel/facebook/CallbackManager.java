/* STAND-IN for the Facebook SDK (com.weldavel.facebook): a plain local sign-in and share stand-in, called members only. */
package com.weldavel.facebook;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Hands an Activity result (forwarded by the host) to what registered for its request code.
 */
public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new Impl();
		}
	}

	interface ResultHandler {
		void onResult(int resultCode, Intent data);
	}

	class Impl implements CallbackManager {
		private final SparseArray<ResultHandler> handlers = new SparseArray<ResultHandler>();

		public void register(int requestCode, ResultHandler handler) {
			handlers.put(requestCode, handler);
		}

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			ResultHandler handler = handlers.get(requestCode);
			if (handler == null) {
				return false;
			}
			handler.onResult(resultCode, data);
			return true;
		}
	}
}
