/*
 * STAND-IN, not the real services: one small HTTP server for the platform's sign-in, profile,
 * wallet, reward and ad-network servers and the game321 server. It runs in-process on 127.0.0.1
 * with a free port; start() points the JVM's http.proxyHost/http.proxyPort at it, so the SDK's
 * plain-http requests to their fixed hosts reach it unchanged. Each answer is computed by a route
 * (a module per area, installed in the constructor) from the request and the state the server holds.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

	/** Answers one request; the returned text is sent with status 200. */
	public interface Route {
		String handle(Request request) throws Exception;
	}

	/** Thrown by a route to answer with another status. */
	public static class HttpError extends RuntimeException {
		public final int status;

		public HttpError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	public static final class Request {
		public final String method;
		public final String host;
		public final String path;
		public final Map<String, String> query;
		public final String body;
		/** The address the request came from. */
		public final String clientIP;

		Request(String method, String host, String path, Map<String, String> query, String body, String clientIP) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.query = query;
			this.body = body;
			this.clientIP = clientIP;
		}

		/** The last segment of the path: the method name that routes it. */
		public String name() {
			String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
			return p.substring(p.lastIndexOf('/') + 1);
		}

		/** A value of the query, else of a form body. */
		public String param(String key) {
			String v = query.get(key);
			return v != null ? v : parse(body).get(key);
		}

		@Override
		public String toString() {
			return method + " " + host + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
		}
	}

	/** A route's answer that starts with this is sent as the PNG its base64 rest encodes. */
	public static final String PNG = "data:image/png;base64,";

	public final String appId;
	public final String secret;
	/** The game321 server's apps, accounts and tokens. */
	public final Game321Routes game321;
	/** Answers without a length (chunked), as a server that streams its answers does. */
	public volatile boolean chunked;
	/** Every request that reached the server, in order. */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	private final HttpServer http;
	/** The platform's sign-in module: accounts, codes and tokens (see TdpPlatform). */
	public final TdpPlatform tdp;
	/** The wallet, banner, check and ad module (see TdpWalletRoutes). */
	public final TdpWalletRoutes wallet;
	/** The account routes of the native sign-in screens and mobile charging (see TdpAccountRoutes). */
	public final TdpAccountRoutes tdpAccount;

	private StubServer(String appId, String secret) throws Exception {
		this.appId = appId;
		this.secret = secret;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/", this::serve);
		game321 = new Game321Routes(this);
		tdp = new TdpPlatform(this);
		wallet = new TdpWalletRoutes(this);
		new RewardRoutes(this);
		new Game321LoginRoutes(this);
		tdpAccount = new TdpAccountRoutes(this);
	}

	/** Starts a server that knows the app id and secret the SDK signs with, and routes http to it. */
	public static StubServer start(String appId, String secret) throws Exception {
		StubServer server = new StubServer(appId, secret);
		server.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		http.stop(0);
	}

	/** Routes requests whose path ends in the segment {@code name}. */
	public void route(String name, Route route) {
		routes.put(name, route);
	}

	/** The requests whose path ends in {@code name}. */
	public List<Request> requests(String name) {
		List<Request> found = new ArrayList<Request>();
		synchronized (requests) {
			for (Request r : requests) {
				if (r.name().equals(name)) {
					found.add(r);
				}
			}
		}
		return found;
	}

	void serve(HttpExchange ex) {
		int status = 200;
		String answer;
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			Request request = new Request(ex.getRequestMethod(), host, uri.getRawPath(), parse(uri.getRawQuery()),
					read(ex.getRequestBody()), ex.getRemoteAddress().getAddress().getHostAddress());
			requests.add(request);
			Route route = routes.get(request.name());
			if (route == null) {
				throw new HttpError(404, "no route for " + request.path);
			}
			answer = route.handle(request);
		} catch (HttpError e) {
			status = e.status;
			answer = e.getMessage();
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e);
		}
		try {
			boolean png = answer != null && answer.startsWith(PNG);
			byte[] bytes = png ? Base64.getDecoder().decode(answer.substring(PNG.length()))
					: (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json; charset=utf-8");
			ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : chunked ? 0 : bytes.length);
			ex.getResponseBody().write(bytes);
		} catch (Exception ignored) {
			// the client went away
		} finally {
			ex.close();
		}
	}

	/** Parses {@code a=1&b=2} (URL-encoded) into a map; null or blank gives an empty map. */
	public static Map<String, String> parse(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null || text.trim().isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (Exception e) {
				map.put(key, value);
			}
		}
		return map;
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}
}
