/*
 * Wraps Facebook login, link and photo sharing, and app invitations so a host activity can trigger
 * them and hear the outcome through ShareCallBack and InvitationCallBack. A share request stores
 * its content in fields, sets pendingAction and calls performPublish. performPublish then either
 * runs the request through handlePendingAction or starts a login, and loginCallback resumes the
 * same pending action when that login succeeds. The host must call onCreate before any share,
 * forward onActivityResult here so callbackManager can deliver login, share and invite results,
 * and call onDestroy after onCreate to stop token tracking and unregister the photo broadcast
 * receiver. A photo bitmap is kept in share_photos until a failure, an abandoned login or the
 * platform's result broadcast recycles it.
 */
package com.weldavel.game321sdk.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldavel.facebook.AccessToken;
import com.weldavel.facebook.AccessTokenTracker;
import com.weldavel.facebook.CallbackManager;
import com.weldavel.facebook.FacebookAuthorizationException;
import com.weldavel.facebook.FacebookBroadcastReceiver;
import com.weldavel.facebook.FacebookCallback;
import com.weldavel.facebook.FacebookException;
import com.weldavel.facebook.FacebookSdk;
import com.weldavel.facebook.Profile;
import com.weldavel.facebook.login.LoginManager;
import com.weldavel.facebook.login.LoginResult;
import com.weldavel.facebook.share.ShareApi;
import com.weldavel.facebook.share.Sharer;
import com.weldavel.facebook.share.model.AppInviteContent;
import com.weldavel.facebook.share.model.ShareLinkContent;
import com.weldavel.facebook.share.model.SharePhoto;
import com.weldavel.facebook.share.model.SharePhotoContent;
import com.weldavel.facebook.share.widget.AppInviteDialog;
import com.weldavel.facebook.share.widget.ShareDialog;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.RTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 与分享相关的
 */
public class FBShareHelper {
	public static final String TAG = "FBShareHelper";
	/**
	 * Created in initFacebookShare during onCreate and null before that, so the dialog branches of
	 * performShare and performSharePhotos need onCreate to have run.
	 */
	ShareDialog shareDialog;
	public ShareCallBack mShareCallBack;
	public InvitationCallBack mInvitationCallBack;
	private Activity mActivity;
	/**
	 * The link-share fields are copied in by shareFacebook and read later by performShare,
	 * possibly only after a login round trip; they stay empty strings until the first share.
	 */
	private String share_contentTitle = "";
	private String share_contentDescription = "";
	private String share_contentURL = "";
	private String share_imageURL = "";
	/**
	 * Set by invitationApp immediately before handlePendingAction runs performInvitation, which
	 * reads them.
	 */
	String invitation_applinkurl = "";
	String invitation_previewimageurl = "";
	/**
	 * Non-cancelable spinner shown only on the direct ShareApi paths; the share callback's
	 * success, cancel and failure paths dismiss it, and onDestroy drops the reference.
	 */
	ProgressDialog shareProgressDialog = null;
	/**
	 * Bitmap waiting to be shared; it outlives the request when a login comes first, and
	 * recycleSharePhotos frees it and clears the field.
	 */
	Bitmap share_photos = null;
	private static final String PERMISSION_PROFILE = "public_profile";
	private static final String PERMISSION_PUBLISH = "publish_actions";
	/**
	 * Read permissions requested by onClickLogin; the double-brace initializer builds an anonymous
	 * ArrayList subclass that holds public_profile and email.
	 */
	private static final List<String> PERMISSIONS = new ArrayList<String>() {
		{
			add(PERMISSION_PROFILE);
			add("email");
		}
	};
	/**
	 * These flags are filled by onCreate from the SDK's canShow checks and stay false until then,
	 * which steers shares toward the ShareApi or login branches.
	 */
	private boolean canPresentShareDialog = false;
	private boolean canPresentShareDialogWithPhotos = false;
	private boolean canPresentAppInviteDialog = false;

	/**
	 * Holds at most one waiting request: a new share or invite overwrites an earlier one, and
	 * handlePendingAction resets it to NONE before running it.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	public LoginManager loginManager;
	private CallbackManager callbackManager;
	AccessTokenTracker accessTokenTracker;

	/**
	 * shareProgressDialog is still null here from its field initializer, so the progress dialog is
	 * always built; Facebook objects are not created until onCreate.
	 */
	public FBShareHelper(Activity activity,
	    ShareCallBack shareCallBack, InvitationCallBack invitationCallBack) {
		mActivity = activity;
		setShareCallBack(shareCallBack);
		setInvitationCallBack(invitationCallBack);
		if (shareProgressDialog == null) {
			initShareDialog(mActivity);
		}
	}

	public void onCreate() {
		// The SDK must be initialized before the canShow checks and the LoginManager use that
		// follow.
		FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		canPresentShareDialogWithPhotos = ShareDialog
		    .canShow(SharePhotoContent.class);
		canPresentAppInviteDialog = AppInviteDialog.canShow();

		LogUtil.d(TAG, "canPresentShareDialog :" + canPresentShareDialog
		    + ";canPresentShareDialogWithPhotos :"
		    + canPresentShareDialogWithPhotos + ";canPresentAppInviteDialog :"
		    + canPresentAppInviteDialog);

		// init login manager
		loginManager = LoginManager.getInstance();
		// A single callback manager is shared by login, the share dialog and every invite dialog;
		// onActivityResult is its only input.
		callbackManager = CallbackManager.Factory.create();
		loginManager.registerCallback(callbackManager, loginCallback);

		// track current accesstoken
		accessTokenTracker = new AccessTokenTracker() {

			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
			    AccessToken currentAccessToken) {
				LogUtil.d(TAG, "onCurrentAccessTokenChanged");
			}
		};

		// initFacebookShare registers on callbackManager, so it has to run after callbackManager
		// is created above.
		initFacebookShare();
		registerSharePhotoBroadcastReceiver();
	}

	public void initFacebookShare() {
		shareDialog = new ShareDialog(mActivity);
		shareDialog.registerCallback(callbackManager, shareCallback);
	}

	FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

		@Override
		public void onSuccess(LoginResult loginResult) {
			LogUtil.d(TAG, "login success!");
			// Resumes a deferred share with the same canShow flag the original request used, so
			// performPublish checks permissions again; an invitation or NONE goes straight to
			// handlePendingAction.
			if (pendingAction == PendingAction.SHARE_PHOTOS) {
				performPublish(canPresentShareDialogWithPhotos);
			} else if (pendingAction == PendingAction.SHARE) {
				performPublish(canPresentShareDialog);
			} else {
				handlePendingAction();
			}
		}

		@Override
		public void onCancel() {
			LogUtil.d(TAG, "login cancel!");
			// Cancelling login drops the waiting share and its bitmap so a later login does not
			// post it; the host's ShareCallBack is not told.
			if (pendingAction != PendingAction.NONE) {
				recycleSharePhotos();
				pendingAction = PendingAction.NONE;
			}
		}

		@Override
		public void onError(FacebookException exception) {
			LogUtil.d(TAG, "login error:" + exception.getMessage());
			// Only authorization errors clear the pending action; after any other error it stays,
			// and the next successful login still runs it.
			if (pendingAction != PendingAction.NONE
			    && exception instanceof FacebookAuthorizationException) {
				recycleSharePhotos();
				pendingAction = PendingAction.NONE;
			}
		}
	};

	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			LogUtil.d(TAG, "share cancel");
			// Cancel only hides the spinner: the host gets neither onSuccess nor onFailure, and
			// the bitmap is not recycled here.
			if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
				shareProgressDialog.dismiss();
			}
		}

		@Override
		public void onError(FacebookException error) {
			LogUtil.d(TAG, "share failure!result：" + error.getMessage());
			shareFailure();
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
				shareProgressDialog.dismiss();
			}
			LogUtil.d(TAG, "share success!");
			shareSuccess();
			// A post id is only logged; it does not change what the host is told.
			if (result.getPostId() != null) {
				String postId = result.getPostId();
				LogUtil.d(TAG, "share success! no app，postId:" + postId);
			}
		}
	};

	public void shareSuccess() {
		if (mShareCallBack != null) {
			mShareCallBack.onSuccess();
		}
	}

	/**
	 * Also called directly by the photo-loading methods when no bitmap can be produced, so it
	 * reports failure, hides the spinner and frees any held bitmap in one place.
	 */
	public void shareFailure() {
		if (mShareCallBack != null) {
			mShareCallBack.onFailure();
		}
		if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
			shareProgressDialog.dismiss();
		}
		recycleSharePhotos();
	}

	public void recycleSharePhotos() {
		// The isRecycled check and the nulling let this run more than once for one share, for
		// example from both the share callback and the broadcast receiver, without touching a
		// freed bitmap.
		if (share_photos != null && !share_photos.isRecycled()) {
			share_photos.recycle();
			share_photos = null;
			LogUtil.d(TAG, "\u66a0\ud2ac\uf93d\uc494\uc03c\u6f97");
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		// accessTokenTracker is created in onCreate, so this throws if onCreate never ran; after
		// the nulling below, late results reach no host callback.
		accessTokenTracker.stopTracking();
		shareProgressDialog = null;
		pendingAction = PendingAction.NONE;
		mInvitationCallBack = null;
		mShareCallBack = null;
		loginCallback = null;
		shareCallback = null;

		// Unregisters the receiver added by registerSharePhotoBroadcastReceiver and clears the
		// field so a second onDestroy skips this step.
		if (mSharePhotoBroadcastReceiver != null && mActivity != null) {
			LogUtil.d(TAG, "\ub2eb\uc051\uc1b0\u6842\u6164\uc22d!");
			mActivity.unregisterReceiver(mSharePhotoBroadcastReceiver);
			mSharePhotoBroadcastReceiver = null;
		}
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Needs onCreate first; without this forwarding, login, share-dialog and invite results
		// never reach their registered callbacks.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Share facebook share.
	 * 
	 * @param activity
	 *          the activity
	 * @param contentTitle
	 *          the content title
	 * @param contentDescription
	 *          the content description
	 * @param contentURL
	 *          the content url
	 * @param imageURL
	 *          the image url
	 */

	public void shareFacebook(Activity activity, String contentTitle,
	    String contentDescription, String contentURL, String imageURL) {
		// The content is stored before publishing because performPublish may defer the actual
		// share until a login completes.
		share_contentTitle = contentTitle;
		share_contentDescription = contentDescription;
		share_contentURL = contentURL;
		share_imageURL = imageURL;
		pendingAction = PendingAction.SHARE;
		performPublish(canPresentShareDialog);
	}

	// 是否有个人信息的发表权限
	private boolean hasProfilePermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null
		    && accessToken.getPermissions().contains(PERMISSION_PROFILE);
	}

	// 是否有图片publish_actions权限
	private boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null
		    && accessToken.getPermissions().contains(PERMISSION_PUBLISH);
	}

	/**
	 * 登陆
	 */
	public void onClickLogin() {
		loginManager.logInWithReadPermissions(mActivity, PERMISSIONS);
	}

	/**
	 * allowNoToken is the canShow flag for the content type. Example: a token with only
	 * public_profile and email and allowNoToken true runs the share through the native dialog.
	 * With allowNoToken false, it requests publish_actions instead. With no token, a
	 * read-permission login starts and loginCallback calls back here.
	 */
	public void performPublish(boolean allowNoToken) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			if (hasPublishPermission()) {
				handlePendingAction();
				LogUtil.d(TAG, "\ub2f8\u77b3\ub878\u6b0a\ud648\u6398");
			} else if (allowNoToken && hasProfilePermission()) {
				handlePendingAction();
				LogUtil.d(TAG, "\ub2f8\u77b3\uc640\ube75\ub625\uff0c\uae7b\ud560\u5510\uc0d8\uad76\ud648\u6398");
			} else {
				loginManager.logInWithPublishPermissions(mActivity,
				    Arrays.asList("publish_actions"));
				LogUtil.d(TAG, "\uaf07\ub2f8\u77b3\ub878\u6b0a\ud648\u6398");
			}

		} else {
			LogUtil.d(TAG, "\uad76\ub488Token\u69e8\uc655\uff0c\u77dc\uf92b\ub418\uca4c");
			onClickLogin();
		}
	}

	/**
	 * Reads and clears pendingAction before dispatching so the perform methods can set it again
	 * when they still cannot share; synchronized so two threads cannot take the same action.
	 */
	private synchronized void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		pendingAction = PendingAction.NONE;
		switch (previouslyPendingAction) {
		case SHARE:
			performShare();
			break;
		case SHARE_PHOTOS:
			performSharePhotos();
			break;
		case INVITATION:
			performInvitation();
			break;
		case NONE:
			break;
		}
	}

	public void performShare() {
		ShareLinkContent.Builder linkContentBuilder = new ShareLinkContent.Builder()
		    .setContentTitle(share_contentTitle)
		    .setContentDescription(share_contentDescription)
		    .setContentUrl(Uri.parse(share_contentURL));
		// The preview image is optional; an empty or null imageURL leaves it unset on the builder.
		if (!TextUtils.isEmpty(share_imageURL)) {
			linkContentBuilder.setImageUrl(Uri.parse(share_imageURL));
		}
		ShareLinkContent linkContent = linkContentBuilder.build();
		Profile profile = Profile.getCurrentProfile();
		// Native dialog first, then a direct ShareApi post when a profile and publish_actions
		// exist; otherwise the share waits in pendingAction until the next successful login.
		if (canPresentShareDialog) {
			shareDialog.show(linkContent);
		} else if (profile != null && hasPublishPermission()) {
			if (shareProgressDialog != null && !mActivity.isFinishing()) {
				shareProgressDialog.show();
			}
			ShareApi.share(linkContent, shareCallback);
			LogUtil.d(TAG, "\uccad\u5510\uc640\ube75\ub625\uff0c\u7e6b\ubc95Dialog\ub878\u6b0a");
		} else {
			pendingAction = PendingAction.SHARE;
			LogUtil.d(TAG, "\uccad\u5510\ud648\u6398");
		}
	}

	public void performSharePhotos() {
		// A null bitmap, such as one the decoders returned for unreadable data, is reported as a
		// failure here rather than when it was loaded.
		if (share_photos == null) {
			shareFailure();
		} else {
			SharePhoto photo = new SharePhoto.Builder().setBitmap(share_photos)
			    .build();
			ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
			photos.add(photo);

			SharePhotoContent content = new SharePhotoContent.Builder().setPhotos(
			    photos).build();
			// Same order as performShare, but the direct post needs only publish_actions, not a
			// current profile.
			if (canPresentShareDialogWithPhotos) {
				shareDialog.show(content);
			} else if (hasPublishPermission()) {
				if (shareProgressDialog != null && !mActivity.isFinishing()) {
					shareProgressDialog.show();
				}
				ShareApi.share(content, shareCallback);
			} else {
				pendingAction = PendingAction.SHARE_PHOTOS;
			}
		}
	}

	private void performInvitation() {
		// Without a native invite dialog the host is told of failure at once; no login is tried.
		if (canPresentAppInviteDialog) {
			AppInviteContent content = new AppInviteContent.Builder()
			    .setApplinkUrl(invitation_applinkurl)
			    .setPreviewImageUrl(invitation_previewimageurl).build();

			AppInviteDialog appInviteDialog = new AppInviteDialog(mActivity);
			// A new dialog and callback are registered for each invitation; cancelling reports
			// nothing to mInvitationCallBack.
			appInviteDialog.registerCallback(callbackManager,
			    new FacebookCallback<AppInviteDialog.Result>() {

				    @Override
				    public void onSuccess(AppInviteDialog.Result result) {
					    LogUtil.d(TAG, "onSuccess : " + result.getData().toString());
					    if (mInvitationCallBack != null) {
						    mInvitationCallBack.onSuccess();
					    }
				    }

				    @Override
				    public void onError(FacebookException error) {
					    LogUtil.d(TAG, "onError :" + error.toString());
					    if (mInvitationCallBack != null) {
						    mInvitationCallBack.onFailure();
					    }
				    }

				    @Override
				    public void onCancel() {
					    LogUtil.d(TAG, "onCancel");
				    }
			    });

			AppInviteDialog.show(mActivity, content);
		} else {
			if (mInvitationCallBack != null) {
				mInvitationCallBack.onFailure();
			}
		}
	}

	/**
	 * The helper takes over the bitmap: recycleSharePhotos may later free it, so the caller should
	 * not keep drawing it.
	 */
	public void shareFacebookPhotos(Activity activity, Bitmap photos) {
		pendingAction = PendingAction.SHARE_PHOTOS;
		share_photos = photos;
		performPublish(canPresentShareDialogWithPhotos);
	}

	/**
	 * Decodes at full size as RGB_565; if the stream cannot be decoded, the null bitmap is passed
	 * on and reported later by performSharePhotos.
	 */
	public void shareFacebookPhotos(Activity activity, Uri photoUri) {
		ContentResolver cr = activity.getContentResolver();
		InputStream imgInputStream = null;
		try {
			imgInputStream = cr.openInputStream(photoUri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 设置使用路径的RGB值，每像素占2字节（有更小的哦）
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeStream(imgInputStream, null,
			    options);
			shareFacebookPhotos(activity, bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			shareFailure();
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
			shareFailure();
		} catch (IOException e) {
			e.printStackTrace();
			shareFailure();
		} finally {
			// Closing after the call is safe because decoding has fully read what it needs before
			// shareFacebookPhotos is reached.
			if (imgInputStream != null) {
				try {
					imgInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void shareFacebookPhotos(Activity activity, String photoPath) {
		// A missing file fails at once, before pendingAction or share_photos is touched.
		File sharePhotoFile = new File(photoPath);
		if (!sharePhotoFile.exists()) {
			LogUtil.d(TAG, photoPath + "\uaf07\ub2f8\u77b3");
			shareFailure();
			return;
		}

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 设置使用路径的RGB值，每像素占2字节（有更小的哦）
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;
			// 解码生成一个Bitmap对象
			Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
			shareFacebookPhotos(activity, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			shareFailure();
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
			shareFailure();
		}
	}

	/**
	 * Returns false until onCreate has run the canShow check.
	 */
	public boolean canFacebookSharePhotos() {
		return canPresentShareDialogWithPhotos;
	}

	public void invitationApp(String applinkurl, String previewimageurl) {
		invitation_applinkurl = applinkurl;
		invitation_previewimageurl = previewimageurl;
		// Invitation does not go through login. handlePendingAction runs it at once and clears
		// pendingAction, so a later login does not open the invite again.
		pendingAction = PendingAction.INVITATION;
		handlePendingAction();
	}

	public void setShareCallBack(ShareCallBack back) {
		mShareCallBack = back;
	}

	public void setInvitationCallBack(InvitationCallBack back) {
		mInvitationCallBack = back;
	}

	public interface ShareCallBack {
		public void onSuccess();

		public void onFailure();
	}

	public interface InvitationCallBack {
		public void onSuccess();

		public void onFailure();
	}

	/**
	 * RTools.getString resolves the message resource by name at run time; since back and outside
	 * touches cannot dismiss the dialog, only the share callback paths close it.
	 */
	public void initShareDialog(Activity activity) {
		shareProgressDialog = new ProgressDialog(activity);
		shareProgressDialog.setMessage(activity.getString(RTools
		    .getString("com_weldavel_facebook_share_ing")));
		shareProgressDialog.setCancelable(false);
		shareProgressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Runs whatever action is already pending once publish_actions is granted, or requests that
	 * permission so loginCallback resumes it; without a current token it does nothing.
	 */
	public void facebookLike(String object_id) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			if (hasPublishPermission()) {
				handlePendingAction();
				LogUtil.d(TAG, "\ub2f8\u77b3\ub878\u6b0a\ud648\u6398");
			} else {
				loginManager.logInWithPublishPermissions(mActivity,
				    Arrays.asList("publish_actions"));
				LogUtil.d(TAG, "\uaf07\ub2f8\u77b3\ub878\u6b0a\ud648\u6398");
			}
		}

	}

	public enum PendingAction {
		NONE, SHARE, SHARE_PHOTOS, INVITATION;
	}

	SharePhotoBroadcastReceiver mSharePhotoBroadcastReceiver;

	/**
	 * Both outcomes of the platform app call free the held bitmap; the host's ShareCallBack is not
	 * called from here.
	 */
	public class SharePhotoBroadcastReceiver extends FacebookBroadcastReceiver {

		@Override
		protected void onSuccessfulAppCall(String appCallId, String action,
		    Bundle extras) {
			LogUtil.d(TAG,
			    String.format("Photo uploaded by call " + appCallId + " succeeded."));
			recycleSharePhotos();

		}

		@Override
		protected void onFailedAppCall(String appCallId, String action,
		    Bundle extras) {
			LogUtil.d(TAG,
			    String.format("Photo uploaded by call " + appCallId + " failed."));
			recycleSharePhotos();

		}

	}

	/**
	 * Listens for the platform's app-call result broadcast; onDestroy unregisters it through the
	 * same field.
	 */
	public void registerSharePhotoBroadcastReceiver() {
		LogUtil.d(TAG, "\u9b27\uafcd\uc1b0\u6842\ubc24\uae84\uff01");
		mSharePhotoBroadcastReceiver = new SharePhotoBroadcastReceiver();
		IntentFilter filter = new IntentFilter(
		    "com.facebook.platform.AppCallResultBroadcast");
		mActivity.registerReceiver(mSharePhotoBroadcastReceiver, filter);
	}
}
