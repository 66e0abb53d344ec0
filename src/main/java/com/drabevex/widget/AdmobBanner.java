/*
 * Adapts a list of Banner items into ViewPager pages, inflating one image page per item and
 * loading the banner picture through a shared ImageLoader. Tapping a page either shows the
 * banner's AppID, when the type is "App", or calls OpenLinkBanner. OpenLinkBanner appends a
 * pipe-separated parameter to the link and opens the result with a VIEW intent. That parameter
 * holds the UID, device ID, app ID, a timestamp and an MD5 of those fields plus the secret key.
 * Only the two-argument constructor sets the list, context and loader that the adapter methods
 * read.
 */
package com.drabevex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.utility.ImageLoader;
import com.drabevex.utility.Utility;
import com.drabevex.variable.Banner;
import com.drabevex.variable.TDPGlobal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class AdmobBanner extends PagerAdapter {

	/**
	 * Backing list; getCount returns its size and instantiateItem indexes into it, so valid
	 * positions run from 0 to size-1.
	 */
	private List<Banner> list_banner;
	private LayoutInflater inflater;
	/**
	 * One loader per adapter, shared by every page this adapter creates.
	 */
	private ImageLoader loader;
	private Context mContext;
	
	static String newUrl = "";

	public AdmobBanner() {

	}
	
	public AdmobBanner(Context context, List<Banner> listBannerItems) {
		this.mContext = context;
		this.list_banner = listBannerItems;
		loader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {		
		return list_banner.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated page as its key object, so a page matches only when
		// it is that same view instance.
		return view == ((View) object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {		
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public int getItemPosition (Object object)
	{
		// POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager destroys
		// and rebuilds them from list_banner and picks up changed items.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Banner banner = list_banner.get(position);

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// attachToRoot is false because the view is added to the pager explicitly below, and a
		// view that already has a parent cannot be added again.
		View viewLayout = inflater.inflate(
				RTools.getLayout("admob_banner"), container, false);

		ImageView picture = (ImageView) viewLayout
				.findViewById(RTools.getId("banner_picture"));
		
		loader.DisplayImage(banner.getImage(),
			RTools.getDrawable("default_banner"), picture);
		
		picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comparison ignores case, so "App" and "app" both show the AppID message; any
				// other type opens the link.
				if (banner.getBannerType().equalsIgnoreCase("App"))
					Utility.ShowMsg(mContext,"AppID : " + banner.getAppID());
				else
					OpenLinkBanner(banner.getLink());
			}
		});
		
		((ViewPager) container).addView(viewLayout);
		// The returned view is the key that the pager later hands back to isViewFromObject and
		// destroyItem.
		return viewLayout;
	}
	
	
	public void getUnixTime (String newResponse)
	{
		
	}
	
    /**
     * paramA starts a new query string; paramB is used when the link already has one.
     */
    public String paramA = "?param=";
    public String paramB = "&param=";
    
    public final String USN = "0";
    public final String GGAppID = "45";
    public final String HashKey = "YOUR_HASH_KEY";

	/**
	 * Produces a 14-digit local-time string ordered from year down to seconds.
	 */
	@SuppressLint("SimpleDateFormat") 
	public SimpleDateFormat sdf_UnixTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss");
	
    /**
     * Returns the built URL; it stays "" when the link is empty or an exception occurs before the
     * URL is assigned.
     */
    public String OpenLinkBanner(String link){
   
    	String URL = "";
    	String ParamtersURL_Banner="";
   
    	 
    	try {	
	    	 if (link.isEmpty() == false && link!=null)
		        {
		    		String UniqueDeviceID = Utility.getDeviceID(this.mContext);
		    		
		    		String UnixTimeStamp = sdf_UnixTimeStamp.format(new Date());
		    		
		    		// The secret key enters only the hash input; the URL parameter carries the
		    		// first four fields followed by the MD5 in place of the key.
		    		String ParamsToHash = TDPGlobal.UID  +"|"+ UniqueDeviceID+ "|" + TDPGlobal.APP_ID + "|"+ UnixTimeStamp + "|" + TDPGlobal.SECRET_KEY;
		    		
		    		String Md5Hash = Utility.md5(ParamsToHash);
		    		
		    		ParamtersURL_Banner = TDPGlobal.UID + "|" + UniqueDeviceID  + "|" + TDPGlobal.APP_ID  + "|" + UnixTimeStamp + "|" + Md5Hash;
		    		
		    		int checkParam = link.indexOf("?");
		    		
		    		// A '?' at index 0 counts as no query, so "?" becomes "??param=…", while
		    		// "page?b=1" becomes "page?b=1&param=UID|device|app|time|hash".
		    		if(checkParam > 0)
		    		{
		    			URL = new StringBuilder().append(link).append(paramB).append(ParamtersURL_Banner).toString();
		    			
		    		}else{
		    			URL = new StringBuilder().append(link).append(paramA).append(ParamtersURL_Banner).toString();  
		    		}	    		
		    		Log.e("ListPageBaneer11", "URL Campaign : " + URL);
		            mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(URL)));
		        }
		 } catch (Exception e) {
			 // Any failure, including from startActivity, is only logged; the URL built so far is
			 // still returned.
			 Log.e("ListPageBaneer11",""+e);
		      }
    	 
		return URL;	       
    	
        
    }
}
