/*
 * STAND-IN for the Chartboost ads SDK (com.chartboost.sdk.Chartboost): only the members this project
 * calls. No ad is fetched or drawn. Once started with an app id and signature, cache* marks the
 * location cached and tells the delegate on the main thread (has* is then true); show* asks the
 * delegate, uses up the cached ad, reports it displayed and, after AD_MILLIS on the main looper,
 * closed (a rewarded video is first reported completed). Back while an ad shows closes it early
 * (dismissed, not completed). The app id, signature and custom id it is given are logged under
 * the tag "Chartboost".
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final String TAG = "Chartboost";
	/** How long a pretend ad stays on screen. */
	static final long AD_MILLIS = 3000;
	/** The reward the ad network's dashboard would give for one rewarded video. */
	static final int REWARD_PER_VIDEO = 1;
	private static final int INTERSTITIAL = 0, REWARDED_VIDEO = 1, MORE_APPS = 2;

	private static String appId, appSignature;
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<String>();
	private static Runnable showing;

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
		cached.clear();
		showing = null;
		Log.i(TAG, "startWithAppId " + id + " " + signature);
	}

	/**
	 * The level is ignored in this stub; in Chartboost it sets how much the SDK logs.
	 */
	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void setCustomId(String customId) {
		Log.i(TAG, "setCustomId " + customId);
	}

	/**
	 * These lifecycle calls are empty in this stub, while Chartboost uses them to follow the host
	 * Activity.
	 */
	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** Closes a showing ad: true if there was one, so the Activity keeps its Back. */
	public static boolean onBackPressed() {
		if (showing == null) {
			return false;
		}
		showing.run();
		return true;
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(INTERSTITIAL + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains(REWARDED_VIDEO + location);
	}

	public static boolean hasMoreApps(String location) {
		return cached.contains(MORE_APPS + location);
	}

	public static void cacheInterstitial(String location) {
		cache(INTERSTITIAL, location);
	}

	public static void cacheRewardedVideo(String location) {
		cache(REWARDED_VIDEO, location);
	}

	public static void cacheMoreApps(String location) {
		cache(MORE_APPS, location);
	}

	public static void showInterstitial(String location) {
		show(INTERSTITIAL, location);
	}

	public static void showRewardedVideo(String location) {
		show(REWARDED_VIDEO, location);
	}

	public static void showMoreApps(String location) {
		show(MORE_APPS, location);
	}

	private static Handler main() {
		return new Handler(Looper.getMainLooper());
	}

	private static void cache(final int kind, final String location) {
		main().post(new Runnable() {
			@Override
			public void run() {
				final ChartboostDelegate d = delegate;
				if (d == null) {
					return;
				}
				if (appId == null || appSignature == null) {
					fail(d, kind, location, CBError.CBImpressionError.NOT_STARTED);
				} else if (kind == INTERSTITIAL ? d.shouldRequestInterstitial(location)
						: kind != MORE_APPS || d.shouldRequestMoreApps(location)) {
					cached.add(kind + location);
					if (kind == INTERSTITIAL) {
						d.didCacheInterstitial(location);
					} else if (kind == REWARDED_VIDEO) {
						d.didCacheRewardedVideo(location);
					} else {
						d.didCacheMoreApps(location);
					}
				}
			}
		});
	}

	private static void fail(ChartboostDelegate d, int kind, String location, CBError.CBImpressionError error) {
		if (kind == INTERSTITIAL) {
			d.didFailToLoadInterstitial(location, error);
		} else if (kind == REWARDED_VIDEO) {
			d.didFailToLoadRewardedVideo(location, error);
		} else {
			d.didFailToLoadMoreApps(location, error);
		}
	}

	private static void show(final int kind, final String location) {
		final ChartboostDelegate d = delegate;
		if (d == null || showing != null) {
			return;
		}
		if (!cached.remove(kind + location)) {
			fail(d, kind, location, CBError.CBImpressionError.NO_AD_CACHED);
			return;
		}
		boolean display = kind == INTERSTITIAL ? d.shouldDisplayInterstitial(location)
				: kind == REWARDED_VIDEO ? d.shouldDisplayRewardedVideo(location) : d.shouldDisplayMoreApps(location);
		if (!display) {
			return;
		}
		Log.i(TAG, "show " + kind + " " + location);
		if (kind == INTERSTITIAL) {
			d.didDisplayInterstitial(location);
		} else if (kind == REWARDED_VIDEO) {
			d.willDisplayVideo(location);
			d.didDisplayRewardedVideo(location);
		} else {
			d.didDisplayMoreApps(location);
		}
		// The ad runs to its end unless Back closes it first (then it is dismissed, not completed).
		final long end = SystemClock.uptimeMillis() + AD_MILLIS;
		showing = new Runnable() {
			@Override
			public void run() {
				if (showing != this) {
					return;
				}
				showing = null;
				boolean watched = SystemClock.uptimeMillis() >= end;
				if (kind == INTERSTITIAL) {
					if (!watched) d.didDismissInterstitial(location);
					d.didCloseInterstitial(location);
				} else if (kind == REWARDED_VIDEO) {
					if (watched) d.didCompleteRewardedVideo(location, REWARD_PER_VIDEO);
					else d.didDismissRewardedVideo(location);
					d.didCloseRewardedVideo(location);
				} else {
					if (!watched) d.didDismissMoreApps(location);
					d.didCloseMoreApps(location);
				}
			}
		};
		main().postDelayed(showing, AD_MILLIS);
	}
}
