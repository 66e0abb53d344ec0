/*
 * Shows the stored accounts when the account table has any, else the panel of login ways, and
 * turns each way into a login. A stored account is checked by its service token, a guest or
 * third-party token is posted to the server through request, and the ngames way hands over to
 * NGamesLoginActivity and closes this screen. Every successful path ends in loginSuccess, which
 * passes the account to NGameDefinition.onLoginSuccess and finishes. mGGHelper is set only when
 * GoodGames is open, and it must exist before any panel is chosen, because the stub variant and
 * the GoodGames button both depend on it.
 */
package com.weldavel.game321sdk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.weldavel.facebook.login.LoginResult;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.goodgames.GGDefinition;
import com.weldavel.game321sdk.goodgames.GGHelper;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.RTools;
import com.weldavel.game321sdk.util.GuestUtil;
import com.weldavel.game321sdk.util.ProgressDialogUtil;
import com.weldavel.game321sdk.view.AccountAutoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login hub: the stored accounts (when there are any) and the ways to log in: guest,
 * game321 account, Facebook and, when open, GoodGames. Every way ends in
 * NGameDefinition.onLoginSuccess, which tells the game.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The stored-accounts panel: null when the table was empty at start, and hidden once the ways
	 * are shown.
	 */
	private View mExistPanel;

	private AccountAutoView mAccountAutoView;

	/**
	 * Null unless GoodGames is open; every GoodGames call and the gg stub variant depend on it.
	 */
	private GGHelper mGGHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RTools.getLayout("com_weldavel_activity_login"));

		// This runs before the accounts are read, because showPanel's stub name and showWays'
		// GoodGames button both test mGGHelper.
		if (GGDefinition.isGoodGamesOpen(getApplicationContext())) {
			mGGHelper = new GGHelper();
			mGGHelper.create(this);
			mGGHelper.setOnGGLoginListener(new GGHelper.OnGGLoginListener() {
				@Override
				public void onLoginSuccess(String token) {
					// A GoodGames token goes to the server as third-party type 3; a failure does
					// nothing and leaves the screen as it is.
					thirdLogin(3, token);
				}

				@Override
				public void onLoginFailure() {
				}
			});
		}

		// DBTools lists the latest login first, so the first entry is the last account used.
		ArrayList<User> users = DBTools.getAccountList(this);
		if (users.isEmpty()) {
			showWays();
		} else {
			mExistPanel = showPanel(mGGHelper != null ? "viewstub_login_exist_gg" : "viewstub_login_exist");
			mAccountAutoView = (AccountAutoView) mExistPanel.findViewById(RTools.getId("accountAutoView"));
			mAccountAutoView.setData(users);
			mAccountAutoView.setAccountDeleteListener(new AccountDeleteListener() {
				@Override
				public void onChange() {
				}

				@Override
				public void onNull() {
					// Deleting the last stored account falls back to the login ways and hides the
					// now empty panel.
					showWays();
				}
			});
		}
	}

	/** Inflates a ViewStub and listens to the ways it holds. */
	private View showPanel(String stub) {
		// A ViewStub can inflate only once; after that it leaves the view tree.
		View panel = ((ViewStub) findViewById(RTools.getId(stub))).inflate();
		for (String id : new String[] { "btn_login", "btn_guest_login", "btn_login_fb", "ll_login_facebook", "ll_login_ngames",
				"btn_login_goodgames", "ll_login_goodgames", "tv_other_account" }) {
			// The layouts differ in which of these ways they hold; a way absent from this panel
			// gives null and is skipped.
			View way = panel.findViewById(RTools.getId(id));
			if (way != null) {
				way.setOnClickListener(this);
			}
		}
		return panel;
	}

	/** The ways for a player without a stored account, or who wants another one. */
	private void showWays() {
		if (mExistPanel != null) {
			mExistPanel.setVisibility(View.GONE);
		}
		// After the first inflate the stub is gone, so a later call only hides the stored panel
		// and leaves the ways panel as it was.
		if (findViewById(RTools.getId("viewstub_login_noexist")) != null) {
			View panel = showPanel("viewstub_login_noexist");
			// The GoodGames button shows only when GoodGames is open.
			panel.findViewById(RTools.getId("btn_login_goodgames")).setVisibility(mGGHelper != null ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids are resolved by name on each click, since RTools gives no constants; a way can have
		// both a button id and a row id that lead to the same login.
		if (id == RTools.getId("btn_login")) {
			loginStored(mAccountAutoView.getCurrentUser());
		} else if (id == RTools.getId("btn_guest_login")) {
			guestLogin();
		} else if (id == RTools.getId("btn_login_fb") || id == RTools.getId("ll_login_facebook")) {
			onClickLogin();
		} else if (id == RTools.getId("ll_login_ngames")) {
			toNGamesLogin();
		} else if (id == RTools.getId("btn_login_goodgames") || id == RTools.getId("ll_login_goodgames")) {
			// This needs mGGHelper, which is set only when GoodGames is open.
			mGGHelper.toGGLoginAuthenticationCenter();
		} else if (id == RTools.getId("tv_other_account")) {
			showWays();
		}
	}

	private void toNGamesLogin() {
		// finish removes this screen from the back stack while the ngames way runs in its own
		// screen.
		startActivity(new Intent(getApplicationContext(), NGamesLoginActivity.class));
		finish();
	}

	/**
	 * A stored account whose service token the server still accepts logs in at once; otherwise
	 * it logs in again its own way.
	 */
	private void loginStored(final User user) {
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(this, RTools.getString("com_weldavel_wait_login"));
		// The check is asynchronous; the wait dialog stays until the answer arrives.
		NetWork.checkAsyToken(this, user.getServiceToken(), new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				progress.cancel();
				// If the token is accepted, the stored values log in again as they are, and
				// saveAccount also refreshes the row's login time.
				if (resultCode == NetWork.REQUEST_RESULT_OK) {
					loginSuccess(user.getId(), user.getAccount(), user.getEmail(), user.getToken(), user.getServiceToken(),
							user.getAccountType());
				} else if (user.getAccountType() == 0) {
					// If the token is refused, type 0 gets a fresh guest login, type 1 the ngames
					// screen and type 2 Facebook; type 3 or any other value goes to GoodGames when
					// it is open, else to the list of ways.
					guestLogin();
				} else if (user.getAccountType() == 1) {
					toNGamesLogin();
				} else if (user.getAccountType() == 2) {
					onClickLogin();
				} else if (mGGHelper != null) {
					mGGHelper.toGGLoginAuthenticationCenter();
				} else {
					showWays();
				}
			}
		});
	}

	/**
	 * Logs in the local guest, or a new one that the server makes and the guest file keeps.
	 */
	private void guestLogin() {
		// Null when there is no readable local guest; the server then makes a new guest.
		final String guestId = NGameDefinition.getGuestID(this);
		String guestToken = null;
		try {
			// A failed read leaves the token null, which getRequestParams sends as an empty value.
			guestToken = GuestUtil.getLocalGuestToken(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("guestId", guestId);
		dataMap.put("guestToken", guestToken);
		request("guestLogin", dataMap, new DataCallBack() {
			@Override
			public void onData(JSONObject data) throws JSONException {
				String id = data.getString("id");
				// Only a new guest writes the guest file, so later calls find its id and token.
				if (guestId == null) {
					GuestUtil.createGuestFile(LoginActivity.this, id, data.getString("guestToken"));
				}
				// A guest has no email and no third-party token; its id doubles as the account
				// name, and the type is 0.
				loginSuccess(id, id, "", "", data.getString("token"), 0);
			}
		});
	}

	@Override
	public void onFacebookLoginSuccess(LoginResult result) {
		// The base class handles its part first; the Facebook access token then goes to the server
		// as type 2.
		super.onFacebookLoginSuccess(result);
		thirdLogin(2, result.getAccessToken().getToken());
	}

	/** The server's login for a Facebook (2) or GoodGames (3) token. */
	private void thirdLogin(final int type, final String token) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("type", Integer.toString(type));
		dataMap.put("token", token);
		request("thirdLogin", dataMap, new DataCallBack() {
			@Override
			public void onData(JSONObject data) throws JSONException {
				// The third-party token is kept as the account token and the server's token as the
				// service token; optString gives "" when no email comes back.
				loginSuccess(data.getString("id"), data.getString("name"), data.optString("email"), token, data.getString("token"), type);
			}
		});
	}

	private void loginSuccess(String id, String account, String email, String token, String serviceToken, int accountType) {
		// Broadcast type 1 marks a plain login; the activity closes after the hand-over.
		NGameDefinition.onLoginSuccess(getApplicationContext(), id, account, email, token, serviceToken, Integer.toString(accountType), 1);
		finish();
	}

	/**
	 * Receives the response's data object; request catches any JSONException it throws.
	 */
	private interface DataCallBack {
		void onData(JSONObject data) throws JSONException;
	}

	/** Posts a method; its data goes to the callback, a failure to the hint dialog. */
	private void request(String method, HashMap<String, String> dataMap, final DataCallBack callBack) {
		// Each request shows its own wait dialog, which is cancelled on any answer.
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(this, RTools.getString("com_weldavel_wait_login"));
		NetWork netWork = new NetWork();
		netWork.asyncHttp(this, method, dataMap);
		netWork.setNetCallBack(new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				progress.cancel();
				if (resultCode == NetWork.REQUEST_RESULT_OK) {
					try {
						// A body that does not parse, or has no data object, is only printed.
						callBack.onData(new JSONObject(result).getJSONObject("data"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// REQUEST_FAULT shows the fixed network-fault text; any other failure shows
					// the server's message.
					showHintDialog(resultCode == NetWork.REQUEST_FAULT ? getString(RTools.getString("com_weldavel_net_work_fault")) : msg);
				}
			}
		});
	}
}
