/*
 * Opens the version 1 "database.db" SQLite file and defines the column names of its single account
 * table. onCreate builds the table with an autoincrement _id key, integer account_type and
 * logintime columns, and text for the rest.
 */
package com.weldavel.game321sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "database.db";
	public static final int DB_VERSION = 1;
	/**
	 * The table and its ACCOUNT column share the same name, "account".
	 */
	public static final String TABLE_ACCOUNT = "account";
	public static final String ID = "id";
	public static final String EMAIL = "email";
	public static final String ACCOUNT = "account";
	public static final String TOKEN = "token";
	public static final String PASSWORD = "password";
	public static final String ACCOUNT_TYPE = "account_type";
	public static final String BIND = "bind";
	public static final String SERVICE_TOKEN = "service_token";
	public static final String EXPIRES = "expires";
	public static final String LOGINTIME = "logintime";
	private Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_ACCOUNT)
				.append("(_id INTEGER PRIMARY KEY AUTOINCREMENT, ").append(ACCOUNT_TYPE)
				.append(" INTEGER, ").append(ID).append(" TEXT, ").append(ACCOUNT)
				.append(" TEXT, ").append(PASSWORD).append(" TEXT, ").append(EMAIL)
				.append(" TEXT, ").append(BIND).append(" TEXT, ").append(SERVICE_TOKEN)
				.append(" TEXT, ").append(TOKEN).append(" TEXT, ").append(EXPIRES)
				.append(" TEXT, ").append(LOGINTIME).append(" INTEGER)");
		// IF NOT EXISTS makes the statement do nothing when the table is already there, which lets
		// onUpgrade call this method again.
		db.execSQL(sqlBuf.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rerunning onCreate adds the table only when it is missing, so an existing account table
		// keeps its old columns and rows across a version change.
		onCreate(db);

	}

}
