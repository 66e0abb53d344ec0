/*
 * STAND-IN, not the real services: the reward servers' part of StubServer, i.e. the ad network
 * (the app's Chartboost id and signature, the ad types with quota and reward, the rewards granted
 * for the user's ad clicks, the reward screen's slots), the CCMS event service (event list, detail,
 * the event for video, action and video logs, highlights, store check) and the pictures they name
 * (plain solid PNGs in the colour the URL asks for; the TDP stand-in's banners and avatars too).
 * Answers come from reward-data.json (beside this file) for the app the server was started with,
 * and from what each user (uid + device) did:
 * an inserted action makes its event claimable, a claimed one is done; a granted ad reward uses up
 * quota. Requests carrying a hash are checked against it.
 */
package stub.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

class RewardRoutes {
	/** What the SDK signs its free-coin (CCMS) requests with. */
	static final String CCMS_SECRET = "YOUR_FREE_COIN_SECRET";

	private final StubServer server;
	private final JSONObject data;
	/** uid|device|ads_type_idx -> rewards granted. */
	private final Map<String, Integer> granted = new HashMap<String, Integer>();
	/** uid|device|event idx -> "1" (action inserted, claimable) or "2" (claimed). */
	private final Map<String, String> status = new HashMap<String, String>();
	/** action (tran) idx -> uid|device|event idx, while not claimed. */
	private final Map<String, String> actions = new HashMap<String, String>();
	/** video log idx -> uid|device|event idx. */
	private final Map<String, String> videos = new HashMap<String, String>();
	private int lastIdx = 1000;

	RewardRoutes(StubServer server) {
		this.server = server;
		try {
			data = new JSONObject(new String(Files.readAllBytes(new File("stubs/stub/server/reward-data.json").toPath()), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.route("ws_get_DT_List_Ads_Network_Info_By_AppID", r -> appId(r));
		server.route("ws_get_DT_List_Ads_Network", r -> adsNetwork(r));
		server.route("ws_get_DT_Ads_Network_Reward_Display", r -> rewardDisplay(r));
		server.route("API_getAdsControlSlot", r -> slots(r));
		server.route("API_CCMS_getListEvent", r -> events(r, false, false));
		server.route("API_CCMS_getListEventHighlight", r -> events(r, true, false));
		server.route("API_CCMS_getEventForVideo", r -> events(r, true, true));
		server.route("API_CCMS_getEvent", r -> event(r));
		server.route("API_CCMS_ActionInsert", r -> actionInsert(r));
		server.route("API_CCMS_ActionInsertVideo", r -> videoInsert(r));
		server.route("API_CCMS_ActionUpdate", r -> actionUpdate(r));
		server.route("API_CCMS_ActionUpdateVideo", r -> videoUpdate(r));
		server.route("API_CCMS_checkOnStore", r -> onStore(r));
		server.route("img.png", r -> png(r));
	}

	private static String answer(boolean result, String remark, JSONArray items) throws Exception {
		JSONObject response = new JSONObject().put("result", result ? "true" : "false").put("remark", remark);
		return new JSONObject().put("response", response).put("data", items).toString();
	}

	private static String refuse(String remark) throws Exception {
		return answer(false, remark, new JSONArray());
	}

	/** Whether the request's hash is md5 of its other query values, in order, then the secret. */
	private static boolean signed(StubServer.Request r, String secret) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : r.query.entrySet()) {
			if (!e.getKey().equals("hash")) {
				text.append(e.getValue()).append('|');
			}
		}
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.append(secret).toString().getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(r.param("hash"));
	}

	// ---- ad network ----

	private String appId(StubServer.Request r) throws Exception {
		if (!server.appId.equals(r.param("app_id"))) {
			return refuse("Unknown app");
		}
		JSONObject ids = new JSONObject().put("ads_app_id", data.getString("ads_app_id"))
				.put("ads_app_signature", data.getString("ads_app_signature"));
		return answer(true, "", new JSONArray().put(ids));
	}

	private int quota(String user, JSONObject ad) throws Exception {
		Integer used = granted.get(user + "|" + ad.getString("ads_type_idx"));
		return Math.max(0, ad.getInt("max_qouta") - (used == null ? 0 : used));
	}

	private synchronized String adsNetwork(StubServer.Request r) throws Exception {
		if (!server.appId.equals(r.param("app_id")) || !signed(r, server.secret)) {
			return refuse("Unknown app or bad hash");
		}
		String user = r.param("input_uid") + "|" + r.param("device_id");
		JSONArray ads = data.getJSONArray("ads_network");
		JSONArray items = new JSONArray();
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = new JSONObject(ads.getJSONObject(i).toString());
			items.put(ad.put("idx", String.valueOf(i + 1)).put("ads_order", String.valueOf(i + 1))
					.put("qouta", String.valueOf(quota(user, ad))));
		}
		return answer(true, "", items);
	}

	/** The reward for the ad the user last clicked (click_type "0": none), granted while quota lasts. */
	private synchronized String rewardDisplay(StubServer.Request r) throws Exception {
		if (!data.getString("ads_app_id").equals(r.param("app_id"))) {
			return refuse("Unknown ads app");
		}
		String user = r.param("input_uid") + "|" + r.param("device_id");
		JSONArray ads = data.getJSONArray("ads_network");
		JSONArray items = new JSONArray();
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.getJSONObject(i);
			String type = ad.getString("ads_type_idx");
			if (type.equals(r.param("click_type")) && quota(user, ad) > 0) {
				granted.merge(user + "|" + type, 1, Integer::sum);
				items.put(new JSONObject().put("idx", String.valueOf(++lastIdx)).put("ads_idx", ad.getString("ads_idx"))
						.put("uid", r.param("input_uid")).put("deviceid", r.param("device_id")).put("ads_type_idx", type)
						.put("reward_display", ad.getString("reward_value") + " " + ad.getString("reward_currency"))
						.put("reward_value", ad.getString("reward_value")).put("reward_currency", ad.getString("reward_currency"))
						.put("reward_send_data", "2").put("data_06", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
			}
		}
		return answer(true, "", items);
	}

	private String slots(StubServer.Request r) throws Exception {
		if (!server.appId.equals(r.param("app_id"))) {
			return refuse("Unknown app");
		}
		JSONArray slots = data.getJSONArray("slots");
		JSONArray items = new JSONArray();
		for (int i = 0; i < slots.length(); i++) {
			JSONObject slot = new JSONObject(slots.getJSONObject(i).toString());
			items.put(slot.put("idx", String.valueOf(i + 1)).put("app_id", server.appId).put("invisible_image_url", ""));
		}
		return answer(true, "", items);
	}

	// ---- CCMS events ----

	private static String user(StubServer.Request r) {
		return r.param("input_uid") + "|" + r.param("input_deviceid");
	}

	private JSONObject find(String idx) throws Exception {
		JSONArray events = data.getJSONArray("events");
		for (int i = 0; i < events.length(); i++) {
			if (events.getJSONObject(i).getString("idx").equals(idx)) {
				return events.getJSONObject(i);
			}
		}
		return null;
	}

	/** The event as this user sees it: its reward_status is "0", "1" (claimable) or "2" (done). */
	private JSONObject item(String user, JSONObject event) throws Exception {
		String s = status.get(user + "|" + event.getString("idx"));
		return new JSONObject(event.toString()).put("reward_status", s == null ? "0" : s);
	}

	/** All events; open ones only (not yet claimed); of those the first video only. */
	private synchronized String events(StubServer.Request r, boolean open, boolean video) throws Exception {
		if (!signed(r, CCMS_SECRET)) {
			return refuse("Bad hash");
		}
		JSONArray events = data.getJSONArray("events");
		JSONArray items = new JSONArray();
		for (int i = 0; i < events.length() && !(video && items.length() > 0); i++) {
			JSONObject item = item(user(r), events.getJSONObject(i));
			if ((!open || !item.getString("reward_status").equals("2")) && (!video || item.getString("event_type").equals("1"))) {
				items.put(item);
			}
		}
		return answer(true, items.length() == 0 ? "No event for you at the moment" : "", items);
	}

	private synchronized String event(StubServer.Request r) throws Exception {
		JSONObject event = find(r.param("event_idx"));
		if (!signed(r, CCMS_SECRET) || event == null || !event.getString("event_type").equals(r.param("event_type"))) {
			return refuse("No such event");
		}
		return answer(true, "", new JSONArray().put(item(user(r), event)));
	}

	private static String retcode(String idx) throws Exception {
		return answer(true, "", new JSONArray().put(new JSONObject().put("retcode", idx)));
	}

	private synchronized String actionInsert(StubServer.Request r) throws Exception {
		JSONObject event = find(r.param("event_idx"));
		if (!signed(r, CCMS_SECRET) || event == null || !event.getString("event_type").equals(r.param("event_type"))) {
			return refuse("No such event of that type");
		}
		String key = user(r) + "|" + event.getString("idx");
		if ("2".equals(status.get(key))) {
			return refuse("Already rewarded");
		}
		String tran = String.valueOf(++lastIdx);
		actions.put(tran, key);
		status.put(key, "1");
		return retcode(tran);
	}

	private synchronized String videoInsert(StubServer.Request r) throws Exception {
		JSONObject event = find(r.param("event_idx"));
		String key = user(r) + "|" + r.param("event_idx");
		if (!signed(r, CCMS_SECRET) || event == null || !event.getString("event_type").equals("1") || !"1".equals(status.get(key))) {
			return refuse("No action for this video");
		}
		String video = String.valueOf(++lastIdx);
		videos.put(video, key);
		return retcode(video);
	}

	private synchronized String actionUpdate(StubServer.Request r) throws Exception {
		String key = actions.get(r.param("tran_idx"));
		if (!signed(r, CCMS_SECRET) || key == null || !key.startsWith(user(r) + "|")) {
			return refuse("No such action");
		}
		actions.remove(r.param("tran_idx"));
		status.put(key, "2");
		JSONObject event = find(key.substring(key.lastIndexOf('|') + 1));
		return answer(true, "", new JSONArray().put(new JSONObject().put("reward_display", event.getString("reward_display"))
				.put("c_name", event.getString("name")).put("reward_status", "2")));
	}

	private synchronized String videoUpdate(StubServer.Request r) throws Exception {
		String key = videos.get(r.param("video_idx"));
		if (!signed(r, CCMS_SECRET) || key == null || !key.startsWith(user(r) + "|")) {
			return refuse("No such video log");
		}
		return retcode(r.param("video_idx"));
	}

	/** 200 when an event offers the package, else 404. */
	private String onStore(StubServer.Request r) throws Exception {
		JSONArray events = data.getJSONArray("events");
		for (int i = 0; i < events.length(); i++) {
			if (events.getJSONObject(i).getString("next_url_2").equals(r.param("package_name"))) {
				return "Found on store: " + r.param("package_name");
			}
		}
		throw new StubServer.HttpError(404, "Not on store: " + r.param("package_name"));
	}

	/** A solid picture: colour c (hex RRGGBB), w x h pixels. */
	static String png(StubServer.Request r) throws Exception {
		BufferedImage image = new BufferedImage(Integer.parseInt(r.param("w")), Integer.parseInt(r.param("h")), BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(new Color(Integer.parseInt(r.param("c"), 16)));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return StubServer.PNG + Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
