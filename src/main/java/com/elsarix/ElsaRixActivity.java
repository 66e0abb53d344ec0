/*
 * Gives the running Unity activity three helpers: check whether another app is installed, launch
 * that app, or open its store page. instance() creates a single shared object on first use and
 * returns it after that. Each helper reads UnityPlayer.currentActivity at call time, so Unity must
 * have set that activity before any helper runs.
 */
package com.elsarix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class ElsaRixActivity {

	private static ElsaRixActivity _instance = null;

	/**
	 * Builds the instance on the first call and returns the same object on every later call; each
	 * call also writes a log line.
	 */
	public static ElsaRixActivity instance() {
		Log.d("APP", "APPLICATION GET INSTANCE");
		if(_instance == null) {
			_instance = new ElsaRixActivity();
		}
		return _instance;
	}
	
	private ElsaRixActivity() {
		
	}
	
	/**
	 * Only the package manager's lookup decides the answer: a normal return means installed, and
	 * NameNotFoundException means not installed.
	 */
	public boolean isInstalledApplication(String packageName) {
    	boolean app_installed = false; 
    	Log.d("APP", "APPLICATION FINDING");
    	PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
    	try { 
    		pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA); 
    		app_installed = true; 
    	} catch(PackageManager.NameNotFoundException e) 
    	{
    		app_installed = false; 
    		Log.d("APP", "APPLICATION NOT INSTALLED");
    		return app_installed;
    	} 
    	
    	Log.d("APP", "APPLICATION INSTALLED");
    	return app_installed;
    }
	
	public void anotherElsaRix(String packageName){
		Log.d("APP", "APP JUMP IN");
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
		try 
		{
			// getLaunchIntentForPackage returns null when the package has no launchable activity
			// or is not installed; in that case nothing starts and nothing is logged.
			Intent i = pm.getLaunchIntentForPackage(packageName);
			
			if(i != null)
			{
				Log.d("APP", "APP JUMP ON");
				UnityPlayer.currentActivity.startActivity(i);
			}
		}
		catch(ActivityNotFoundException e) 
		{
			Log.d("APP", "APP DONT INSTALLED");
			e.printStackTrace();
		}
		
	}
	
	public void goDownloadLink(String packageName)
    {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the store page for the given package id; with no store app present, nothing opens.
		intent.setData(Uri.parse("market://details?id=" + packageName));
		try
		{
			UnityPlayer.currentActivity.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			Log.d("APP", "APP NO STORE");
			e.printStackTrace();
			// On failure the method returns before the success log line, so only one of the two
			// log lines is ever written.
			return;
		}
		Log.d("APP", "APP DOWNLOAD LINK");
		return;
    }
	
	
}
