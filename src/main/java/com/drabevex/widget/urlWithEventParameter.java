/*
 * Builds the same signed link as AdmobBanner.OpenLinkBanner, but takes the UID from the cached
 * text file UIDFile.txt. It only returns the URL and does not open it. A Context must be supplied
 * through the constructor before the builder method is called.
 */
package com.drabevex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class urlWithEventParameter {

	Context mContext;
    public String paramA = "?param=";
    public String paramB = "&param=";

	@SuppressLint("SimpleDateFormat") 
	public SimpleDateFormat sdf_UnixTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss");

    public urlWithEventParameter (Context context){
    	this.mContext = context;
    }

	/**
	 * This has a return type, so it is an ordinary method that shares the class name; call it on
	 * an instance made with the constructor.
	 */
	public String urlWithEventParameter (String link){

		Log.d("Link",link);
		String URL = "";
		String ParamtersURL="";
		
		String readUID = GetCacheDir.readAllCachedText(mContext, "UIDFile.txt");	
    	try {	
	    	 if (link.isEmpty() == false && link!=null)
		        {
		    		String UniqueDeviceID = Utility.getDeviceID(this.mContext);
		    		
		    		String UnixTimeStamp = sdf_UnixTimeStamp.format(new Date());
		    		
		    		// The UID is trimmed so that whitespace around the cached text does not enter
		    		// the hash or the parameter.
		    		String ParamsToHash = readUID.trim()  +"|"+ UniqueDeviceID+ "|" + TDPGlobal.APP_ID + "|"+ UnixTimeStamp + "|" + TDPGlobal.SECRET_KEY;
		    		
		    		String Md5Hash = Utility.md5(ParamsToHash);
		    		
		    		ParamtersURL = readUID.trim() + "|" + UniqueDeviceID  + "|" + TDPGlobal.APP_ID  + "|" + UnixTimeStamp + "|" + Md5Hash;
		    		
		    		int checkParam = link.indexOf("?");
		    		
		    		// A '?' after index 0 appends with "&param=", otherwise with "?param=".
		    		if(checkParam > 0)
		    		{
		    			URL = new StringBuilder().append(link).append(paramB).append(ParamtersURL).toString();
		    			
		    		}else{
		    			URL = new StringBuilder().append(link).append(paramA).append(ParamtersURL).toString();  
		    		}	    		
		    		Log.e("ListPageBaneer22", "URL Campaign : " + URL);
		        }
		 } catch (Exception e) {
			 Log.e("ListPageBaneer22",""+e);
		      }	
		// Returns "" when the link is empty or an exception occurs before the URL is assigned.
		return URL;
	}
	}
