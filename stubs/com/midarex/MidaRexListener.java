/* STAND-IN for the MidaRex ad SDK's full-screen listener (com.midarex.MidaRexListener). */
package com.midarex;

import android.app.Activity;

public interface MidaRexListener {

	void onStartWaiting(Activity activity);

	/** Returns true when the app has dealt with it. */
	boolean onShowNotPossible(Activity activity, int cause);

	void onShow(Activity activity);

	void onDismiss(Activity activity, int cause);
}
