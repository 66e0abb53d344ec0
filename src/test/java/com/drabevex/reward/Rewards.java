/*
 * Shared setup for the reward tests. start launches a StubServer for APP and SECRET, runs
 * AsyncTasks inline and clears static view and handler fields. idleUntil polls the main looper.
 */
package com.drabevex.reward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabevex.reward.rewardtdp.Variable_static;
import com.drabevex.variable.DetechClass;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.server.StubServer;

/** The server stand-in for the reward tests. */
final class Rewards {
	static final String APP = "demo", SECRET = "demo-secret", UID = "700123";

	static StubServer start() throws Exception {
		StubServer server = StubServer.start(APP, SECRET);
		// AsyncTask background work now runs inside execute on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DetechClass.classVideoView = null;
		Variable_static.videoViewActivity = null;
		// Tests wait for these to become non-null, so old values must be cleared.
		RewardsetView.onClickAds = RewardsetView.onClickVideo = RewardsetView.onClickInstall = null;
		return server;
	}

	/** Runs the main looper until done (images and timers arrive from other threads). */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms (about 5 s), then it gives up silently and the caller's
		// assertions fail.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Delivers anything posted after the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
