/*
 * STAND-IN for the MidaRex ad SDK's main class (com.midarex.MidaRex), with only the members that
 * UnityWrapper calls. There is no ad server here: ads are generated, numbered in the order they
 * are handed out. Starter starts the SDK for the application; full and finish screens, icons and
 * banners are plain views added to the Activity's content on the main thread; shows tell their
 * listener as an ad SDK would (waiting, show, dismiss, or not possible when nothing was started or
 * a screen is already up); Ads.get() answers with the number of ads asked for, or fails for 0.
 */
package com.midarex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MidaRex {

	static final String TAG = "MidaRex";
	/** onShowNotPossible causes. */
	public static final int NOT_STARTED = 1, ALREADY_SHOWING = 2;
	/** onDismiss causes. */
	public static final int DISMISSED_BY_APP = 1, CLOSED_BY_USER = 2;
	/** onFailedToReceiveAds code when no ad was asked for. */
	public static final int NO_AD = 3;

	static Context app;
	private static String siteId;
	private static boolean testMode;
	private static int handedOut;
	private static Screen showing;
	private static final Map<String, ViewGroup> overlays = new HashMap<String, ViewGroup>();

	static boolean started(Activity activity) {
		return activity != null && app == activity.getApplicationContext();
	}

	static void ui(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	static int dp(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	static MidaRexAd nextAd(String kind, int type) {
		int n = ++handedOut;
		String pkg = "com.example.ad" + n;
		return new MidaRexAd((testMode ? "TEST " : "") + kind + " ad " + n, "market://details?id=" + pkg, n, pkg,
				siteId + "-" + n, type, "site=" + siteId, 3 + n % 20 / 10.0);
	}

	/** Shows overlay `kind` (replacing an earlier one): `count` ad views of w x h px at `gravity`. */
	static void overlay(final Activity activity, final String kind, final int count, final int orientation,
			final int w, final int h, final int gravity) {
		if (!started(activity)) {
			Log.w(TAG, kind + " not shown: MidaRex is not started");
			return;
		}
		ui(() -> {
			detach(overlays.get(kind));
			LinearLayout v = new LinearLayout(activity);
			v.setTag(kind);
			v.setOrientation(orientation);
			for (int i = 0; i < count; i++) {
				TextView ad = new TextView(activity);
				ad.setBackgroundColor(0xFF1565C0);
				ad.setTextColor(Color.WHITE);
				ad.setGravity(Gravity.CENTER);
				v.addView(ad, new LinearLayout.LayoutParams(w, h));
			}
			fill(v, kind);
			overlays.put(kind, v);
			int outer = w == ViewGroup.LayoutParams.MATCH_PARENT ? w : ViewGroup.LayoutParams.WRAP_CONTENT;
			activity.addContentView(v, new FrameLayout.LayoutParams(outer, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		});
	}

	private static void fill(ViewGroup v, String kind) {
		for (int i = 0; i < v.getChildCount(); i++) {
			((TextView) v.getChildAt(i)).setText(nextAd(kind, 0).getName());
		}
	}

	private static void detach(View v) {
		if (v != null && v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
	}

	static void remove(final String kind) {
		ui(() -> detach(overlays.remove(kind)));
	}

	static void visible(final String kind, final boolean visible) {
		ui(() -> {
			if (overlays.containsKey(kind)) overlays.get(kind).setVisibility(visible ? View.VISIBLE : View.GONE);
		});
	}

	static void move(final String kind, final int gravity) {
		ui(() -> {
			View v = overlays.get(kind);
			if (v != null) {
				FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
				p.gravity = gravity;
				v.setLayoutParams(p);
			}
		});
	}

	/** Puts new ads into overlay `kind` and shows it on `activity`. */
	static void reload(final String kind, final Activity activity) {
		ui(() -> {
			ViewGroup v = overlays.get(kind);
			if (v != null) {
				detach(v);
				fill(v, kind);
				activity.addContentView(v, v.getLayoutParams());
			}
		});
	}

	public static class Starter {
		private final Activity activity;
		private final String site;
		private int fullScreenOrientation, iconNumber, iconOrientation, iconPosition, iconSize;
		private boolean test;

		public Starter(Activity activity, String siteId) {
			this.activity = activity;
			this.site = siteId;
		}

		public Starter setFullScreenOrientation(int orientation) { fullScreenOrientation = orientation; return this; }
		public Starter setIconNumber(int number) { iconNumber = number; return this; }
		public Starter setIconOrientation(int orientation) { iconOrientation = orientation; return this; }
		public Starter setIconPosition(int position) { iconPosition = position; return this; }
		public Starter setIconSize(int size) { iconSize = size; return this; }
		public Starter setTestMode(boolean testMode) { test = testMode; return this; }

		public void start() {
			app = activity.getApplicationContext();
			siteId = site;
			testMode = test;
			Log.i(TAG, "started site " + site + (test ? " in test mode" : "") + ": full screen orientation "
					+ fullScreenOrientation + ", icons " + iconNumber + " orientation " + iconOrientation
					+ " position " + iconPosition + " size " + iconSize);
		}
	}

	/** A full-size ad screen; tapping it closes it. */
	static class Screen {
		private final Activity activity;
		private final String kind;
		private MidaRexListener listener;
		private boolean noWait;
		private View view;

		Screen(Activity activity, String kind) {
			this.activity = activity;
			this.kind = kind;
		}

		public Screen setMidaRexListener(MidaRexListener listener) { this.listener = listener; return this; }

		/** true: show at once; false: tell onStartWaiting first, then show when the ad is in. */
		public Screen setNoWait(boolean noWait) { this.noWait = noWait; return this; }

		public void show() {
			int cause = !started(activity) ? NOT_STARTED : showing != null ? ALREADY_SHOWING : 0;
			if (cause != 0) {
				if (listener == null || !listener.onShowNotPossible(activity, cause)) {
					Log.w(TAG, kind + " not possible, cause " + cause);
				}
				return;
			}
			showing = this;
			if (!noWait && listener != null) listener.onStartWaiting(activity);
			ui(() -> {
				TextView v = new TextView(activity);
				v.setTag(kind);
				v.setText(nextAd(kind, 0).getName() + "\n(tap to close)");
				v.setGravity(Gravity.CENTER);
				v.setBackgroundColor(0xEE212121);
				v.setTextColor(Color.WHITE);
				v.setOnClickListener(c -> close(kind, CLOSED_BY_USER));
				view = v;
				activity.addContentView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				if (listener != null) listener.onShow(activity);
			});
		}

		static void close(String kind, final int cause) {
			final Screen s = showing;
			if (s == null || !s.kind.equals(kind)) return;
			showing = null;
			ui(() -> {
				detach(s.view);
				if (s.listener != null) s.listener.onDismiss(s.activity, cause);
			});
		}
	}

	public static class FullScreen extends Screen {
		public FullScreen(Activity activity) { super(activity, "FullScreen"); }
		public static void dismiss() { close("FullScreen", DISMISSED_BY_APP); }
	}

	public static class FinishScreen extends Screen {
		public FinishScreen(Activity activity) { super(activity, "FinishScreen"); }
		public static void dismiss() { close("FinishScreen", DISMISSED_BY_APP); }
	}

	public static class Icon {
		private final Activity activity;
		private int number, orientation, position, size;

		public Icon(Activity activity) { this.activity = activity; }

		public Icon setIconNumber(int number) { this.number = number; return this; }
		public Icon setIconOrientation(int orientation) { this.orientation = orientation; return this; }
		public Icon setIconPosition(int position) { this.position = position; return this; }
		public Icon setIconSize(int size) { this.size = size; return this; }

		public void showOverlay() {
			int px = dp(activity, size);
			overlay(activity, "Icon", number, orientation, px, px, position);
		}

		public static void dismissOverlay() { remove("Icon"); }
		public static void makeOverlayVisible(boolean visible) { visible("Icon", visible); }
		public static void changeOverlayPosition(int position) { move("Icon", position); }
		public static void refresh(Activity activity) { reload("Icon", activity); }
	}

	public static abstract class BannerBase {
		private final Activity activity;
		private final String kind;
		private final int width, height;
		private boolean fitScreenWidth;
		private int position = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		BannerBase(Activity activity, String kind, int widthDp, int heightDp) {
			this.activity = activity;
			this.kind = kind;
			this.width = widthDp;
			this.height = heightDp;
		}

		public BannerBase setBannerFitScreenWidth(boolean fit) { fitScreenWidth = fit; return this; }
		public BannerBase setBannerPosition(int position) { this.position = position; return this; }

		public void showOverlay() {
			overlay(activity, kind, 1, LinearLayout.HORIZONTAL, fitScreenWidth ? ViewGroup.LayoutParams.MATCH_PARENT : dp(activity, width),
					dp(activity, height), position);
		}
	}

	public static class Banner extends BannerBase {
		public Banner(Activity activity) { super(activity, "Banner", 320, 50); }
		public static void dismissOverlay() { remove("Banner"); }
		public static void makeOverlayVisible(boolean visible) { visible("Banner", visible); }
		public static void changeOverlayPosition(int position) { move("Banner", position); }
		public static void refresh(Activity activity) { reload("Banner", activity); }
	}

	public static class LargeBanner extends BannerBase {
		public LargeBanner(Activity activity) { super(activity, "LargeBanner", 320, 100); }
		public static void dismissOverlay() { remove("LargeBanner"); }
		public static void makeOverlayVisible(boolean visible) { visible("LargeBanner", visible); }
		public static void changeOverlayPosition(int position) { move("LargeBanner", position); }
		public static void refresh(Activity activity) { reload("LargeBanner", activity); }
	}

	public static class LandscapeBanner extends BannerBase {
		public LandscapeBanner(Activity activity) { super(activity, "LandscapeBanner", 480, 32); }
		public static void dismissOverlay() { remove("LandscapeBanner"); }
		public static void makeOverlayVisible(boolean visible) { visible("LandscapeBanner", visible); }
		public static void changeOverlayPosition(int position) { move("LandscapeBanner", position); }
		public static void refresh(Activity activity) { reload("LandscapeBanner", activity); }
	}

	/** Fetches ads for the game to show itself; answers its listener on the main thread. */
	public static abstract class Ads {
		private final MidaRexAdGroupListener listener;
		private final String kind;
		private final int type;
		private int number = 1;

		Ads(MidaRexAdGroupListener listener, String kind, int type) {
			this.listener = listener;
			this.kind = kind;
			this.type = type;
		}

		public Ads setAdNumber(int number) { this.number = number; return this; }

		public void get() {
			ui(() -> {
				if (number <= 0) {
					listener.onFailedToReceiveAds(NO_AD);
					return;
				}
				MidaRexAdGroup group = new MidaRexAdGroup();
				for (int i = 0; i < number; i++) group.add(nextAd(kind, type));
				listener.onReceiveAds(group);
			});
		}
	}

	public static class AdsIcon extends Ads {
		public AdsIcon(MidaRexAdGroupListener listener) { super(listener, "Icon", 1); }
	}

	public static class AdsRectangle extends Ads {
		public AdsRectangle(MidaRexAdGroupListener listener) { super(listener, "Rectangle", 2); }
	}

	public static class AdsBanner extends Ads {
		public AdsBanner(MidaRexAdGroupListener listener) { super(listener, "Banner", 3); }
	}

	public static class AdsLargeBanner extends Ads {
		public AdsLargeBanner(MidaRexAdGroupListener listener) { super(listener, "LargeBanner", 4); }
	}

	public static class AdsLandscapeBanner extends Ads {
		public AdsLandscapeBanner(MidaRexAdGroupListener listener) { super(listener, "LandscapeBanner", 5); }
	}
}
