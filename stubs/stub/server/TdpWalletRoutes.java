/*
 * STAND-IN, not the real services: the platform's point wallet and GG coin wallet (which answer
 * unpaid: every balance is 0 until a test's own call credits an account), the banner, telco-map,
 * ISAC, app-detail and full-screen-ad services; and the stand-in on port 80 for a client that ignores
 * the proxy setting. Banners, telco names, ads and apps come from tdp-data.txt beside this file;
 * tokens are the sign-in module's (TdpPlatform).
 */
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class TdpWalletRoutes {

	private final StubServer server;
	private final List<String[]> data = new ArrayList<String[]>();
	private final Map<String, Integer> coins = new ConcurrentHashMap<String, Integer>();
	private final Map<String, Integer> points = new ConcurrentHashMap<String, Integer>();
	private final Map<String, JSONObject> deducts = new ConcurrentHashMap<String, JSONObject>();
	private final AtomicInteger lastTransaction = new AtomicInteger(5000);
	/** What the ISAC check answers: true sends the sign-in page over https. */
	public volatile boolean isac = true;
	/** The secret wallet answers are signed with; null is the app's own. */
	public volatile String signWith;

	TdpWalletRoutes(StubServer server) {
		this.server = server;
		try {
			for (String line : Files.readAllLines(Paths.get("stubs/stub/server/tdp-data.txt"))) {
				if (!line.startsWith("#") && !line.trim().isEmpty()) {
					data.add(line.split("\t"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.route("PointWallet_UserGetBalance", this::points);
		server.route("GetCoinBalanceAPI", this::balance);
		server.route("DeductCoinByAppAPI", this::deduct);
		server.route("GetDeductCoinResult", this::deductResult);
		server.route("bannernewsbyzoneid", this::banners);
		server.route("get_TelCoMap_by_Header", this::telco);
		server.route("ISAC", r -> new JSONObject().put("response", new JSONObject().put("result", "true"))
				.put("data", new JSONObject().put("ISAC", String.valueOf(isac))).toString());
		server.route("GetAppDetail", this::appDetail);
		server.route("API_ads_Get_FullScreenAds", this::fullScreenAds);
	}

	/** Adds coins to the GG wallet of the account {@code uid}. */
	public void credit(String uid, int amount) {
		coins.merge(uid, amount, Integer::sum);
	}

	/** Adds points to the point wallet of the account {@code uid}. */
	public void creditPoints(String uid, int amount) {
		points.merge(uid, amount, Integer::sum);
	}

	/** Also serves on port 80 of 127.0.0.1, for clients that ignore the proxy setting; stop it after use. */
	public HttpServer listenOnPort80() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
		http.createContext("/", server::serve);
		http.start();
		return http;
	}

	private String uidOf(String token) {
		return server.tdp.uidForToken(token);
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** md5 of the values joined by "|" with the app secret last. */
	private String sign(Object... values) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Object v : values) {
			text.append(v).append('|');
		}
		return md5(text + server.secret);
	}

	private String points(StubServer.Request r) throws Exception {
		String token = r.param("TOKEN");
		String uid = uidOf(token);
		String msg = !server.appId.equals(r.param("AppID")) || !sign(token, r.param("AppID")).equalsIgnoreCase(r.param("HashValue"))
				? "Invalid HashValue" : uid == null ? "Invalid TOKEN" : null;
		JSONObject answer = new JSONObject().put("resp_code", msg == null ? "true" : "false").put("resp_msg", msg == null ? "success" : msg);
		return msg == null ? answer.put("uid", uid).put("point_balance", points.getOrDefault(uid, 0)).toString() : answer.toString();
	}

	/** The wallet's error answer, or null when the app id, the hash of {@code fields} and the token are good. */
	private JSONObject walletError(JSONObject body, String... fields) throws Exception {
		Object[] values = new Object[fields.length];
		for (int i = 0; i < fields.length; i++) {
			values[i] = body.get(fields[i]);
		}
		String msg = !server.appId.equals(body.get("app_id").toString()) || !sign(values).equalsIgnoreCase(body.getString("hash_value"))
				? "Invalid hash_value" : uidOf(body.getString("token")) == null ? "Invalid token" : null;
		return msg == null ? null : new JSONObject().put("resp_code", "-1").put("resp_msg", msg);
	}

	private String balance(StubServer.Request r) throws Exception {
		JSONObject body = new JSONObject(r.body);
		JSONObject error = walletError(body, "token", "app_id");
		return (error != null ? error : new JSONObject().put("resp_code", "0").put("resp_msg", "success")
				.put("coin_balance", String.valueOf(coins.getOrDefault(uidOf(body.getString("token")), 0)))).toString();
	}

	private String deduct(StubServer.Request r) throws Exception {
		JSONObject body = new JSONObject(r.body);
		JSONObject error = walletError(body, "token", "app_id", "item_id", "product_cnt", "product_name", "charge_amt",
				"unixtimestamp", "reference_id", "ipaddress");
		if (error != null) {
			return error.toString();
		}
		String uid = uidOf(body.getString("token"));
		int amount = Integer.parseInt(body.getString("charge_amt"));
		synchronized (coins) {
			int balance = coins.getOrDefault(uid, 0);
			if (amount <= 0 || amount > balance) {
				return new JSONObject().put("resp_code", "-2").put("resp_msg", "Insufficient coin balance")
						.put("coin_balance", String.valueOf(balance)).toString();
			}
			coins.put(uid, balance - amount);
			JSONObject deal = new JSONObject().put("transactionID", "T" + lastTransaction.incrementAndGet())
					.put("charged_amt", String.valueOf(amount)).put("coin_balance", String.valueOf(balance - amount))
					.put("unixtimestamp", body.getString("unixtimestamp")).put("reference_id", body.getString("reference_id"))
					.put("uid", uid);
			deducts.put(deal.getString("transactionID"), deal);
			return signed(deal);
		}
	}

	private String deductResult(StubServer.Request r) throws Exception {
		JSONObject body = new JSONObject(r.body);
		JSONObject error = walletError(body, "token", "transactionID", "app_id", "unixtimestamp", "reference_id", "ipaddress");
		JSONObject deal = deducts.get(body.optString("transactionID"));
		if (error == null && (deal == null || !deal.getString("uid").equals(uidOf(body.getString("token"))))) {
			error = new JSONObject().put("resp_code", "-3").put("resp_msg", "Unknown transactionID");
		}
		return error != null ? error.toString() : signed(deal);
	}

	/** A successful wallet answer, with the hash_value the SDK checks. */
	private String signed(JSONObject deal) throws Exception {
		String secret = signWith != null ? signWith : server.secret;
		String hash = md5(deal.getString("transactionID") + "|" + deal.getString("charged_amt") + "|" + deal.getString("coin_balance")
				+ "|" + deal.getString("unixtimestamp") + "|" + deal.getString("reference_id") + "|0|success|" + secret);
		JSONObject answer = new JSONObject(deal.toString());
		answer.remove("uid");
		return answer.put("resp_code", "0").put("resp_msg", "success").put("hash_value", hash).toString();
	}

	private String banners(StubServer.Request r) throws Exception {
		JSONArray items = new JSONArray();
		for (String[] d : data) {
			if (d[0].equals("banner") && d[1].equals(r.param("ZoneID"))) {
				items.put(new JSONObject().put("ZoneID", d[1]).put("BannerID", d[2]).put("AppID", d[3]).put("BannerType", d[4])
						.put("Image", d[5]).put("Link", d[6]).put("Remark", d[7]));
			}
		}
		return new JSONObject().put("result", "true").put("data", new JSONObject().put("Item", items)).toString();
	}

	private String[] find(String kind, String key) {
		for (String[] d : data) {
			if (d[0].equals(kind) && d[1].equalsIgnoreCase(key)) {
				return d;
			}
		}
		return null;
	}

	private String telco(StubServer.Request r) throws Exception {
		String[] d = find("telco", r.param("Header"));
		return new JSONObject().put("Response", new JSONObject().put("Result", "true"))
				.put("Data", new JSONObject().put("isValid", String.valueOf(d != null)).put("TelCoMap", d != null ? d[2] : "")).toString();
	}

	private String appDetail(StubServer.Request r) throws Exception {
		String[] d = find("app", r.param("package_name"));
		JSONArray list = new JSONArray();
		if (d != null) {
			list.put(new JSONObject().put("List", new JSONObject().put("Item",
					new JSONArray().put(new JSONObject().put("app_id", d[2]).put("package_name", d[1])))));
		}
		return new JSONObject().put("result", String.valueOf(d != null)).put("data", list).toString();
	}

	private String fullScreenAds(StubServer.Request r) throws Exception {
		String country = r.param("country_code");
		boolean signed = server.appId.equals(r.param("app_id")) && sign(r.param("input_uid"), r.param("device_id"), r.param("user_id"),
				r.param("device_platform"), r.param("app_id"), r.param("ipaddress"), country, r.param("unixtime"))
				.equalsIgnoreCase(r.param("hash"));
		String[] d = signed ? find("ad", country) : null;
		JSONObject answer = new JSONObject().put("response", new JSONObject().put("result", String.valueOf(d != null))
				.put("remark", !signed ? "Invalid hash" : d == null ? "No ad for " + country : "success"));
		return answer.put("data", new JSONArray().put(d == null ? new JSONObject() : new JSONObject().put("next_url_1", d[2]))).toString();
	}
}
