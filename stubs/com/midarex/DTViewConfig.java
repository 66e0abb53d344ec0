/*
 * STAND-IN for the MidaRex ad SDK's view settings (com.midarex.DTViewConfig). setFromJSONString
 * reads only the keys of the given type; missing keys, and every key on bad JSON, keep their value:
 *   0 (start):     fullScreenOrientation, then the icon keys below
 *   1 (icon):      number, orientation, position, size
 *   3-5 (banners): fitScreenWidth, position
 *   11-15 (ads):   number
 * Orientations are ints (full screen: ActivityInfo.SCREEN_ORIENTATION_*, icons: LinearLayout
 * HORIZONTAL 0 / VERTICAL 1), sizes are dp, positions are text as decodePositionFromString reads.
 */
package com.midarex;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Arrays;

import org.json.JSONObject;

public class DTViewConfig {

	private static final String[] POSITIONS = { "TOP_LEFT", "TOP_CENTER", "TOP_RIGHT", "MIDDLE_LEFT",
			"MIDDLE_CENTER", "MIDDLE_RIGHT", "BOTTOM_LEFT", "BOTTOM_CENTER", "BOTTOM_RIGHT" };
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
			Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER,
			Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
			Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT };

	private int fullScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	private int iconNumber = 1;
	private int iconOrientation = LinearLayout.HORIZONTAL;
	private int iconPosition = Gravity.TOP | Gravity.RIGHT;
	private int iconSize = 48;
	private boolean bannerFitScreenWidth = false;
	private int bannerPosition = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	private int adNumber = 1;

	public DTViewConfig() {
	}

	public DTViewConfig(DTViewConfig other) {
		fullScreenOrientation = other.fullScreenOrientation;
		iconNumber = other.iconNumber;
		iconOrientation = other.iconOrientation;
		iconPosition = other.iconPosition;
		iconSize = other.iconSize;
		bannerFitScreenWidth = other.bannerFitScreenWidth;
		bannerPosition = other.bannerPosition;
		adNumber = other.adNumber;
	}

	/** "TOP_LEFT" ... "BOTTOM_RIGHT" (case ignored) as android.view.Gravity; anything else BOTTOM_CENTER. */
	public static int decodePositionFromString(String text) {
		int i = text == null ? -1 : Arrays.asList(POSITIONS).indexOf(text.trim().toUpperCase());
		return GRAVITIES[i < 0 ? 7 : i];
	}

	public void setFromJSONString(int type, String json) {
		JSONObject o;
		try {
			o = new JSONObject(json);
		} catch (Exception e) {
			Log.w(MidaRex.TAG, "settings kept, not JSON: " + json);
			return;
		}
		switch (type) {
		case 0:
			fullScreenOrientation = o.optInt("fullScreenOrientation", fullScreenOrientation);
			// fall through: start also takes the icon settings
		case 1:
			iconNumber = o.optInt("number", iconNumber);
			iconOrientation = o.optInt("orientation", iconOrientation);
			iconPosition = position(o, iconPosition);
			iconSize = o.optInt("size", iconSize);
			break;
		case 3:
		case 4:
		case 5:
			bannerFitScreenWidth = o.optBoolean("fitScreenWidth", bannerFitScreenWidth);
			bannerPosition = position(o, bannerPosition);
			break;
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			adNumber = o.optInt("number", adNumber);
			break;
		}
	}

	private static int position(JSONObject o, int current) {
		return o.has("position") ? decodePositionFromString(o.optString("position")) : current;
	}

	public int getFullScreenOrientation() { return fullScreenOrientation; }
	public int getIconNumber() { return iconNumber; }
	public int getIconOrientation() { return iconOrientation; }
	public int getIconPosition() { return iconPosition; }
	public int getIconSize() { return iconSize; }
	public boolean isBannerFitScreenWidth() { return bannerFitScreenWidth; }
	public int getBannerPosition() { return bannerPosition; }
	public int getAdNumber() { return adNumber; }
}
