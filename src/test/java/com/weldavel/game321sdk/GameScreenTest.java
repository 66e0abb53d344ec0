package com.weldavel.game321sdk;

import android.app.Activity;

import com.weldavel.game321sdk.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import stub.server.StubServer;

/** The server and a game with NGamesAgent (no floating menu), for the screen tests. */
abstract class GameScreenTest {

	/**
	 * Each login callback is appended, so index 0 is the first login of the test.
	 */
	protected final List<UserInfo> logins = new ArrayList<UserInfo>();
	protected StubServer server;
	protected Activity game;

	@Before
	public void setUp() throws Exception {
		server = Screens.start();
		// All four menu flags are false, so no floating menu is created.
		game = Screens.game(logins, false, false, false, false);
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}
}
