/*
 * Watches connectivity and shows a toast when it changes. startCheck raises the static check flag
 * and starts a thread that sleeps 2 seconds per round, then posts toastOnChange to the handler.
 * toastOnChange reads the active network from the ConnectivityManager and asks ChkConnection for a
 * yes or no. The two shown flags make each toast appear once per transition. The loop ends only
 * after check turns false, which endCheck does.
 */
package com.drabevex.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

public class CheckConnectNetWork{
	
	ConnectivityManager conMgr = null;
	
	Context mContext;
	
	Runnable runnable;
	/**
	 * Created with the constructing thread's Looper, so the instance must be built on a thread
	 * that has one, such as the main thread, and the posted toasts run there.
	 */
	private Handler handler = new Handler();
	boolean notAvailableShown = false;
	boolean availableShown = false;
	
	/**
	 * Static, so every instance and every polling thread read the same flag; endCheck on any
	 * instance ends every loop after its current sleep.
	 */
	public static boolean check;
  
	
	public CheckConnectNetWork(Context context) {
		mContext = context;
		
		conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	boolean checknetWork;
	
	public void startCheck(){
		check = true;
		CheckNetWork();
	}
	public void endCheck(){
		check = false;
		CheckNetWork();
	}
    /**
     * Returns true only for a non-null info that is both connected and available; the result
     * depends on netInfo alone.
     */
    public boolean ChkConnection(NetworkInfo netInfo) {
        if (netInfo== null){
        	if(!notAvailableShown){
        		notAvailableShown = false;
        	}
            return false;

        }else if(!netInfo.isConnected()){
        		if(!availableShown){
            		availableShown = false;
            	}
        		if(!notAvailableShown){
            		notAvailableShown = false;
            	}
	        return false;
	        	
        }else if(!netInfo.isAvailable()){
        		if(!availableShown){
            		availableShown = false;
            	}
        		if(!notAvailableShown){
            		notAvailableShown = false;
            	}
	        return false;
        }else {
        		if(!availableShown){
            		availableShown = false;
            	}
        		if(!availableShown){
            		availableShown = false;
            	}
	        	return true;
        }
    }
    private void CheckNetWork(){
    	 runnable = new Runnable() {  
             @Override  
             public void run() { 
                 // Poll the network state every 2 seconds while checking is on
                 while (check) {
                     try {  
                         // An interrupt is only printed, so the loop keeps going while check stays
                         // true.
                         Thread.sleep(2000);  
                     } catch (InterruptedException e) {  
                         e.printStackTrace();  
                     }  
                     handler.post(new Runnable() {  
                         @Override  
                         public void run() {  
                             toastOnChange();
                         }  
                     });
                 }

             }  
         };  
         new Thread(runnable).start();  
    }
    /**
     * Runs on the handler thread; availableShown and notAvailableShown keep each toast from repeating until
     * the state changes the other way.
     */
    private void toastOnChange(){
    	
	        	if (ChkConnection(conMgr.getActiveNetworkInfo())){
	        		if(!availableShown){
	        			Toast.makeText(mContext, "Network Available",
	        					Toast.LENGTH_SHORT).show();
	        		
	        				availableShown = true;
	        				notAvailableShown = false;
	        		}
	        	}else{
	        		if(!notAvailableShown){
	        			Toast.makeText(mContext, "Network Not Available",
	        					Toast.LENGTH_SHORT).show();

        				notAvailableShown = true;
        				availableShown = false;
        		}
    	}
    }
    
}
