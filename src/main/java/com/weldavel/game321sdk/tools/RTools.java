package com.weldavel.game321sdk.tools;

/**
 * Resolves resource names to ids by reflection on the R class that aapt
 * generates for the manifest package. An unknown name gives 0.
 */
public final class RTools {

	/**
	 * Every resource must live in this R class, or every lookup gives 0.
	 */
	private static final String R_CLASS = "com.drabevex.tdpsdk.R";

	private RTools() {
	}

	public static int getLayout(String name) {
		return get("layout", name);
	}

	public static int getId(String name) {
		return get("id", name);
	}

	public static int getString(String name) {
		return get("string", name);
	}

	public static int getDrawable(String name) {
		return get("drawable", name);
	}

	public static int getStyle(String name) {
		return get("style", name);
	}

	public static int getAnim(String name) {
		return get("anim", name);
	}

	public static int getColor(String name) {
		return get("color", name);
	}

	private static int get(String type, String name) {
		try {
			return Class.forName(R_CLASS + "$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			// A missing class or field gives 0; it is not a valid resource id, so a wrong name
			// fails later where the id is used.
			return 0;
		}
	}
}
