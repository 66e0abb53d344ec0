/*
 * Checks under Robolectric that RTools returns a resource's generated id when given its name, for
 * layouts, strings and animations, and returns 0 for names with no resource. It also checks that
 * LogUtil.d writes a debug entry only while the static LOG flag is on.
 */
package com.weldavel.game321sdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.drabevex.tdpsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RToolsTest {

	@Test
	public void resolvesEachKindByNameAndUnknownGivesZero() {
		assertEquals(R.layout.activity_main, RTools.getLayout("activity_main"));
		assertEquals(R.string.app_name, RTools.getString("app_name"));
		assertEquals(R.anim.fadein, RTools.getAnim("fadein"));
		assertEquals(0, RTools.getId("no_such_view"));
		assertEquals(0, RTools.getDrawable("no_such_drawable"));
	}

	@Test
	public void logUtilLogsOnlyWhenOnAndTakesNull() {
		ShadowLog.clear();
		// LOG is static, so it is switched back off before the asserts run and stays off for later
		// tests even if one of them fails.
		LogUtil.LOG = false;
		LogUtil.d("tag", "hidden");
		LogUtil.LOG = true;
		LogUtil.d("tag", null);
		LogUtil.LOG = false;
		// Only the call made while LOG was true is recorded, so the tag holds exactly one entry.
		assertEquals(1, ShadowLog.getLogsForTag("tag").size());
		assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("tag").get(0).type);
		assertTrue(ShadowLog.getLogsForTag("tag").get(0).msg.contains("null"));
	}
}
