/*
 * Drop-down PopupWindow that lists accounts through an AccountAdapter. init configures the window
 * once, setData builds the adapter, and show toggles the window under an anchor view. Tapping a
 * row stores that account's name in currentAccount, calls the OnAccountListener and closes the
 * window. Deleting the last account also closes it.
 */
package com.weldavel.game321sdk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldavel.game321sdk.adapter.AccountAdapter;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.RTools;

import java.util.ArrayList;

public class AccountPopup extends PopupWindow{
	private static final String TAG = "AccountPopup";
	View view_account;
	ArrayList<User> list;
	Context context;
	ListView lv_account;
	AccountAdapter mAdapter;
	public String currentAccount;
	/**
	 * Called on every row tap without a null check, so setOnAccountListener must come before the
	 * popup is used.
	 */
	OnAccountListener mOnAccountListener;
	
	public AccountPopup(Context context) {
		super(context);
		init(context);
	}
	
	
	public void init(Context context) {
		this.context = context;
		view_account = LayoutInflater.from(context).inflate(RTools.getLayout("com_weldavel_view_account_popup"), null);
		setAnimationStyle(RTools.getStyle("com_weldavel_MorePopupAnimation")); 
		//设置弹出窗体可点击
		setTouchable(true);
		setFocusable(true);
		setContentView(view_account);
		//设置弹出窗体的宽
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		update();
        // A zero-alpha colour gives the window a transparent background; PopupWindow relies on a
        // background drawable to dismiss on outside touches.
        ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		lv_account = (ListView)view_account.findViewById(RTools.getId("lv_account"));
	}

	
	public void setData(ArrayList<User> list){
		this.list = list;
		setListView();	
	};
	
	public void setListView() {
		mAdapter = new AccountAdapter(context, list);
		lv_account.setAdapter(mAdapter);
		lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				User user = mAdapter.getItem(position);
				currentAccount = user.getAccount();
				mOnAccountListener.onChange();
				dismiss();
			}
		});
		mAdapter.setAccountDeleteListener(new AccountDeleteListener() {
			@Override
			public void onChange() {
			}

			@Override
			public void onNull() {
				dismiss();
			}
		});
	}
	
	public void setCurrentAccount(String currentAccount) {
		this.currentAccount = currentAccount;
	}
	
	public String getCurrentAccount() {
		return currentAccount;
	}
	
	/**
	 * Works as a toggle: the first call shows the popup and a second call hides it.
	 */
	public void show(View parent){
		if (!isShowing()) {
			// 以下拉方式显示popupwindow
			LogUtil.d(TAG, "this.isShowing()");
			// The x offset is the anchor's declared width. A fixed 200px width shifts the popup
			// 200px right, while MATCH_PARENT (-1) or WRAP_CONTENT (-2) shifts it one or two
			// pixels left.
			showAsDropDown(parent, parent.getLayoutParams().width, 0);
		} else {
			this.dismiss();
		}
	}
	
	public interface OnAccountListener {
		void onChange();
	}
	
	public void setOnAccountListener(OnAccountListener listener){
		this.mOnAccountListener = listener;
	}
	
}
