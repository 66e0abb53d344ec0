/*
 * STAND-IN, not the real services: the platform's account routes behind the TDP SDK's native
 * sign-in screens (the display flags of an app, change password, register and forgot password
 * with an OTP sent to the phone, the Facebook profile a profile names) and the mobile-charging
 * billing service. It works on the accounts of the sign-in module (TdpPlatform), keeps what it
 * sends to a phone in sms, and answers every charge unpaid unless a test marks it paid.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.TdpPlatform.Account;

public class TdpAccountRoutes {

	/** The items of Display_Show_List, in its order; the native screen reads 0 (SSO), 2 and 7. */
	static final String[] DISPLAY = { "SSO", "Email", "Facebook", "Google", "Twitter", "Line", "Phone", "Guest" };
	/** The display items the app hides (isshow "0"). */
	public final Set<String> hidden = ConcurrentHashMap.newKeySet();
	/** The last code sent to each mobile number by SMS: an OTP, or the new password after a reset. */
	public final Map<String, String> sms = new ConcurrentHashMap<String, String>();

	/** A registration waiting for its OTP, or a password reset (idx) waiting for its OTP. */
	private static class Pending {
		String uid, user, passwordMD5, mobile, refcode, otp;
	}

	private final StubServer server;
	private final Map<String, Pending> registrations = new ConcurrentHashMap<String, Pending>();
	private final Map<String, Pending> resets = new ConcurrentHashMap<String, Pending>();
	/** Mobile number of each account, by uid. */
	private final Map<String, String> mobiles = new ConcurrentHashMap<String, String>();
	/** Facebook profile of each "@fb" account, by uid. */
	private final Map<String, JSONObject> facebook = new ConcurrentHashMap<String, JSONObject>();
	/** Charges by transaction id: its reference, and whether it is paid. */
	private final Map<String, String> charges = new ConcurrentHashMap<String, String>();
	private final Set<String> paid = ConcurrentHashMap.newKeySet();
	private final Random random = new Random();
	private int lastId = 5000;

	TdpAccountRoutes(StubServer server) {
		this.server = server;
		server.route("Display_Show_List", this::display);
		server.route("MobileChangePass", this::changePass);
		server.route("CheckUsername", r -> valid(server.tdp.account(r.param("Username")) == null && !pendingUser(r.param("Username")),
				"Username is available", "This username is already taken"));
		server.route("CheckMobileNo", r -> valid(!mobiles.containsValue(r.param("MobileNo")), "Mobile number is available",
				"This mobile number is already registered"));
		server.route("MobileActivationRegister", this::register);
		server.route("MobileActiveRequest", this::activationRequest);
		server.route("MobileActiveOTP", this::activate);
		server.route("MobileForgotPassRequest", r -> forgot(r, true));
		server.route("MobileForgotPassCheck", r -> forgot(r, false));
		server.route("MobileForgotPassReset", this::reset);
		server.route("profile.aspx", this::facebookProfile);
		server.route("SetMobileChargingByGame", this::charge);
		server.route("CheckMobileChargingResultByGame", this::chargeResult);
	}

	// ---- the API for tests and examples ----

	/** An "@fb" account whose profile names the Facebook profile of {@code name}. */
	public Account addFacebookAccount(String fbId, String name) throws Exception {
		Account a = server.tdp.addAccount(fbId + "@fb", "", "");
		a.accountType = "@fb";
		String[] parts = name.split(" ", 2);
		facebook.put(a.uid, new JSONObject().put("id", fbId).put("first_name", parts[0]).put("last_name", parts.length > 1 ? parts[1] : "")
				.put("gender", "").put("locale", "en_US").put("name", name).put("username", fbId));
		return a;
	}

	/** An account that signs in with {@code user} and the MD5 of its password, registered to {@code mobile}. */
	public Account addMobileAccount(String user, String passwordMD5, String mobile) {
		Account a = server.tdp.addAccount(user, passwordMD5, "");
		mobiles.put(a.uid, mobile);
		return a;
	}

	/** Marks a mobile charge paid, as the operator's payment would. */
	public void markPaid(String transactionID) {
		paid.add(transactionID);
	}

	// ---- routes ----

	private String display(StubServer.Request r) throws Exception {
		boolean app = server.appId.equals(r.param("AppID"));
		JSONArray data = new JSONArray();
		for (int i = 0; app && i < DISPLAY.length; i++) {
			data.put(new JSONObject().put("idx", String.valueOf(i + 1)).put("name", DISPLAY[i]).put("isshow", hidden.contains(DISPLAY[i]) ? "0" : "1"));
		}
		return answer(app ? "" : "Unknown application", data);
	}

	private synchronized String changePass(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		Account a = server.tdp.accountByUid(b.optString("strUID"));
		String error = signed(b, "strUID", "strOldPasswordMD5", "strNewPasswordMD5", "strCreateIP", "strAppID", "strUnixTime")
				? a == null ? "User not found" : !a.passwordMD5.equalsIgnoreCase(b.getString("strOldPasswordMD5")) ? "Old password is wrong" : ""
				: "Invalid hash value";
		JSONArray data = new JSONArray();
		if (error.isEmpty()) {
			a.passwordMD5 = b.getString("strNewPasswordMD5");
			data.put(new JSONObject().put("uid", a.uid).put("username", a.user).put("email", a.email)
					.put("newpasswordmd5", a.passwordMD5).put("message", "Password changed"));
		}
		return answer(error, data);
	}

	private synchronized String register(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		String user = b.optString("strUsername").replaceFirst("@sso$", "");
		String error = !signed(b, "strUsername", "strPasswordMD5", "strMobileNo", "strCountryCode", "strCreateIP", "strAppID", "strUnixTime")
				? "Invalid hash value" : server.tdp.account(user) != null || pendingUser(user) ? "This username is already taken"
				: mobiles.containsValue(b.getString("strMobileNo")) ? "This mobile number is already registered" : "";
		JSONArray data = new JSONArray();
		if (error.isEmpty()) {
			Pending p = new Pending();
			p.uid = "R" + ++lastId;
			p.user = user;
			p.passwordMD5 = b.getString("strPasswordMD5");
			p.mobile = b.getString("strMobileNo");
			registrations.put(p.uid, p);
			data.put(new JSONObject().put("uid", p.uid).put("username", user));
		}
		return answer(error.isEmpty() ? "Registered, waiting for activation" : error, error.isEmpty(), data);
	}

	private synchronized String activationRequest(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		Pending p = registrations.get(b.optString("strUID"));
		String error = !signed(b, "strUID", "strMobileNo", "strCreateIP", "strAppID", "strUnixTime") ? "Invalid hash value"
				: p == null || !p.mobile.equals(b.getString("strMobileNo")) ? "No registration waits for this number" : "";
		JSONArray data = new JSONArray();
		if (error.isEmpty()) {
			sendOtp(p);
			data.put(new JSONObject().put("uid", p.uid).put("refcode", p.refcode).put("otp", "")
					.put("messageid", String.valueOf(++lastId)).put("destination", p.mobile));
		}
		return answer(error.isEmpty() ? "OTP sent" : error, error.isEmpty(), data);
	}

	private synchronized String activate(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		Pending p = registrations.get(b.optString("strUID"));
		String error = !signed(b, "strUID", "strRefCode", "strOTP", "strUpdateIP", "strAppID", "strUnixTime") ? "Invalid hash value"
				: p == null || p.otp == null || !p.refcode.equals(b.getString("strRefCode")) || !p.otp.equals(b.getString("strOTP"))
						? "Wrong OTP" : "";
		JSONArray data = new JSONArray();
		if (error.isEmpty()) {
			registrations.remove(p.uid);
			Account a = server.tdp.addAccount(p.user, p.passwordMD5, "");
			mobiles.put(a.uid, p.mobile);
			data.put(new JSONObject().put("uid", a.uid));
		}
		return answer(error.isEmpty() ? "Your account is active" : error, error.isEmpty(), data);
	}

	/** MobileForgotPassRequest sends a new OTP; MobileForgotPassCheck finds the one already sent. */
	private synchronized String forgot(StubServer.Request r, boolean send) throws Exception {
		JSONObject b = new JSONObject(r.body);
		String user = b.optString("strUsername").replaceFirst("@sso$", ""), mobile = b.optString("strMobileNo");
		Account a = server.tdp.account(user);
		String idx = null;
		for (Map.Entry<String, Pending> e : resets.entrySet()) {
			idx = a != null && e.getValue().uid.equals(a.uid) && e.getValue().mobile.equals(mobile) ? e.getKey() : idx;
		}
		boolean ok = send ? signed(b, "strUsername", "strMobileNo", "strCreateIP", "strAppID", "strUnixTime")
				: signed(b, "strUsername", "strMobileNo", "strAppID", "strUnixTime");
		String error = !ok ? "Invalid hash value" : a == null || !mobile.equals(mobiles.get(a.uid)) ? "Username and mobile number do not match"
				: !send && idx == null ? "No OTP was sent to this number" : "";
		JSONArray data = new JSONArray();
		if (error.isEmpty()) {
			Pending p = send ? new Pending() : resets.get(idx);
			if (send) {
				idx = String.valueOf(++lastId);
				p.uid = a.uid;
				p.mobile = mobile;
				sendOtp(p);
				resets.put(idx, p);
			}
			data.put(new JSONObject().put("idx", idx).put("uid", a.uid).put("refcode", p.refcode).put("otp", "")
					.put("mobileno", mobile).put("username", a.user));
		}
		return answer(error.isEmpty() ? send ? "OTP sent" : "OTP found" : error, error.isEmpty(), data);
	}

	private synchronized String reset(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		Pending p = resets.get(b.optString("strIDX"));
		String error = !signed(b, "strIDX", "strUID", "strMobileNo", "strRefCode", "strOTP", "strCreateIP", "strAppID", "strUnixTime")
				? "Invalid hash value" : p == null || !p.uid.equals(b.getString("strUID")) || !p.mobile.equals(b.getString("strMobileNo"))
						|| !p.refcode.equals(b.getString("strRefCode")) || !p.otp.equals(b.getString("strOTP")) ? "Wrong OTP" : "";
		if (error.isEmpty()) {
			resets.remove(b.getString("strIDX"));
			String password = Integer.toString(100000 + random.nextInt(900000), 36);
			server.tdp.accountByUid(p.uid).passwordMD5 = TdpPlatform.md5(password);
			sms.put(p.mobile, password);
		}
		return answer(error.isEmpty() ? "A new password was sent to your phone" : error, error.isEmpty(), new JSONArray());
	}

	private String facebookProfile(StubServer.Request r) {
		JSONObject profile = facebook.get(String.valueOf(r.param("UID")));
		if (profile == null) {
			throw new StubServer.HttpError(404, "no Facebook profile");
		}
		return profile.toString();
	}

	private String charge(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		boolean ok = app(b) && server.tdp.account(b.optString("GUserID")) != null
				&& b.optString("encryptMsg").equals(TdpPlatform.md5(b.getString("AppID") + "|" + b.getString("AppSecret") + "|"
				+ b.getString("GUserID") + "|" + b.getString("gameCode") + "|" + b.getInt("price") + "|" + b.getString("currency") + "|"
				+ b.getString("deviceID") + "|" + b.getString("ReferenceID")));
		JSONArray data = new JSONArray();
		if (ok) {
			String id = "MC" + System.nanoTime();
			charges.put(id, b.getString("ReferenceID"));
			data.put(new JSONObject().put("transactionID", id));
		}
		return new JSONObject().put("Result", String.valueOf(ok)).put("Remark", ok ? "" : "Invalid encryptMsg").put("Data", data).toString();
	}

	private String chargeResult(StubServer.Request r) throws Exception {
		JSONObject b = new JSONObject(r.body);
		String id = b.optString("transactionID"), ref = b.optString("ReferenceID");
		boolean ok = app(b) && b.optString("encryptMsg").equals(TdpPlatform.md5(b.getString("AppID") + "|" + b.getString("AppSecret") + "|" + id + "|" + ref));
		String error = !ok ? "Invalid encryptMsg" : !ref.equals(charges.get(id)) ? "Unknown transaction" : !paid.contains(id) ? "Not paid" : "";
		return new JSONObject().put("Result", String.valueOf(error.isEmpty())).put("Remark", error.isEmpty() ? "Paid" : error)
				.put("transactionID", id).put("ReferenceID", ref).toString();
	}

	// ---- helpers ----

	private boolean pendingUser(String user) {
		for (Pending p : registrations.values()) {
			if (p.user.equalsIgnoreCase(user)) {
				return true;
			}
		}
		return false;
	}

	private void sendOtp(Pending p) {
		p.otp = String.format("%06d", random.nextInt(1000000));
		p.refcode = Integer.toString(46656 + random.nextInt(1632960), 36).toUpperCase();
		sms.put(p.mobile, p.otp);
	}

	private boolean app(JSONObject b) {
		return server.appId.equals(b.optString("AppID")) && server.secret.equals(b.optString("AppSecret"));
	}

	/** Whether strHashValue is the MD5 of the named fields and the secret, joined by "|", and the app is known. */
	private boolean signed(JSONObject b, String... keys) throws Exception {
		StringBuilder text = new StringBuilder();
		for (String key : keys) {
			text.append(b.optString(key)).append('|');
		}
		return server.appId.equals(b.optString("strAppID"))
				&& b.optString("strHashValue").equals(TdpPlatform.md5(text.append(server.secret).toString()));
	}

	/** CheckUsername / CheckMobileNo: the answer holds, in data, whether the value can be used. */
	private static String valid(boolean valid, String yes, String no) throws Exception {
		return new JSONObject().put("response", new JSONObject().put("result", "true").put("remark", ""))
				.put("data", new JSONObject().put("isvalid", String.valueOf(valid)).put("message", valid ? yes : no)).toString();
	}

	private static String answer(String error, JSONArray data) throws Exception {
		return answer(error, error.isEmpty(), data);
	}

	private static String answer(String remark, boolean result, JSONArray data) throws Exception {
		return new JSONObject().put("response", new JSONObject().put("result", String.valueOf(result)).put("remark", remark))
				.put("data", data).toString();
	}
}
