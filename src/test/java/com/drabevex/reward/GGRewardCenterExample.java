package com.drabevex.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.drabevex.tdpsdk.R;
import com.drabevex.tdpsdk.StartDemo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * A game opens the reward center: GGRewardCenter.setParameter then GGFreeCoin. Prints the screen's
 * text once the ad network has answered and saves target/reward-center.png.
 * Run: mvn -q test -Dtest=GGRewardCenterExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GGRewardCenterExample {

	@Test
	public void openRewardCenter() throws Exception {
		StubServer server = Rewards.start();
		try {
			Activity game = Robolectric.buildActivity(Activity.class).setup().get();
			GGRewardCenter rewardCenter = new GGRewardCenter(game);
			rewardCenter.setParameter(Rewards.APP, Rewards.SECRET, Rewards.UID);
			rewardCenter.GGFreeCoin();
			Activity screen = Robolectric.buildActivity(ActivityRewardCenter.class, shadowOf(game).getNextStartedActivity())
					.setup().get();
			ImageView slot1 = screen.findViewById(R.id.imageView_slot1);
			Rewards.idleUntil(() -> slot1.getDrawable() != null);
			View root = screen.getWindow().getDecorView();
			System.out.println("Reward center; on screen:");
			StartDemo.printText(root);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(new File("target/reward-center.png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			server.stop();
		}
	}
}
