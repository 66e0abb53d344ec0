/*
 * Tests FBShareHelper on a plain Activity by playing each screen it starts for a result. Results
 * go through helper.onActivityResult with the screen's request code, and every ShareCallBack and
 * InvitationCallBack outcome is appended to heard, so each test checks the order of outcomes.
 * setUp logs out first, so a test's first share must pass through login.
 */
package com.weldavel.game321sdk.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.weldavel.facebook.share.ShareApi;
import com.weldavel.facebook.login.LoginManager;
import com.weldavel.facebook.share.widget.AppInviteDialog;
import com.weldavel.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FBShareHelperTest {

	/**
	 * Outcomes in the order the callbacks fire, compared as the list's toString.
	 */
	private final List<String> heard = new ArrayList<String>();
	private Activity activity;
	private FBShareHelper helper;

	@Before
	public void setUp() {
		LoginManager.getInstance().logOut();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		helper = new FBShareHelper(activity, new FBShareHelper.ShareCallBack() {
			public void onSuccess() { heard.add("share ok"); }
			public void onFailure() { heard.add("share failed"); }
		}, new FBShareHelper.InvitationCallBack() {
			public void onSuccess() { heard.add("invite ok"); }
			public void onFailure() { heard.add("invite failed"); }
		});
		// The helper is created before any share, as a host Activity would do it.
		helper.onCreate();
	}

	/** Plays the started screen: answers its request with the given result. */
	private Intent answer(String action, int resultCode, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		helper.onActivityResult(started.requestCode, resultCode, data == null ? started.intent : data);
		shadowOf(Looper.getMainLooper()).idle();
		return started.intent;
	}

	@Test
	public void linkShareLogsInThenGoesThroughTheShareDialog() {
		// The first share needs a login, then the share dialog. Only the dialog's OK adds share
		// ok.
		helper.shareFacebook(activity, "Title", "Come play", "http://game.example/invite", "");
		answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, null);
		Intent dialog = answer(ShareDialog.ACTION_SHARE, Activity.RESULT_OK, null);
		assertEquals("Title", dialog.getStringExtra("title"));
		assertEquals("[share ok]", heard.toString());

		// Already logged in, the second share goes straight to the dialog. Cancelling it adds no
		// callback at all.
		helper.shareFacebook(activity, "Again", "", "http://game.example/", "");
		answer(ShareDialog.ACTION_SHARE, Activity.RESULT_CANCELED, null);
		assertEquals("[share ok]", heard.toString());
	}

	@Test
	public void photoSharesAskForPublishThenPostAndAMissingFileFails() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		File png = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		helper.shareFacebookPhotos(activity, bitmap);
		// The bitmap share first asks for a read login with public_profile and email, and then for
		// a second login.
		Intent readLogin = answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, null);
		assertEquals("[public_profile, email]", readLogin.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS).toString());
		answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, null);
		// Once logged in, the Uri and path shares post without any further screen. The last post
		// carries the 4x3 image.
		helper.shareFacebookPhotos(activity, Uri.fromFile(png));
		helper.shareFacebookPhotos(activity, png.getPath());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[4x3]", ShareApi.POSTS.get(ShareApi.POSTS.size() - 1).getFields().getStringArrayList("photos").toString());

		// A path to a missing file reports share failed without starting a screen.
		helper.shareFacebookPhotos(activity, "/no/such/photo.png");
		assertEquals("[share ok, share ok, share ok, share failed]", heard.toString());
	}

	@Test
	public void invitationAndLikeReportThroughTheirCallbacks() {
		helper.invitationApp("http://game.example/app", "http://game.example/preview.png");
		Intent invite = answer(AppInviteDialog.ACTION_INVITE, Activity.RESULT_OK, null);
		assertEquals("http://game.example/app", invite.getStringExtra("applink_url"));
		helper.invitationApp("http://game.example/app", "");
		// An OK result whose data carries an error extra is reported as invite failed.
		answer(AppInviteDialog.ACTION_INVITE, Activity.RESULT_OK, new Intent().putExtra("error", "no friends"));
		assertEquals("[invite ok, invite failed]", heard.toString());

		helper.facebookLike("page-1");
		// A like starts no screen for a result.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		helper.onDestroy();
	}

	@Test
	public void aLoginAfterAnInvitationOpensNoSecondInvite() {
		helper.invitationApp("http://game.example/app", "");
		answer(AppInviteDialog.ACTION_INVITE, Activity.RESULT_OK, null);
		// After an invitation has finished, a login starts nothing more.
		helper.onClickLogin();
		answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
