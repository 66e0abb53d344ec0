/*
 * Tests UnityAds through a listener that records its callbacks in heard. heard() idles the main
 * looper first, so posted callbacks have run before the list is read and cleared. The first test
 * follows one cycle: fetch, show with the view attached, then hide. The second checks that a null
 * listener is accepted.
 */
package com.unity3d.ads.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

	private final List<String> heard = new ArrayList<String>();

	private String heard() {
		shadowOf(Looper.getMainLooper()).idle();
		String s = heard.toString();
		heard.clear();
		return s;
	}

	@Test
	public void initShowAndClose() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityAds.init(activity, "game-1", new UnityAds.Listener() {
			public void onFetchCompleted() { heard.add("fetched"); }
			public void onShow() { heard.add("show"); }
			public void onHide() { heard.add("hide"); }
		});
		// show is refused until the fetch has completed; idling then delivers onFetchCompleted.
		assertFalse(UnityAds.show(new JSONObject()));
		assertEquals("[fetched]", heard());

		assertTrue(UnityAds.show(new JSONObject().put("noOfferScreen", true)));
		assertEquals("[show]", heard());
		// Once shown, mainview is attached to the content view, and its webview has loaded the
		// setView script for "videoplayer".
		UnityAdsMainView view = UnityAds.mainview;
		assertEquals(activity.findViewById(android.R.id.content), view.getParent());
		assertEquals("javascript:setView(\"videoplayer\", {});", shadowOf(view.webview).getLastLoadedUrl());
		// While the view is showing, another show is refused.
		assertFalse(UnityAds.show(new JSONObject()));

		UnityAds.hide();
		// Hiding detaches the view, loads the close script and starts a new fetch.
		assertEquals("[hide, fetched]", heard());
		assertNull(view.getParent());
		assertEquals("javascript:setView(\"none\", {\"action\":\"close\"});", shadowOf(view.webview).getLastLoadedUrl());
		// A second hide with nothing shown still reports hide and a new fetch.
		UnityAds.hide();
		assertEquals("[hide, fetched]", heard());
	}

	@Test
	public void adsBecomeReadyWithoutAListener() throws Exception {
		// A null listener is allowed; after idling the ads are ready and show succeeds.
		UnityAds.init(Robolectric.buildActivity(Activity.class).setup().get(), "game-1", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UnityAds.show(new JSONObject()));
		UnityAds.hide();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
