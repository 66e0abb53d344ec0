/*
 * Shows the saved accounts as list rows, each with a type icon, a name and a delete button.
 * getView reuses rows through a ViewHolder kept in the view tag, shows the guest label for account
 * type 0, and attaches an OnDeleteClick for that row's position. A delete click removes the user
 * from the list and the database, then tells the AccountDeleteListener whether the list is now
 * empty or only changed. setAccountDeleteListener must be called before any delete click, because
 * onClick calls the listener directly.
 */
package com.weldavel.game321sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.tools.BaseTools;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.RTools;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
	LayoutInflater inflater = null;
	Context context;
	ArrayList<User> userList;
	public AccountDeleteListener mAccountDeleteListener;

	public AccountAdapter(Context context, ArrayList<User> userList) {
		this.context = context;
		this.userList = userList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (userList == null)
			return 0;
		return userList.size();
	}

	@Override
	public User getItem(int position) {
		if (userList == null)
			return null;
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(RTools.getLayout("com_weldavel_list_account_item"), null);
			ViewHolder holder = new ViewHolder();
			holder.ll_account_more = (LinearLayout) convertView
					.findViewById(RTools.getId("ll_account_more"));
			holder.iv_account_icon = (ImageView) convertView
					.findViewById(RTools.getId("iv_account_icon"));
			holder.btn_account_del = (ImageView) convertView
					.findViewById(RTools.getId("btn_account_del"));
			holder.tv_account_name = (TextView) convertView
					.findViewById(RTools.getId("tv_account_name"));
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Set on every bind, not only on inflate, so a recycled row always starts with the more
		// area hidden and the delete button shown.
		holder.ll_account_more.setVisibility(View.INVISIBLE);

		holder.btn_account_del.setVisibility(View.VISIBLE);

		User user = getItem(position);
		int user_type = user.getAccountType();
		// Type 0 is shown with the localized guest label instead of the stored account name.
		if (user_type == 0) {
			holder.tv_account_name.setText(context.getResources().getString(
					RTools.getString("com_weldavel_guest")));
		} else {
			holder.tv_account_name.setText(user.getAccount());
		}
		holder.iv_account_icon.setImageResource(BaseTools.getAccountIcon(user_type));
		// A fresh listener on each bind captures this row's current position and replaces any
		// listener left from the row's earlier use.
		holder.btn_account_del.setOnClickListener(new OnDeleteClick(position));
		return convertView;
	}

	public class ViewHolder {
		LinearLayout ll_account_more;
		ImageView iv_account_icon;
		ImageView btn_account_del;
		TextView tv_account_name;
	}

	public ArrayList<User> getAccountList() {
		return userList;
	}

	class OnDeleteClick implements View.OnClickListener {
		int position;

		public OnDeleteClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			User user = getItem(position);
			// The user is removed from the in-memory list before the check below, so deleting the
			// only remaining account leaves size 0 and takes the onNull path.
			userList.remove(position);
			DBTools.deleteAccount(context, user.getAccount(), user.getAccountType());
			if (userList == null || userList.size() == 0) {
				// Once no accounts remain, every row of the account table is cleared as well.
				DBTools.deleteAllAccount(context);
				mAccountDeleteListener.onNull();
			} else {
				mAccountDeleteListener.onChange();
			}
			// Redraws the rows so the remaining accounts are shown at their new positions.
			notifyDataSetChanged();
		}
	}

	public void setAccountDeleteListener(AccountDeleteListener l) {
		this.mAccountDeleteListener = l;
	}
}
