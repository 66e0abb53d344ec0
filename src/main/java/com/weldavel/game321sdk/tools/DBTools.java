/*
 * Reads and writes the account rows behind the login screen; each call opens its own DBHelper
 * connection and closes it before returning. Rows are matched by id and account type when saved,
 * by account name and type when deleted, and ordered by login time when listed.
 */
package com.weldavel.game321sdk.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldavel.game321sdk.db.DBHelper;
import com.weldavel.game321sdk.db.User;

import java.util.ArrayList;

/**
 * The stored accounts, in DBHelper's account table.
 */
public class DBTools {

	/**
	 * Refreshes the row of this id and account type, or adds one; either way it becomes the
	 * latest login.
	 */
	public static void saveAccount(Context context, User user) {
		ContentValues values = new ContentValues();
		values.put(DBHelper.ID, user.getId());
		values.put(DBHelper.ACCOUNT, user.getAccount());
		values.put(DBHelper.EMAIL, user.getEmail());
		values.put(DBHelper.TOKEN, user.getToken());
		values.put(DBHelper.SERVICE_TOKEN, user.getServiceToken());
		values.put(DBHelper.ACCOUNT_TYPE, user.getAccountType());
		// The newest login time puts this row first in getAccountList.
		values.put(DBHelper.LOGINTIME, System.currentTimeMillis());
		SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
		try {
			// The update runs first, and a new row is inserted only when nothing matched; a
			// matched row keeps its bind value, since values has no BIND. Example: a guest id that
			// logs in again updates its one row, while the same id with type 2 adds a second row.
			int rows = db.update(DBHelper.TABLE_ACCOUNT, values, DBHelper.ID + "=? AND " + DBHelper.ACCOUNT_TYPE + "=?",
					new String[] { user.getId(), String.valueOf(user.getAccountType()) });
			if (rows == 0) {
				db.insert(DBHelper.TABLE_ACCOUNT, null, values);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * All stored accounts, the latest login first.
	 */
	public static ArrayList<User> getAccountList(Context context) {
		ArrayList<User> list = new ArrayList<User>();
		SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
		// _id DESC breaks ties between equal login times, so the newer row comes first.
		Cursor c = db.query(DBHelper.TABLE_ACCOUNT, null, null, null, null, null, DBHelper.LOGINTIME + " DESC, _id DESC");
		try {
			while (c.moveToNext()) {
				list.add(new User(c.getString(c.getColumnIndexOrThrow(DBHelper.ID)),
						c.getString(c.getColumnIndexOrThrow(DBHelper.ACCOUNT)),
						c.getString(c.getColumnIndexOrThrow(DBHelper.EMAIL)),
						c.getString(c.getColumnIndexOrThrow(DBHelper.TOKEN)),
						c.getString(c.getColumnIndexOrThrow(DBHelper.SERVICE_TOKEN)),
						c.getInt(c.getColumnIndexOrThrow(DBHelper.ACCOUNT_TYPE)),
						c.getString(c.getColumnIndexOrThrow(DBHelper.BIND))));
			}
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	/**
	 * Matches by account name rather than id, and removes every row with that name and type.
	 */
	public static void deleteAccount(Context context, String account, int accountType) {
		SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
		db.delete(DBHelper.TABLE_ACCOUNT, DBHelper.ACCOUNT + "=? AND " + DBHelper.ACCOUNT_TYPE + "=?",
				new String[] { account, String.valueOf(accountType) });
		db.close();
	}

	public static void deleteAllAccount(Context context) {
		SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
		db.delete(DBHelper.TABLE_ACCOUNT, null, null);
		db.close();
	}

	/**
	 * Sets the bind state of the guest rows (account type 0).
	 */
	public static void updateGuestBindStatus(Context context, String bind) {
		ContentValues values = new ContentValues();
		values.put(DBHelper.BIND, bind);
		SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
		// Every type-0 row changes, whatever its id.
		db.update(DBHelper.TABLE_ACCOUNT, values, DBHelper.ACCOUNT_TYPE + "=?", new String[] { "0" });
		db.close();
	}
}
