/*
 * STAND-IN, not the real service: the game321 SDK's server. Every method comes to one URL,
 * http://api.game321.example/sdk/game321?method=<name>, with a form body (app_id, lang and the
 * method's fields); each answer {ret, msg, data, ...} is computed from the request and the apps,
 * accounts and tokens held here.
 */
package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Game321Routes {

	/** An account the server holds; type "0" guest, "1" ngames, "2" facebook, "3" goodgames. */
	public static final class Account {
		public final String id;
		public final String name;
		public final String password;
		public final String email;
		public final String type;

		Account(String id, String name, String password, String email, String type) {
			this.id = id;
			this.name = name;
			this.password = password;
			this.email = email;
			this.type = type;
		}
	}

	private final Map<String, StubServer.Route> methods = new HashMap<String, StubServer.Route>();
	private final Map<String, boolean[]> apps = new HashMap<String, boolean[]>();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, Account> tokens = new HashMap<String, Account>();
	private int lastId = 1000;

	Game321Routes(StubServer server) {
		server.route("game321", request -> {
			StubServer.Route method = methods.get(String.valueOf(request.param("method")));
			if (method == null) {
				throw new StubServer.HttpError(404, "no game321 method " + request.param("method"));
			}
			return method.handle(request);
		});
		method("gameIcon", this::gameIcon);
		method("token", this::token);
	}

	/** Answers the game321 method {@code name}. */
	public void method(String name, StubServer.Route route) {
		methods.put(name, route);
	}

	/** Registers an app and which of its floating menu's buttons show. */
	public synchronized void app(String appId, boolean pop, boolean recharge, boolean facebook, boolean bahamut) {
		apps.put(appId, new boolean[] { pop, recharge, facebook, bahamut });
	}

	/** Adds an account with the next free id. */
	public synchronized Account addAccount(String name, String password, String email, String type) {
		Account account = new Account(String.valueOf(++lastId), name, password, email, type);
		accounts.put(name, account);
		return account;
	}

	/** The account of this name, or null. */
	public synchronized Account account(String name) {
		return accounts.get(name);
	}

	/** A new service token for the account. */
	public synchronized String issueToken(Account account) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, account);
		return token;
	}

	/** The account a token was issued to, or null (unknown or revoked). */
	public synchronized Account byToken(String token) {
		return token == null ? null : tokens.get(token);
	}

	public synchronized void revokeToken(String token) {
		tokens.remove(token);
	}

	/** {"ret":ret,"msg":msg,"data":data} */
	public static JSONObject answer(int ret, String msg, Object data) throws Exception {
		return new JSONObject().put("ret", ret).put("msg", msg).putOpt("data", data);
	}

	/** data: the recharge button (1/0); btns: main_btn, fb_btn, bahamut_btn (1/0). */
	private synchronized String gameIcon(StubServer.Request request) throws Exception {
		boolean[] show = apps.get(request.param("app_id"));
		if (show == null) {
			return answer(1, "unknown app_id", null).toString();
		}
		JSONObject btns = new JSONObject().put("main_btn", show[0] ? 1 : 0).put("fb_btn", show[2] ? 1 : 0)
				.put("bahamut_btn", show[3] ? 1 : 0);
		return answer(0, "ok", show[1] ? 1 : 0).put("btns", btns).toString();
	}

	/** A token this server issued: its account's id, name, email and type. */
	private String token(StubServer.Request request) throws Exception {
		Account account = byToken(request.param("token"));
		if (account == null) {
			return answer(1, "invalid token", null).toString();
		}
		return answer(0, "ok", new JSONObject().put("id", account.id).put("name", account.name)
				.put("email", account.email).put("account_type", account.type)).toString();
	}
}
