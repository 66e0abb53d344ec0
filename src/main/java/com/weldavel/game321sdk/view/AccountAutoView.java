/*
 * Account picker view: a header row shows the selected User's icon and name, and a list under it,
 * opened and closed by the arrow button, shows the stored accounts. init inflates the layout and
 * binds the views. setData then stores the list, picks the current user through setAuto and builds
 * the adapter through setListView. Tapping a row makes that account current. When the adapter
 * deletes an account, the first remaining account becomes current, or the empty case is passed on
 * to the listener set by setAccountDeleteListener.
 */
package com.weldavel.game321sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.adapter.AccountAdapter;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.tools.BaseTools;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;

import java.util.ArrayList;

public class AccountAutoView extends RelativeLayout {
	public static final String TAG = "AccountAutoView";
	Context context;
	AccountAdapter mAdapter;
	ArrayList<User> userlist;
	public int accountNum;
	public User currentUser;
	private View view_account;
	private ListView lv_account;
	private ImageView iv_account_icon;
	private TextView tv_account_name;
	private ImageView btn_account_more;
	/**
	 * Called without a null check when the adapter reports an empty list, so it must be set before
	 * a deletion can remove the last account.
	 */
	public AccountDeleteListener mAccountDeleteListener;

	public AccountAutoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AccountAutoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AccountAutoView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The child views must be bound before setData runs, because setCurrentUser writes into
	 * tv_account_name and iv_account_icon; every constructor calls this.
	 */
	@SuppressWarnings("deprecation")
	public void init(Context context) {
		this.context = context;
		view_account = LayoutInflater.from(context).inflate(RTools.getLayout("com_weldavel_view_accountautoview"), null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		view_account.setLayoutParams(params);
		initAccountPopup();
		initView();
		addView(view_account);

	}
	/**
	 * setAuto must run before setListView, and each call replaces the adapter and its listeners.
	 */
	public void setData(ArrayList<User> list) {

		userlist = list;
		setAuto();
		setListView();
	}

	public void initAccountPopup() {
		lv_account = (ListView) view_account.findViewById(RTools.getId("lv_account"));
	}

	public void setAuto() {

		// A null or empty list leaves the selection unchanged. Otherwise the code prefers the user
		// whose id matches the saved last id. With saved id "42" and ids ["7", "42"], the second
		// user is chosen; with no saved id or no match, the first user is chosen.
		if (userlist != null && userlist.size() != 0) {
			boolean isLastExist = false;
			// This local hides the field; the field changes only through setCurrentUser.
			User currentUser = null;
			String lastId = NGameDefinition.getLastAccountId(context);
			if (!TextUtils.isEmpty(lastId)) {
				for (User user : userlist) {
					if (lastId.equals(user.getId())) {
						currentUser = user;
						isLastExist = true;
						break;
					}
				}

				if (!isLastExist)
					currentUser = userlist.get(0);
			} else {
				currentUser = userlist.get(0);
			}

			setCurrentUser(currentUser);
		}

	}

	public void setListView() {

		mAdapter = new AccountAdapter(context, userlist);
		lv_account.setAdapter(mAdapter);
		lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				User user = mAdapter.getItem(position);
				// A row can only be tapped while the list is visible, so showAccountPop then
				// collapses it.
				setCurrentUser(user);
				showAccountPop();
			}
		});

		mAdapter.setAccountDeleteListener(new AccountDeleteListener() {
			@Override
			public void onChange() {
				userlist = mAdapter.getAccountList();
				// get(0) requires at least one account to remain after the deletion.
				setCurrentUser(userlist.get(0));
			}
			@Override
			public void onNull() {
				userlist = mAdapter.getAccountList();
				mAccountDeleteListener.onNull();
			}
		});
	}

	/**
	 * user must be non-null, since its id and type are read unconditionally.
	 */
	public void setCurrentUser(User user) {
		this.currentUser = user;
		LogUtil.d(TAG, "CurrentUser ID：" + currentUser.getId() + user.getAccount());

		// account type 0 is a guest account
		if (user.getAccountType() == 0) {
			tv_account_name.setText(context.getResources().getString(RTools.getString("com_weldavel_guest")));
		} else {
			tv_account_name.setText(user.getAccount());
		}

		iv_account_icon.setImageResource(BaseTools.getAccountIcon(user.getAccountType()));

	}

	public User getCurrentUser() {
		return currentUser;
	}

	private void initView() {
		iv_account_icon = (ImageView) view_account.findViewById(RTools.getId("iv_account_icon"));
		tv_account_name = (TextView) view_account.findViewById(RTools.getId("tv_account_name"));
		btn_account_more = (ImageView) view_account.findViewById(RTools.getId("btn_account_more"));

		btn_account_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAccountPop();
				LogUtil.d(TAG, "onClick");
			}
		});
	}

	/**
	 * From GONE the list becomes VISIBLE with the up arrow; from any other state it becomes GONE
	 * with the down arrow.
	 */
	public void showAccountPop() {
		if (lv_account.getVisibility() == View.GONE) {
			lv_account.setVisibility(View.VISIBLE);
			btn_account_more.setImageResource(RTools.getDrawable("com_weldavel_account_choice_arrow_up"));
		} else {
			lv_account.setVisibility(View.GONE);
			btn_account_more.setImageResource(RTools.getDrawable("com_weldavel_account_choice_arrow_down"));
		}

	}

	public void setAccountDeleteListener(AccountDeleteListener listener){
		this.mAccountDeleteListener=listener;
	}

}
