/*
 * Checks the launcher screen: app name text first and a MainSDK view second, the demo app id,
 * secret and UID from string resources copied into TDPGlobal, and a MainSDK button that starts
 * ActivityRewardCenter.
 */
package com.drabevex.tdpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevex.reward.ActivityRewardCenter;
import com.drabevex.reward.MainSDK;
import com.drabevex.variable.TDPGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsMainSdkWhoseButtonOpensTheRewardCenter() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup main = (ViewGroup) content.getChildAt(0);
		assertEquals(activity.getString(R.string.app_name), ((TextView) main.getChildAt(0)).getText().toString());
		assertTrue(main.getChildAt(1) instanceof MainSDK);

		// Joining the three values compares them in one assertion and shows all three on failure.
		assertEquals(activity.getString(R.string.demo_app_id) + "|" + activity.getString(R.string.demo_app_secret) + "|"
				+ activity.getString(R.string.demo_uid), TDPGlobal.APP_ID + "|" + TDPGlobal.SECRET_KEY + "|" + TDPGlobal.UID);
		main.getChildAt(1).findViewById(R.id.button_s).performClick();
		// Robolectric records the started intent instead of opening the activity.
		assertEquals(ActivityRewardCenter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
