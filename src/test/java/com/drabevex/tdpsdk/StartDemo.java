package com.drabevex.tdpsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevex.reward.ActivityRewardCenter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity as Android would, with the server
 * stand-in running on the demo app's settings, prints the text on its screen and saves
 * target/start-screen.png; then taps "Reward Center" and, once the ad network has answered, prints
 * the reward center's screen and saves target/reward-center.png.
 * Run: mvn -q test -Dtest=StartDemo -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDemo {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The stub server is started with the same demo id and secret resources that the launcher
		// activity reads.
		StubServer server = StubServer.start(app.getString(R.string.demo_app_id), app.getString(R.string.demo_app_secret));
		try {
			// Resolves the launcher through the package manager, as Android does. get(0) throws if
			// the manifest declares no MAIN/LAUNCHER activity.
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
			Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
			// The Intent is given the resolved component so it matches what a real launch would
			// deliver.
			Activity activity = Robolectric.buildActivity(cls, main.setClassName(launcher.activityInfo.packageName, cls.getName()))
					.setup().get();
			System.out.println("Started " + cls.getName() + "; on screen:");
			save(activity, "target/start-screen.png");

			activity.findViewById(R.id.button_s).performClick();
			Activity screen = Robolectric.buildActivity(ActivityRewardCenter.class, shadowOf(activity).getNextStartedActivity())
					.setup().get();
			ImageView slot1 = screen.findViewById(R.id.imageView_slot1);
			View spinner = screen.findViewById(R.id.progressBar1);
			// Waits until slot 1 has a picture and the spinner is gone, for at most 250 × 20 ms.
			// It prints and saves the screen either way.
			for (int i = 0; i < 250 && (slot1.getDrawable() == null || spinner.getVisibility() == View.VISIBLE); i++) {
				shadowOf(Looper.getMainLooper()).idle(); // the ad network's answer and the pictures come from other threads
				Thread.sleep(20);
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Tapped \"Reward Center\"; on screen:");
			save(screen, "target/reward-center.png");
		} finally {
			// The server is stopped even when a step throws, so its port is freed.
			server.stop();
		}
	}

	/** Prints the text on the activity's screen and saves a PNG of it. */
	static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		printText(root);
		// The size comes from the decor view's layout. createBitmap throws if the width or height
		// is 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory. FileOutputStream throws if the folder
		// does not exist.
		File png = new File(name);
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}

	public static void printText(View view) {
		// INVISIBLE and GONE views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// TextViews with empty text are not printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printText(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
