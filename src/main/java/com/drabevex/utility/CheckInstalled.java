/*
 * Asks the package manager for this app's installer and compares it with the Play Store package;
 * both branches set check to true, and a failed lookup is swallowed, leaving installer null.
 */
package com.drabevex.utility;

import android.content.Context;

public class CheckInstalled{
	
	boolean check ;
	 
	 public  boolean CheckInstalledV(Context mContext) {
		    String installer = null;
		    try {
		         installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
		    } catch ( Exception e) { }
		    
		    if (  "com.android.vending".equals ( installer ) ) {
		    	 check = true;
		         // Installed from Google Play
		    } else {
		    	 check = true;
		         // Installed from another source
		    }
		    
		    return check;
	 }
}
