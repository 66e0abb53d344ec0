package com.drabevex.tdpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsActivityMain() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup main = (ViewGroup) content.getChildAt(0);
		assertTrue(main.getChildAt(0) instanceof TextView);
		assertEquals(activity.getString(R.string.app_name), ((TextView) main.getChildAt(0)).getText().toString());
	}
}
