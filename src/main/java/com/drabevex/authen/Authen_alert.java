/*
 * Builds the same login layout inside an AlertDialog on any Context instead of in the Authen
 * activity. The constructor stores the context in static fields, clears TDPGlobal.checkauthen,
 * then inflates, binds, adjusts and shows the dialog in one pass. Its two booleans decide whether
 * the Facebook and guest area and the guest button appear. Password and guest logins go straight
 * to TDP.tdpAuthen, with no fragment navigation afterwards.
 */
package com.drabevex.authen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.callback.AuthenButtonBack;
import com.drabevex.tdpsdk.TDP;
import com.drabevex.utility.CheckConnectNetWork;
import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;

@SuppressLint("InflateParams")
public class Authen_alert {
	public static CheckConnectNetWork check = null;
	Button bt_guest;
	ImageView logo1, logo2;

	EditText username, password;
	Button btnSignInLandscape, btnSignIn;

	String email = "";
	/**
	 * Static, so the context of the most recently built dialog replaces any earlier one.
	 */
	public static Context mContext = null;
	static AuthenButtonBack authenButtonBack = null;
	public static AlertDialog alertD = null;

	LinearLayout facebook_guest_all;
	ConnectivityManager conMgr;
	public static Context checkFacebook = null;
	View promptView;
	String btnGuest, btnfacebook;
	boolean facebooklogin, guestlogin;
	String Gusername, Gpassword, user, pass;

	public Authen_alert(Context context, boolean btnfacebook, boolean btnGuest) {
		// Clears the slot that Authen sets to itself.
		TDPGlobal.checkauthen = null;
		checkFacebook = context;
		mContext = context;
		facebooklogin = btnfacebook;
		guestlogin = btnGuest;
		conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// All the work happens in the constructor, so creating an instance shows the dialog at
		// once.
		showAuthen();

	}

	private void showAuthen() {
		checkFacebook = mContext;
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		promptView = layoutInflater
				.inflate(RTools.getLayout("activity_authen"), null);
		alertD = new AlertDialog.Builder(mContext,
				RTools.getStyle("MyDialogTheme")).create();

		
		// wiget must run before setScreen and the listeners, because both use the fields it binds
		// from promptView.
		wiget();
		setScreen();

		btnSignInLandscape.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (username.getText().toString().trim().length() > 0
						&& password.getText().toString().trim().length() > 0) {
					// Checks the trimmed length: "abc " trims to 3 and gets the at-least-4 message
					// as both a dialog and a toast, while "abcd" goes on to log in.
					if (password.getText().toString().trim().length() >= 4) {
						dailog();
						loginwithGG();
					} else {
						Utility.daialohShow("Password at least 4 digits",
								mContext);
						Toast.makeText(mContext,
								"Password at least 4 digits",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Utility.daialohShow("Please enter Usernames or Password",
							mContext);
					Toast.makeText(mContext,
							"Please enter Usernames or Password",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (username.getText().toString().trim().length() > 0
						&& password.getText().toString().trim().length() > 0) {
					if (password.getText().toString().trim().length() >= 4) {
						dailog();
						loginwithGG();
					} else {
						Utility.daialohShow("Password at least 4 digits",
								mContext);
						Toast.makeText(mContext,
								"Password at least 4 digits",
								Toast.LENGTH_SHORT).show();

					}
				} else {

					Utility.daialohShow("Please enter Usernames or Password",
							mContext);
					Toast.makeText(mContext,
							"Please enter Usernames or Password",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		bt_guest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guest login needs no input; dailog only decides between a loader and a
				// no-network toast, and the login runs either way.
				dailog();

				loginwithGuest();

			}
		});

		// Zero spacing lets the inflated layout fill the dialog.
		alertD.setView(promptView, 0, 0, 0, 0);
		// show alert
		alertD.show();

	}

	private void dailog() {

		if (ChkConnection(conMgr.getActiveNetworkInfo()) == true) {

			// The loader goes into TDPGlobal.dialog, the same slot the Authen activity uses, so a
			// dialog started here replaces that reference.
			TDPGlobal.dialog = new ProgressDialog(mContext);
			TDPGlobal.dialog.setMessage("Loading..");
			TDPGlobal.dialog.setCancelable(false);
			TDPGlobal.dialog.setInverseBackgroundForced(false);
			TDPGlobal.dialog.show();

		} else {
			Toast.makeText(mContext, "Network not available!", Toast.LENGTH_SHORT).show();
		}
	}

	private void sent() {

	}

	private void wiget() {
		btnSignInLandscape = (Button) promptView.findViewById(RTools.getId("sing_lanscape"));
		btnSignIn = (Button) promptView.findViewById(RTools.getId("authen_gg"));
		bt_guest = (Button) promptView.findViewById(RTools.getId("authen_guest"));

		username = (EditText) promptView.findViewById(RTools.getId("editText_userName"));
		password = (EditText) promptView.findViewById(RTools.getId("editText_password"));

		facebook_guest_all = (LinearLayout) promptView.findViewById(RTools.getId("facebook_guest_all"));

	}

	private void setScreen() {

		// The Facebook and guest area is hidden only when both flags are false; with only
		// guestlogin false the area stays and just the guest button is hidden.
		if (facebooklogin == true || guestlogin == true) {

		} else {
			facebook_guest_all.setVisibility(View.GONE);

		}

		if (guestlogin == true) {
		} else {
			bt_guest.setVisibility(View.GONE);

		}

		/* check Screen */
		if (promptView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// In landscape the second logo and the landscape sign-in button replace their portrait
			// counterparts.
			logo1 = (ImageView) promptView.findViewById(RTools.getId("imageView_logo1"));
			logo2 = (ImageView) promptView.findViewById(RTools.getId("ImageView_logo2"));
			logo1.setVisibility(View.GONE);
			logo2.setVisibility(View.VISIBLE);

			btnSignInLandscape = (Button) promptView.findViewById(RTools.getId("sing_lanscape"));
			btnSignInLandscape.setVisibility(View.VISIBLE);
			btnSignIn = (Button) promptView.findViewById(RTools.getId("authen_gg"));
			btnSignIn.setVisibility(View.GONE);

		} else {

			btnSignInLandscape = (Button) promptView.findViewById(RTools.getId("sing_lanscape"));
			btnSignIn = (Button) promptView.findViewById(RTools.getId("authen_gg"));

		}
	}

	public void loginwithGG() {

		user = username.getText().toString();
		pass = password.getText().toString();
		// The untrimmed password is hashed, so any spaces ignored by the length check still go
		// into the hash.
		pass = Utility.md5(pass);
		
		TDP.tdpAuthen.authen(user, pass, email, mContext);
		

	}

	public void loginwithGuest() {
		String gdeviceID = Utility.getDeviceID(mContext);
		// Same derivation as Authen.loginwithGuest: the device ID plus "@gt" as user, and the MD5
		// of the ID, "|" and TDPGlobal.SECRET_KEY as password.
		String gusername = gdeviceID + "@gt";
		String gpassword = Utility.md5(gdeviceID + "|" + TDPGlobal.SECRET_KEY);
		String gemail = "";

		TDP.tdpAuthen.authen(gusername, gpassword, gemail, mContext);

	}

	public boolean ChkConnection(NetworkInfo activeNetworkInfo) {
		// True only for a non-null network that is both connected and available.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable()) {
			return true;
		} else {
			return false;

		}

	}

}
