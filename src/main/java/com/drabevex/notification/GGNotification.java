/*
 * Registers a push device token with a remote API. It hashes the app id, the global UID, the
 * token, the OS name and the global secret key, posts the first four and the hash as JSON, and
 * logs the reply. The call is synchronous, the HTTP status is not checked, and checked exceptions
 * are only logged, so the caller learns nothing of the outcome.
 */
package com.drabevex.notification;

import android.util.Log;

import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONStringer;

public class GGNotification {
String TAG = "-------AddDeviceToken---------";
   public void addDeviceToken(String RegisterID) {
	   // Example: with UID "7" and token "abc", the hashed text is "45|7|abc|Android|" followed by
	   // the secret key, which itself never goes into the body.
	   String HashValue = Utility.md5("45" + "|"+ TDPGlobal.UID + "|" + RegisterID + "|Android"+ "|" + TDPGlobal.SECRET_KEY );
	   
	   Log.d(TAG, RegisterID);
	   String URL = "http://api.platform.example/platform/datacenter.svc/DevicetokenV2/PostAdd";
		   HttpPost postRequest = new HttpPost(URL);
		   postRequest.setHeader("Accept", "application/json");
		   postRequest.setHeader("Content-type", "application/json");
		   try{
			   // Json
			
				JSONStringer jsonData= null;
				jsonData = new JSONStringer()
				.object()
					.key("AppID").value( "45" )
					.key("UID").value( TDPGlobal.UID )
					.key("DeviceToken").value( RegisterID )
					.key("AppOS").value("Android")
					.key("HashValue").value(HashValue)
					.endObject();
				
					Log.e(TAG, "Data JSON Post to API : " + jsonData.toString());
					StringEntity se = new StringEntity( jsonData.toString());
				
					postRequest.setEntity(se);
					HttpResponse response = null;
					DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
					// execute blocks until the server answers, so on Android this must run off the
					// main thread, where network access throws NetworkOnMainThreadException, which
					// none of the catches below handles.
					response = defaultHttpClient.execute(postRequest);
					HttpEntity entity = response.getEntity();
					// Reads the whole body, with or without a length, and closes the stream (which
					// releases the connection) even when the read fails.
					String result = EntityUtils.toString(entity, "UTF-8");
					Log.e(TAG, "Result : " + result);
			   
		   }catch(UnsupportedEncodingException  UE){
			   Log.e(TAG,"AddDeviceToken : "+UE);
		   }
		   catch(JSONException  JE){
			   Log.e(TAG,"AddDeviceToken : "+JE);
		   }
		   catch(ClientProtocolException e) {
		       Log.e(TAG, "AddDeviceToken  : " + e);
		   }
		   catch(IOException ioe) {
		       Log.e(TAG, "AddDeviceToken : " + ioe);
		   }  
	   
	   
   }
}
