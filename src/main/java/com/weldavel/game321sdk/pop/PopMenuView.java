/*
 * Builds the horizontal strip of menu buttons shown beside the floating logo and sends their
 * clicks to the bind screen, the recharge dialog or external web pages. setConfig clears the
 * strip, has addButton inflate the button row, then adds a background end piece on the far side:
 * on the right in left mode, on the left in right mode. User info, account type, callback and the
 * bind button are static, so every instance shares them. setRechargeUserInfo and
 * setNGamesMenuCallBack should run before a recharge is opened, and updatePopViewUI and onDestroy
 * act on the bind button built last.
 */
package com.weldavel.game321sdk.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldavel.game321sdk.SelectBindActivity;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.view.RechargeDialog;

public class PopMenuView extends LinearLayout implements  View.OnClickListener{

    public static final String TAG = "PopMenuView";

    public static final int TYPE_MENU_BING = 1,
                    		TYPE_MENU_TOPUP = 2,
                    		TYPE_MENU_COMMENT = 3,
                            TYPE_MENU_BBS = 4;
    /**
     * Side of the logo the menu opens on; setConfig uses it to decide where the end piece goes.
     */
    public static final int MODE_MENU_LEFT = 1 , 
                            MODE_MENU_RIGHT = 2;


    public Context mContext;

    /**
     * Static so that the static updatePopViewUI can reach it; each addButton call replaces it with
     * the newest instance's button.
     */
    static Button bindBtn;
    Button rechargeBtn,bbsBtn , bahamutBtn;

    public int menuMode = MODE_MENU_LEFT;

    public static String mUserid = "";
    public static String mUsertype = "";
    public static String mUSid = "";
    public static String mCharacterName = "";
    /**
     * Stored as a string; only the value "0" makes the bind button visible, in both addButton and
     * updatePopViewUI.
     */
    public static String mAccountType = Integer.toString(0);

    private static NGamesMenuCallBack mNGamesMenuCallBack = null;

    /**
     * Callback for menu events.
     */
    public interface NGamesMenuCallBack {

        /**
         * Called when the recharge dialog has been shown from the menu.
         */
        void onRechargeMenuShow(RechargeDialog rechargeDialog);

    }
    public PopMenuView(Context context) {
        super(context);
        init(context);
    }
    
    public void init(Context context){
        mContext = context;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the ones created by the latest addButton call.
        if(v.equals(bindBtn)){
            mContext.startActivity(new Intent(mContext,SelectBindActivity.class));
        }else if(v.equals(rechargeBtn)){
        	// The cast needs the view to have been built with an Activity context, otherwise it
        	// throws ClassCastException.
        	showRechargeDialog((Activity)mContext);
        }else if(v.equals(bbsBtn)){
        	showFacebookFans(mContext);
        }else if(v.equals(bahamutBtn)){
        	showBahamut(mContext);
        }
    }

    /**
     * Shows the recharge dialog.
     *
     * @param activity
     */
    public static void showRechargeDialog(Activity activity) {
        String appid = NGameDefinition.getNGameAppID(activity);
        // Passes whatever static user info was set last; before setRechargeUserInfo runs, the id,
        // sid, type and character name are all empty strings.
        RechargeDialog rechargeDialog = RechargeDialog.recharge(activity,appid,mUserid,mUSid,mCharacterName,mUsertype);
        // The callback is optional, so the dialog still opens when no listener is registered.
        if(null != mNGamesMenuCallBack){
            mNGamesMenuCallBack.onRechargeMenuShow(rechargeDialog);
        }
    }
    
    /**
     * Opens the Facebook fan page.
     *
     * @param context
     */
    public static void showFacebookFans(Context context) {
    	String fansUrl = NGameDefinition.getNGameFacebookFans(context);
    	// TextUtils.isEmpty covers both null and "", so an unconfigured URL starts no intent and
    	// only writes a debug log.
    	if(!TextUtils.isEmpty(fansUrl)){
    		Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(fansUrl));
        	context.startActivity(intent);
    	}else{
    		LogUtil.d(TAG , "\ud1a0\u96f6\u5321\uc22d\u6ad3\u704c\ue047\u96f6\ub8b4\u4ecb\u5973\u3002");
    	}
    }


    /**
     * Opens the Bahamut page.
     *
     * @param context
     */
    public static void showBahamut(Context context) {

        String bahamutUrl = NGameDefinition.getNGameBahamut(context);
        if(!TextUtils.isEmpty(bahamutUrl)){
            Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(bahamutUrl));
            context.startActivity(intent);
        }else{
            LogUtil.d(TAG , "\ud1a0\u96f6\u5321\uc22d\u6ad3\u704c\ue047\u96f6\uac83\ubc97\ucea0\u666f\u3002");
        }
    }

    public void setConfig(int menuMode){
	    // Clearing first lets showMenu call this on the same instance again without stacking a
	    // second button row.
	    removeAllViews();
        this.menuMode = menuMode;
        
        addButton();

        if(menuMode == MODE_MENU_LEFT){
            // closing background piece on the right side
            LinearLayout ll_last = new LinearLayout(mContext);
            // Weight 1.0 lets the end piece fill the width left beside the button row.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.MATCH_PARENT,1.0f);
            ll_last.setBackgroundResource(RTools.getDrawable("com_weldavel_pop_menu_bg_right_normal"));
            addView(ll_last,params);
        }else{
        	// closing background piece on the left side
            LinearLayout ll_last = new LinearLayout(mContext);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.MATCH_PARENT,1.0f);
            ll_last.setBackgroundResource(RTools.getDrawable("com_weldavel_pop_menu_bg_left_normal"));
            // Index 0 puts the end piece before the button row, so in right mode it sits on the
            // outer left edge.
            addView(ll_last,0,params);
        }

    }

    public void addButton(){
        // Inflated with no parent; addView at the end supplies the layout params.
        LinearLayout ll_button =  (LinearLayout) LayoutInflater.from(mContext).inflate(RTools.getLayout("com_weldavel_pop_menu_item"), null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.MATCH_PARENT,1.0f);
        bindBtn = (Button) ll_button.findViewById(RTools.getId("pop_menu_bind_btn"));
        bindBtn.setOnClickListener(this);
        // Calling equals on the constant keeps this null-safe: a null account type hides the
        // button instead of throwing.
        if(Integer.toString(0).equals(mAccountType)){
            bindBtn.setVisibility(View.VISIBLE);
        }else{
            bindBtn.setVisibility(View.GONE);
        }

        rechargeBtn = (Button) ll_button.findViewById(RTools.getId("pop_menu_recharge_btn"));
        rechargeBtn.setOnClickListener(this);

        // Each of the other three buttons is shown or hidden by its own flag read from SPTools.
        if(SPTools.getInstance(mContext).isShowRecharge()){
        	rechargeBtn.setVisibility(View.VISIBLE);
		}else{
			rechargeBtn.setVisibility(View.GONE);
		}
        
        bbsBtn = (Button) ll_button.findViewById(RTools.getId("pop_menu_bbs_btn"));
        bbsBtn.setOnClickListener(this);
        if(SPTools.getInstance(mContext).isShowFacebook()){
        	bbsBtn.setVisibility(View.VISIBLE);
		}else{
			bbsBtn.setVisibility(View.GONE);
		}

        bahamutBtn = (Button) ll_button.findViewById(RTools.getId("pop_menu_bahamut_btn"));
        bahamutBtn.setOnClickListener(this);

        if(SPTools.getInstance(mContext).isShowBahamut()){
            bahamutBtn.setVisibility(View.VISIBLE);
        }else{
            bahamutBtn.setVisibility(View.GONE);
        }

        addView(ll_button, params);
    }

    /**
     * Clears the shared static callback and bind button, which also stops them for any other menu
     * instance.
     */
    public void onDestroy(){
        // Both fields are static, so this also detaches the callback and bind button used by every
        // other instance.
        mNGamesMenuCallBack = null;
        bindBtn = null;
    }

    /**
     * Values are stored as given, with no null check, and reach RechargeDialog.recharge on the
     * next recharge.
     */
    public static void setRechargeUserInfo(String userid , String userType ,String sid ,String characterName){
        mUserid = userid;
        mUsertype = userType;
        mUSid = sid;
        mCharacterName = characterName;
        LogUtil.d(TAG,"mUserid = "+mUserid + " ;mUsertype = "+ mUsertype);
    }

    /**
     * Refreshes the bind button visibility from the current account type.
     */
    public static void updatePopViewUI(){
        if(bindBtn != null ){
            // Shows the button only for a non-empty account type equal to "0"; it does nothing if
            // no menu has been built yet.
            if(!TextUtils.isEmpty(mAccountType) && Integer.toString(0).equals(mAccountType)){
                bindBtn.setVisibility(View.VISIBLE);
            }else{
                bindBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One static slot: a later call replaces the earlier listener for all instances.
     */
    public static void setNGamesMenuCallBack( NGamesMenuCallBack nGamesMenuCallBack){
        mNGamesMenuCallBack = nGamesMenuCallBack;
    }

}
