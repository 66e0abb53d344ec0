/* STAND-IN for the Unity Ads SDK's open arguments (class c), read by runnable d: the web view to
 * open and its data. */
package com.unity3d.ads.android;

import org.json.JSONObject;

final class c {
	String a;
	JSONObject b;
}
