/*
 * Draws a floating logo that can be dragged; it is placed through WindowManager and opens a
 * PopMenuView beside itself. On touch down it expands, on move it follows the finger by rewriting
 * the window layout params, and on release it either toggles the menu (under 5 px of travel) or
 * snaps to the left or right edge. A Handler message collapses it to a narrow handle one second
 * after it is left alone. setParams must receive the window's layout params before any touch or
 * dismiss, because updateViewPosition writes into them. menuMode decides the menu side, the snap
 * edge and the collapse edge.
 */
package com.weldavel.game321sdk.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.RTools;

import java.lang.reflect.Field;

public class PopView extends LinearLayout {
	
	public static final String TAG = "FloatWindowSmallView"; 
	
	/**
	 * Message that collapses the floating view.
	 */
	public static final int CHANGE_POPSTATUS_SHARINKAGE = 1;
	
	public Context context;

	private LinearLayout popLayout;

	private ImageView  iv_pop_menu_logo,iv_pop_menu_narrow  ;

	/**
	 * Static, so each new PopView overwrites the sizes.
	 */
	public static int popLogoWidth,popLogoHeight;

	/**
	 * Read from layout params, so each is either a pixel size or a negative constant such as
	 * MATCH_PARENT or WRAP_CONTENT.
	 */
	public static int popViewWidth ,popViewHeight;

	/**
	 * Which screen edge the menu opens from.
	 */
	private  int menuMode = PopMenuView.MODE_MENU_LEFT;
	
	PopMenuView mPopMenuView;

	private WindowManager.LayoutParams mParams;

	private WindowManager windowManager;

	/**
	 * Screen width is read once in the constructor and drives every left/right decision.
	 */
	int windowWidth = 0;

	private boolean isPressed;

	/**
	 * Screen coordinates have the status bar height subtracted so they line up with the window's y
	 * offset.
	 */
	private float xDownInScreen;

	private float yDownInScreen;

	private float xDownInView;

	/**
	 * Offset of the finger inside the view, subtracted while dragging so the same point of the
	 * view stays under the finger.
	 */
	private float yDownInView;

	private float xMoveInScreen;

	private float yMoveInScreen;
	
    /**
     * Static cache where 0 means not read yet, so a failed read is tried again on the next call.
     */
    private static int statusBarHeight;

	public PopView(Context context) {
		super(context);
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowWidth =  windowManager.getDefaultDisplay().getWidth();

		LayoutInflater.from(context).inflate(
				RTools.getLayout("com_weldavel_view_pop_menu"), this);
		
		popLayout = (LinearLayout) findViewById(RTools.getId("layout_pop_menu"));
		popViewWidth = popLayout.getLayoutParams().width;
		popViewHeight = popLayout.getLayoutParams().height;
		
		iv_pop_menu_logo = (ImageView) findViewById(RTools.getId("iv_pop_menu_logo"));
		iv_pop_menu_narrow = (ImageView) findViewById(RTools.getId("iv_pop_menu_narrow"));
		
		popLogoWidth = iv_pop_menu_logo.getLayoutParams().width;
		popLogoHeight = iv_pop_menu_logo.getHeight();

		// Starts the one-second collapse timer as soon as the view exists.
		delayedSharinkage();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		LogUtil.d("PopView", "event = " + event.getAction());
		boolean isConsume = true;
		// Every touch cancels any pending collapse, so the view never shrinks under the finger.
		this.resetSharinkage();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isPressed = true;
			this.shrickagePop(false);
			xDownInView =  event.getX();
			yDownInView = event.getY();
			xDownInScreen =  event.getRawX();
			// Move coordinates are seeded with the down point, so a tap with no ACTION_MOVE counts
			// as zero travel.
			yDownInScreen = event.getRawY() - getStatusBarHeight();
			xMoveInScreen =  event.getRawX();
			yMoveInScreen = event.getRawY() - getStatusBarHeight();
			LogUtil.d(TAG, "xDown = " + xDownInView + ";yDown = " + yDownInView);
			break;
		case MotionEvent.ACTION_MOVE:
			// dragging is disabled while the menu is open
			if(this.isMenuShow()){
				isConsume = false;
				break;
			}
			xMoveInScreen =  event.getRawX();
			yMoveInScreen = event.getRawY() - getStatusBarHeight();
			// Example: raw (300, 500), status bar 50 and down point in the view (20, 30) place the
			// window at (280, 420).
			updateViewPosition((int) (xMoveInScreen - xDownInView),(int) (yMoveInScreen - yDownInView));
			LogUtil.d(TAG, "xMove = " + xMoveInScreen + ";yMove = " + yMoveInScreen);

			break;
		case MotionEvent.ACTION_UP:
			isPressed = false;
			delayedSharinkage();
			float xUpInView = event.getX();
			float yUpInView = event.getY();
			/**
			 * Barely moved: treat as a click and toggle the menu.
			 * Otherwise snap the view to the nearest screen edge.
			 */
			if ( Math.abs(xDownInScreen - xMoveInScreen) < 5 && Math.abs(yDownInScreen - yMoveInScreen) < 5	) {
				if (isMenuShow()) {
					dismissMenu();
				} else {
					showMenu();
				}

			} else {
				// Snapping needs xUpInView >= popViewWidth. Example with windowWidth 1080: a left
				// edge at 400 is below 540 and snaps to x 0, 700 snaps right, and exactly 540
				// matches neither branch and stays put.
				if (xUpInView >= popViewWidth
						&& (int) (xMoveInScreen - xDownInView) < windowWidth / 2) {
					updateViewPosition(0, (int) (yMoveInScreen - yDownInView));
					this.menuMode = PopMenuView.MODE_MENU_LEFT;
					iv_pop_menu_narrow.setImageResource(RTools
							.getDrawable("com_weldavel_pop_icon_narrow_left"));
				} else if (xUpInView >= popViewWidth
						&& (int) (xMoveInScreen - xDownInView) > windowWidth / 2) {
					// The right snap uses the full logo width so the logo ends flush with the
					// screen edge.
					int x = windowWidth - popLogoWidth;
					int y = (int) (yMoveInScreen - yDownInView);
					updateViewPosition(x, y);
					iv_pop_menu_narrow.setImageResource(RTools
							.getDrawable("com_weldavel_pop_icon_narrow_right"));
					this.menuMode = PopMenuView.MODE_MENU_RIGHT;
				}

			}

			break;
		// Android only sends ACTION_OUTSIDE when the window asks for outside touches; it closes
		// the menu and restarts the collapse timer.
		case MotionEvent.ACTION_OUTSIDE:
			LogUtil.d(TAG, "ACTION_OUTSIDE");
			delayedSharinkage();
			if (isMenuShow()) {
				dismissMenu();
			}

			break;

		}
		// Returns false only for moves made while the menu is open, so those drags are not
		// consumed.
		return isConsume;
	}

	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
		// An x equal to half the width counts as the left side.
		if (params.x <= windowWidth / 2) {
			this.menuMode = PopMenuView.MODE_MENU_LEFT;
			iv_pop_menu_narrow.setImageResource(RTools
					.getDrawable("com_weldavel_pop_icon_narrow_left"));
		} else {
			this.menuMode = PopMenuView.MODE_MENU_RIGHT;
			iv_pop_menu_narrow.setImageResource(RTools
					.getDrawable("com_weldavel_pop_icon_narrow_right"));
		}
	}

	/**
	 * Shows the menu next to the logo, on the side given by menuMode.
	 */
	public void showMenu() {
		// One menu instance is reused for the life of this view until closePopView clears it.
		if (mPopMenuView == null) {
			mPopMenuView = new PopMenuView(context);
		}
		// Detaching first matters because addView throws if the child already has a parent.
		if (mPopMenuView.getParent() != null) {
			popLayout.removeView(mPopMenuView);
		}
		mPopMenuView.setConfig(menuMode);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		if (menuMode == PopMenuView.MODE_MENU_RIGHT) {
			// Index 0 places the menu before the logo, so it opens to the left when the logo sits
			// on the right edge.
			popLayout.addView(mPopMenuView, 0, params);
			iv_pop_menu_logo
					.setBackgroundResource(RTools
							.getDrawable("com_weldavel_pop_menu_bg_right_normal"));
		} else {
			popLayout.addView(mPopMenuView, params);
			iv_pop_menu_logo
					.setBackgroundResource(RTools
							.getDrawable("com_weldavel_pop_menu_bg_left_normal"));
		}

	}

	/**
	 * Hides the menu and moves the view back to its edge.
	 */
	public void dismissMenu() {
		iv_pop_menu_logo.setBackgroundResource(getResources().getColor(
				android.R.color.transparent));
		if (mPopMenuView != null && mPopMenuView.getParent() != null) {
			popLayout.removeView(mPopMenuView);
		}

		int x = 0;
		if (menuMode == PopMenuView.MODE_MENU_LEFT) {
			x = 0;
			LogUtil.d(TAG, "\u97ab\u523b\u77b3\u7498\uae0b");
		} else {
			x = windowWidth - popLogoWidth;
			LogUtil.d(TAG, "\u97ab\u523b\u77b3\u5858\uae0b");
		}
		// Keeps the current vertical position and only moves the view back to its edge.
		int y = mParams.y;
		updateViewPosition(x, y);
	}

	/**
	 * @return true if the menu is currently attached
	 */
	public boolean isMenuShow() {
		if (mPopMenuView != null && mPopMenuView.getParent() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes into the shared mParams object, so it fails if setParams has not been called.
	 */
	private void updateViewPosition(int x, int y) {
		LogUtil.d("updateViewPosition", "\u97ab\u523b\u77b3 : x = " + x + ";y = " + y);
		mParams.x = x ;
		mParams.y = y ;
		windowManager.updateViewLayout(this, mParams);
	}

	public boolean isShrickageStatus() {
		// The narrow handle being visible is the only marker of the collapsed state.
		return iv_pop_menu_narrow.getVisibility() == View.VISIBLE;
	}

	/**
	 * Collapses the view to the narrow handle, or expands it back to the logo.
	 */
	public  void shrickagePop(boolean shrink ) {
		// While the menu is attached, neither collapse nor expand runs, so an open menu is never
		// shrunk away.
		if (!isMenuShow()) {
			if (shrink) {
				iv_pop_menu_logo.setVisibility(View.GONE);
				iv_pop_menu_narrow.setVisibility(View.VISIBLE);

				if (menuMode == PopMenuView.MODE_MENU_LEFT) {
					updateViewPosition(0, mParams.y);
				} else {
					// On the right, the handle's own width is used so the narrow image stays flush
					// with the screen edge.
					updateViewPosition(windowWidth
							- iv_pop_menu_narrow.getLayoutParams().width, mParams.y);
				}
			} else {
				iv_pop_menu_logo.setVisibility(View.VISIBLE);
				iv_pop_menu_narrow.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Cancels a pending collapse.
	 */
	public void resetSharinkage() {
		// Removes every queued collapse message, however many delayedSharinkage calls added.
		mHandler.removeMessages(CHANGE_POPSTATUS_SHARINKAGE);
	}

	/**
	 * Schedules a collapse after one second, unless already collapsed.
	 */
	public void delayedSharinkage() {
		if (!isShrickageStatus()) {
			// Each call queues another message; nothing removes earlier ones until resetSharinkage
			// runs.
			mHandler.sendEmptyMessageDelayed(CHANGE_POPSTATUS_SHARINKAGE, 1000);
		}
	}

	/**
	 * A Handler made without a Looper argument runs on the thread that builds this view.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int msgID = msg.what;
			switch (msgID) {
			case CHANGE_POPSTATUS_SHARINKAGE:
				shrickagePop(true);

				break;

			default:
				break;
			}

		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Stops pending work and releases the menu.
	 */
	public void closePopView() {
		// Cancelling first stops a queued collapse from moving the window after it is closed.
		this.resetSharinkage();
		if (mPopMenuView != null) {
			// onDestroy clears the static callback and bind button that every PopMenuView shares.
			mPopMenuView.onDestroy();
			mPopMenuView = null;
		}
	}

	/**
     * Reads the status bar height through the internal dimension resource.
     * @return status bar height in pixels, or 0 if it cannot be read
     */
    private  int getStatusBarHeight() { 
          if (statusBarHeight == 0) { 
                  try { 
                        // Looks up the framework's internal dimension id by reflection, then
                        // resolves it to pixels through this view's resources.
                        Class<?> c = Class.forName("com.android.internal.R$dimen"); 
                        Object o = c.newInstance(); 
                        Field field = c.getField("status_bar_height"); 
                        int x = (Integer) field.get(o); 
                        statusBarHeight = getResources().getDimensionPixelSize(x); 
                  } catch (Exception e) { 
                        e.printStackTrace(); 
                 } 
          } 
          return statusBarHeight; 
    } 
}
