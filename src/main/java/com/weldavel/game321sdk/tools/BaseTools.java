package com.weldavel.game321sdk.tools;

public class BaseTools {

	/**
	 * The icon of an account type: 0 guest, 1 ngames, 2 facebook, 3 goodgames.
	 */
	public static int getAccountIcon(int accountType) {
		switch (accountType) {
		case 1:
			return RTools.getDrawable("com_weldavel_icon_account_ngames");
		case 2:
			return RTools.getDrawable("com_weldavel_icon_account_facebook");
		case 3:
			return RTools.getDrawable("com_weldavel_icon_account_goodgames");
		// Type 0 and any unknown type get the plain user icon.
		default:
			return RTools.getDrawable("com_weldavel_icon_account_user");
		}
	}
}
