/*
 * Tests NetWork's token checks and generic requests against a StubServer's game321 routes.
 * AsyncTask work runs inline, so an idle of the main looper delivers the callback. The callback
 * copies code, message and body into got, which each test reads back after the idle. The server
 * also records each request, so the sent parameters can be checked.
 */
package com.weldavel.game321sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.server.Game321Routes;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private StubServer server;
	/**
	 * Holds code, message and raw body from the last callback.
	 */
	private final Object[] got = new Object[3];
	private final NetCallBack callBack = (code, msg, json) -> {
		got[0] = code;
		got[1] = msg;
		got[2] = json;
	};

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = StubServer.start("tdp-app", "tdp-secret");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void checkTokenAnswersIssuedAndUnknownTokens() throws Exception {
		Game321Routes.Account account = server.game321.addAccount("player1", "secret1", "p1@mail.example", "1");
		String issued = server.game321.issueToken(account);

		// The async check reports code 0, and its body holds the account under data.
		NetWork.checkAsyToken(ctx, issued, callBack);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, got[0]);
		assertEquals("player1", new JSONObject((String) got[2]).getJSONObject("data").getString("name"));

		// checkToken returns the body directly, without a callback.
		JSONObject unknown = new JSONObject(NetWork.checkToken(ctx, "no-such-token"));
		assertEquals(1, unknown.getInt("ret"));
		// Index 1 is the second game321 request, the one for the unknown token.
		StubServer.Request sent = server.requests("game321").get(1);
		assertEquals("token", sent.param("method"));
		assertEquals("no-such-token", sent.param("token"));
		assertEquals("g321demo", sent.param("app_id"));
	}

	@Test
	public void noAnswerGivesRequestFaultAndNonJsonGivesOne() throws Exception {
		// A 200 answer that is not JSON is reported with code 1 and its raw text.
		server.game321.method("gameIcon", request -> "<html>maintenance</html>");
		NetWork netWork = new NetWork();
		netWork.setNetCallBack(callBack);
		netWork.asyncHttp(ctx, "gameIcon", new HashMap<String, String>());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got[0]);
		assertEquals("<html>maintenance</html>", got[2]);

		// The socket is closed when the block ends, so the port it held is free. The next request
		// is expected to report REQUEST_FAULT with a null body.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		netWork.asyncHttp(ctx, "gameIcon", new HashMap<String, String>());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NetWork.REQUEST_FAULT, got[0]);
		assertTrue(got[2] == null);
	}
}
