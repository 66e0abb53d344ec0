/*
 * STAND-IN for the Unity engine's player class (com.unity3d.player.UnityPlayer), with only the
 * members the bridges call: the current Activity, set by the host (a test or example here), and
 * UnitySendMessage, which records and logs each message sent to a Unity GameObject.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

	public static Activity currentActivity;

	/** Every message sent to Unity, as {gameObject, method, message}, oldest first. */
	public static final List<String[]> messages = new CopyOnWriteArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Recorded only; Unity delivers it to the GameObject.
		messages.add(new String[] { gameObject, method, message });
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
