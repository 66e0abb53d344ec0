/*
 * STAND-IN, not the real service: the game321 server's login, registration and guest-binding
 * methods (game321Login, game321Sign, guestLogin, thirdLogin, checkGuestIdBinding, game321Bind,
 * thirdBind). It adds them to Game321Routes and answers from its accounts and tokens, the guests
 * it made and their bindings. A GoodGames token must be one the platform's sign-in (TdpPlatform)
 * issued, a Facebook token one the Facebook stand-in (AccessToken) issued: it stands for that
 * token's Facebook user.
 */
package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import com.weldavel.facebook.AccessToken;

public class Game321LoginRoutes {

	private final StubServer server;
	private final Game321Routes game321;
	/** Guests by guest id (an account of type "0"; its password is the guest token). */
	private final Map<String, Game321Routes.Account> guests = new HashMap<String, Game321Routes.Account>();
	/** The account each bound guest was bound to. */
	private final Map<String, Game321Routes.Account> bindings = new HashMap<String, Game321Routes.Account>();
	/** Facebook and GoodGames accounts by "type:identity". */
	private final Map<String, Game321Routes.Account> third = new HashMap<String, Game321Routes.Account>();

	Game321LoginRoutes(StubServer server) {
		this.server = server;
		this.game321 = server.game321;
		game321.method("game321Login", this::login);
		game321.method("game321Sign", this::sign);
		game321.method("guestLogin", this::guestLogin);
		game321.method("thirdLogin", r -> {
			Game321Routes.Account account = third(r);
			return account == null ? fail("Invalid token") : ok(account, null);
		});
		game321.method("checkGuestIdBinding", r -> Game321Routes.answer(0, "ok", isBound(r.param("guestId"))).toString());
		game321.method("game321Bind", r -> bind(r, login(r.param("username"), r.param("password"))));
		game321.method("thirdBind", r -> bind(r, third(r)));
	}

	private synchronized boolean isBound(String guestId) {
		return bindings.containsKey(guestId);
	}

	private static String fail(String msg) throws Exception {
		return Game321Routes.answer(1, msg, null).toString();
	}

	/** {id, name, email, token (a new service token)} plus extra fields. */
	private String ok(Game321Routes.Account account, JSONObject data) throws Exception {
		data = data == null ? new JSONObject() : data;
		data.put("id", account.id).put("name", account.name).put("email", account.email).put("token", game321.issueToken(account));
		return Game321Routes.answer(0, "success", data).toString();
	}

	private Game321Routes.Account login(String name, String password) {
		Game321Routes.Account account = game321.account(name);
		return account != null && "1".equals(account.type) && account.password.equals(password) ? account : null;
	}

	private String login(StubServer.Request r) throws Exception {
		Game321Routes.Account account = login(r.param("username"), r.param("password"));
		return account == null ? fail("Wrong account name or password") : ok(account, null);
	}

	/** Registers an account; with a guestId it also binds that guest (bind "1", else "0"). */
	private synchronized String sign(StubServer.Request r) throws Exception {
		String name = r.param("username");
		if (game321.account(name) != null) {
			return fail("The account name " + name + " is taken");
		}
		Game321Routes.Account account = game321.addAccount(name, r.param("password"), r.param("email"), "1");
		String guestId = r.param("guestId");
		JSONObject data = new JSONObject();
		if (guestId != null) {
			boolean bind = guests.containsKey(guestId) && !isBound(guestId);
			if (bind) {
				bindings.put(guestId, account);
			}
			data.put("bind", bind ? "1" : "0");
		}
		return ok(account, data);
	}

	/** The guest of guestId and guestToken; with no guestId, a new guest. */
	private synchronized String guestLogin(StubServer.Request r) throws Exception {
		String guestId = r.param("guestId");
		Game321Routes.Account guest;
		if (guestId == null || guestId.isEmpty()) {
			guest = game321.addAccount("guest-" + UUID.randomUUID(), UUID.randomUUID().toString(), "", "0");
			guests.put(guest.id, guest);
		} else {
			guest = guests.get(guestId);
			if (guest == null || !guest.password.equals(r.param("guestToken"))) {
				return fail("Unknown guest");
			}
		}
		return ok(guest, new JSONObject().put("guestToken", guest.password));
	}

	/** The Facebook (type 2) or GoodGames (type 3) account of a token; null for a bad token. */
	private synchronized Game321Routes.Account third(StubServer.Request r) {
		String type = r.param("type");
		String token = r.param("token");
		String who = "3".equals(type) ? server.tdp.uidForToken(token) : "2".equals(type) ? AccessToken.userIdOf(token) : null;
		if (who == null || who.isEmpty()) {
			return null;
		}
		Game321Routes.Account account = third.get(type + ":" + who);
		if (account == null) {
			account = game321.addAccount(("3".equals(type) ? "gg-" : "fb-") + who, null, "", type);
			third.put(type + ":" + who, account);
		}
		return account;
	}

	/** Binds the request's guest to the account, when both exist and the guest is still free. */
	private synchronized String bind(StubServer.Request r, Game321Routes.Account account) throws Exception {
		String guestId = r.param("guestId");
		if (account == null) {
			return fail("Wrong account name, password or token");
		} else if (!guests.containsKey(guestId)) {
			return fail("Unknown guest");
		} else if (isBound(guestId)) {
			return fail("This guest is already bound");
		}
		bindings.put(guestId, account);
		return ok(account, null);
	}
}
