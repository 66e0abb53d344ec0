/*
 * STAND-IN, not the real services: the platform's sign-in module for the TDP SDK (platform tools:
 * client IP, unix time, country; sign-in code, token and profile, with the account's avatar
 * picture; token check, renew and force expire; device tokens; Facebook access-token codes). It
 * holds accounts and the codes and tokens it issued, and computes every answer from them, checking
 * the hashes the SDK signs with.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TdpPlatform {

	/** An account of the platform. */
	public static class Account {
		public final String uid;
		public final String user;
		public String passwordMD5;
		public String email;
		public String codeName;
		/** "@ggpassport", "@gt" (guest) or "@fb". */
		public String accountType;
		public String fbAccessToken;
		/** Device tokens registered for push through DevicetokenV2A/PostAdd. */
		public final List<String> deviceTokens = new ArrayList<String>();

		Account(String uid, String user, String passwordMD5, String email) {
			this.uid = uid;
			this.user = user;
			this.passwordMD5 = passwordMD5;
			this.email = email;
			this.codeName = user;
			this.accountType = user.endsWith("@gt") ? "@gt" : "@ggpassport";
		}
	}

	/** A code or token the server issued: whose it is and until when it holds. */
	private static class Grant {
		final String uid;
		final int minutes;
		long expiresAt;
		boolean used;

		Grant(String uid, int minutes) {
			this.uid = uid;
			this.minutes = minutes;
			this.expiresAt = System.currentTimeMillis() + minutes * 60000L;
		}

		boolean valid() {
			return !used && System.currentTimeMillis() < expiresAt;
		}
	}

	/** Lifetime of a token, in minutes (Validate_TOKEN's ExpireMinute). */
	public int tokenMinutes = 60;
	private final StubServer server;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Grant> codes = new HashMap<String, Grant>();
	private final Map<String, Grant> tokens = new HashMap<String, Grant>();
	private final Map<String, Grant> fbatCodes = new HashMap<String, Grant>();
	private final Map<String, String> countries = new HashMap<String, String>();
	private int lastUid = 100000;

	TdpPlatform(StubServer server) {
		this.server = server;
		server.route("getUserIP", r -> new JSONObject().put("IP", r.clientIP).toString());
		server.route("getUNIXTimeNow", r -> new JSONObject().put("UNIXTime", String.valueOf(System.currentTimeMillis() / 1000)).toString());
		server.route("getUserCountry", r -> new JSONObject().put("ISO_2_Letter", country(r.clientIP)).toString());
		server.route("json", this::authentication);
		server.route("token4client", this::token4client);
		server.route("getuserprofile_v2_lite", this::liteProfile);
		server.route("get_PublicProfile_by_UID", this::publicProfile);
		server.route("Validate_TOKEN", this::validateToken);
		server.route("RenewTOKEN", this::renewToken);
		server.route("ForcePlatformTOKENexpire", this::forceExpire);
		server.route("PostAdd", this::addDeviceToken);
		server.route("deGenerateFBATCode4Client", this::fbAccessToken);
	}

	// ---- the API for tests, examples and other modules ----

	/** Adds an account that signs in with {@code user} and the MD5 of its password. */
	public synchronized Account addAccount(String user, String passwordMD5, String email) {
		Account account = new Account(String.valueOf(++lastUid), user, passwordMD5, email);
		accounts.put(account.uid, account);
		server.route(account.uid + ".png", RewardRoutes::png); // its avatar, a solid picture in the account's colour
		return account;
	}

	public synchronized Account account(String user) {
		for (Account a : accounts.values()) {
			if (a.user.equalsIgnoreCase(user)) {
				return a;
			}
		}
		return null;
	}

	public synchronized Account accountByUid(String uid) {
		return uid == null ? null : accounts.get(uid.trim());
	}

	/** The uid that a token was issued to, or null when it is unknown, expired or replaced. */
	public synchronized String uidForToken(String token) {
		Grant g = token == null ? null : tokens.get(token.trim());
		return g != null && g.valid() ? g.uid : null;
	}

	/** Expires a token now. */
	public synchronized void expireToken(String token) {
		setMinutesLeft(token, 0);
	}

	/** Lets a token run out in {@code minutes}. */
	public synchronized void setMinutesLeft(String token, int minutes) {
		tokens.get(token.trim()).expiresAt = System.currentTimeMillis() + minutes * 60000L;
	}

	/** A sign-in code for the account, as the hosted login page gives it on its redirect (code=). */
	public synchronized String issueCode(Account account) {
		return issue(codes, account.uid, 5);
	}

	/** A Facebook access-token code for the account, as the login page gives it (FBATcode=). */
	public synchronized String issueFBATCode(Account account) {
		return issue(fbatCodes, account.uid, 5);
	}

	/** Sets the country (ISO 3166 two letters) that getUserCountry gives for a client IP. */
	public synchronized void setCountry(String ip, String iso2) {
		countries.put(ip, iso2);
	}

	// ---- routes ----

	private synchronized String country(String ip) {
		String iso2 = countries.get(ip);
		return iso2 != null ? iso2 : "";
	}

	private synchronized String authentication(StubServer.Request r) throws Exception {
		String user = r.param("username");
		Account account = account(user);
		if (account == null && user.endsWith("@gt")
				&& r.param("passwordMD5").equals(md5(user.substring(0, user.length() - 3) + "|" + server.secret))) {
			account = addAccount(user, r.param("passwordMD5"), "");
		}
		String error = !server.appId.equals(r.param("toappID")) ? "Unknown application"
				: account == null || !account.passwordMD5.equalsIgnoreCase(r.param("passwordMD5"))
						? "Invalid username or password" : "";
		String code = error.isEmpty() ? issue(codes, account.uid, 5) : "";
		return new JSONObject().put("result", new JSONObject().put("result", error.isEmpty() ? "True" : "False").put("errormsg", error))
				.put("code", new JSONObject().put("code", code)).toString();
	}

	private synchronized String token4client(StubServer.Request r) throws Exception {
		String code = r.param("app_code");
		Grant grant = codes.get(code);
		boolean signed = r.param("hashvalue").equals(md5(code + "|" + r.param("app_id") + "|" + r.param("UUID") + "|"
				+ r.param("UnixTimeStamp") + "|" + server.secret));
		String error = !signed || !server.appId.equals(r.param("app_id")) ? "Invalid hash value"
				: grant == null || !grant.valid() ? "Invalid or expired code" : "";
		String token = "";
		if (error.isEmpty()) {
			grant.used = true;
			token = issue(tokens, grant.uid, tokenMinutes);
		}
		return new JSONObject().put("result", String.valueOf(error.isEmpty())).put("remark", error)
				.put("data", new JSONObject().put("token", token).put("app_code", code)).toString();
	}

	private synchronized String liteProfile(StubServer.Request r) throws Exception {
		Account a = accountByUid(uidForToken(r.param("token")));
		boolean ok = a != null && server.appId.equals(r.param("app_id"));
		JSONObject item = new JSONObject().put("UID", ok ? a.uid : "").put("RefName", ok ? a.user : "")
				.put("RefID", ok ? a.uid : "").put("AppID", ok ? server.appId : "");
		return new JSONObject().put("result", String.valueOf(ok)).put("remark", ok ? "" : "Invalid token")
				.put("data", new JSONArray().put(item)).toString();
	}

	private synchronized String publicProfile(StubServer.Request r) throws Exception {
		Account a = accountByUid(r.param("UID"));
		JSONObject data = new JSONObject();
		if (a != null) {
			data.put("UID", a.uid).put("AvatarURL", "http://services.example/avatar/" + a.uid + ".png?c=" + md5(a.uid).substring(0, 6) + "&w=96&h=96").put("CodeName", a.codeName)
					.put("Username", a.user).put("AccountType", a.accountType)
					.put("ProfileURL", "http://login.example/authenticate_v3/profile.aspx?UID=" + a.uid);
		}
		return new JSONObject().put("Response", new JSONObject().put("Result", String.valueOf(a != null))
				.put("Remark", a != null ? "" : "User not found")).put("Data", data).toString();
	}

	private synchronized String validateToken(StubServer.Request r) throws Exception {
		boolean app = server.appId.equals(r.param("app_id"));
		Grant g = tokens.get(r.param("token").trim());
		boolean valid = app && g != null && g.valid();
		long remain = valid ? (g.expiresAt - System.currentTimeMillis()) / 60000 : 0;
		return new JSONObject().put("response", new JSONObject().put("result", app ? "True" : "False").put("remark", app ? "" : "Unknown application"))
				.put("data", new JSONObject().put("isvalid", valid ? "True" : "False")
						.put("ExpireMinute", String.valueOf(valid ? g.minutes : 0)).put("RemainMinute", String.valueOf(remain)))
				.toString();
	}

	private synchronized String renewToken(StubServer.Request r) throws Exception {
		String token = r.param("TOKEN").trim();
		boolean signed = r.param("HashValue").equals(md5(token + "|" + r.param("AppID") + "|" + r.param("ClientIP") + "|"
				+ r.param("RenewBy") + "|" + server.secret));
		String uid = uidForToken(token);
		String error = !signed || !server.appId.equals(r.param("AppID")) ? "Invalid hash value"
				: uid == null || !uid.equals(r.param("RenewBy")) ? "Invalid or expired token" : "";
		JSONObject data = new JSONObject();
		if (error.isEmpty()) {
			tokens.get(token).used = true;
			data.put("token", issue(tokens, uid, tokenMinutes));
		}
		return new JSONObject().put("result", String.valueOf(error.isEmpty())).put("remark", error).put("data", data).toString();
	}

	private synchronized String forceExpire(StubServer.Request r) throws Exception {
		String token = r.param("TOKEN").trim();
		boolean signed = r.param("HashValue").equals(md5(token + "|LOKI"));
		String uid = uidForToken(token);
		boolean expired = signed && uid != null && uid.equals(r.param("ExpireBy"));
		if (expired) {
			tokens.get(token).used = true;
		}
		return new JSONObject().put("response", new JSONObject().put("result", String.valueOf(signed)).put("remark", signed ? "" : "Invalid hash value"))
				.put("data", new JSONObject().put("expire_result", String.valueOf(expired))).toString();
	}

	/** DevicetokenV2A/PostAdd (hash of the fields run together) and DevicetokenV2/PostAdd (joined by "|"). */
	private synchronized String addDeviceToken(StubServer.Request r) throws Exception {
		JSONObject body = new JSONObject(r.body);
		String app = body.optString("AppID"), uid = body.optString("UID"), deviceToken = body.isNull("DeviceToken") ? null : body.getString("DeviceToken");
		String sep = r.path.contains("DevicetokenV2A") ? "" : "|";
		boolean signed = body.optString("HashValue").equals(md5(app + sep + uid + sep + deviceToken + sep + body.optString("AppOS") + sep + server.secret));
		Account a = accountByUid(uid);
		String error = !signed || !server.appId.equals(app) ? "Invalid hash value" : a == null ? "User not found"
				: deviceToken == null || deviceToken.isEmpty() ? "No device token" : "";
		if (error.isEmpty() && !a.deviceTokens.contains(deviceToken)) {
			a.deviceTokens.add(deviceToken);
		}
		return new JSONObject().put("result", String.valueOf(error.isEmpty())).put("remark", error).toString();
	}

	private synchronized String fbAccessToken(StubServer.Request r) throws Exception {
		String code = r.param("FBATCode");
		Grant g = fbatCodes.get(code);
		boolean signed = r.param("hashvalue").equals(md5(code + "|" + r.param("app_id") + "|" + r.param("UUID") + "|"
				+ r.param("UnixTimeStamp") + "|" + server.secret));
		String error = !signed || !server.appId.equals(r.param("app_id")) ? "Invalid hash value"
				: g == null || !g.valid() ? "Invalid or expired FBATCode" : "";
		JSONObject data = new JSONObject();
		if (error.isEmpty()) {
			g.used = true;
			Account a = accountByUid(g.uid);
			if (a.fbAccessToken == null) {
				a.fbAccessToken = "EAA" + UUID.randomUUID().toString().replace("-", "");
			}
			data.put("access_token", a.fbAccessToken);
		}
		return new JSONObject().put("result", String.valueOf(error.isEmpty())).put("remark", error).put("data", data).toString();
	}

	private static String issue(Map<String, Grant> issued, String uid, int minutes) {
		String value = UUID.randomUUID().toString().replace("-", "");
		issued.put(value, new Grant(uid, minutes));
		return value;
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
