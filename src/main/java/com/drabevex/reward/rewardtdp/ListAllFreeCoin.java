/*
 * Feeds an expandable list in which each key from newsType maps, through newsCollections, to a
 * list of ValueNews offers. Each child row shows a trimmed name, detail, reward text and
 * thumbnail, plus one button whose label comes from the offer's reward status and whether its
 * package is installed on the device. On click, the label itself decides the action. INSTALL opens
 * the download link; unless status is "2", it first records an insert through RewardFuntion and
 * saves the offer's keys to preferences. RECEIVE asks RewardFuntion for an update of type 2, and
 * OPEN launches the installed app. Group rows inflate a fixed layout and bind no data.
 */
package com.drabevex.reward.rewardtdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.utility.ImageLoader;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

import java.util.List;
import java.util.Map;

public class ListAllFreeCoin extends BaseExpandableListAdapter {

	/**
	 * Raw map from each group key in newsType to a List of ValueNews. getChild and
	 * getChildrenCount cast the value, so a key with no entry gives null and the call on it throws
	 * NullPointerException.
	 */
	private Map newsCollections;
	/**
	 * Sets group order: group position n is newsType.get(n).
	 */
	private List newsType;
	/**
	 * Must be an Activity: rows use its getLayoutInflater, and clicks call startActivity on it and
	 * hand it to DetechClass.classUpDate.
	 */
	private Activity context;
	private ImageLoader imageLoader;
	/**
	 * One RewardFuntion serves every row, so the request state it keeps belongs to the last row
	 * clicked.
	 */
	private RewardFuntion rewardFuntion;

	public ListAllFreeCoin(Activity context, List newsType,
			Map newsCollections) {
		this.context = context;
		this.newsCollections = newsCollections;
		this.newsType = newsType;
		this.imageLoader = new ImageLoader(context);
		this.rewardFuntion = new RewardFuntion(this.context);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List) newsCollections.get(newsType.get(groupPosition)))
				.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ValueNews valuenews = (ValueNews) getChild(groupPosition,
				childPosition);
		ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();
		// A null convertView means a fresh row, so the layout is inflated once and its views are
		// cached in a ViewHolder tag. Recycled rows reuse that holder, so every field below must
		// be rebound for the current offer.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(
					RTools.getLayout("listview_freecoin"), null);
			holder.picture_news = (ImageView) convertView
					.findViewById(RTools.getId("banner_mobile_news_1"));
			holder.txt_headline = (TextView) convertView
					.findViewById(RTools.getId("txt_topic_news"));
			holder.txt_detail = (TextView) convertView
					.findViewById(RTools.getId("txt_detail_news"));
			holder.txt_show_coin = (TextView) convertView
					.findViewById(RTools.getId("show_coin"));
			holder.install = (Button) convertView
					.findViewById(RTools.getId("button_list_install"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding, for example from a null name or status, is logged, and the
		// row is returned as far as it got.
		try {
			
			String name = valuenews.getnameT();
			String detailstr = valuenews.getdetail();
			// Truncation keeps the first 25 characters, so a 40-character name shows as 25
			// characters plus "...", 28 in all. Detail is cut the same way at 30.
			if (name.length() > 25) {
				name = name.substring(0, 25) + "...";
			}
			if (detailstr.length() > 30) {
				detailstr = detailstr.substring(0, 30) + "...";
			}
			holder.txt_headline.setText("Install "+name);
			holder.txt_detail.setText(detailstr);
			holder.txt_show_coin.setText("Earn "
					+ valuenews.getreward_display());
			
			imageLoader
					.DisplayImage(
							valuenews.getthumbnail_img(),
							0,holder.picture_news);
			
			// Status "0": an installed app shows OPEN when allowappexists is "0", else INSTALL.
			// Status "1": installed shows RECEIVE. Status "2": installed shows OPEN. Under these
			// three statuses a missing app shows INSTALL. Any other status sets no label, so a
			// recycled row keeps its previous one.
			if(valuenews.getReward_status().equalsIgnoreCase("0")) {
			if(appInstalledOrNot(valuenews.getpackage_name())){
				if(valuenews.getAllowappexists().equalsIgnoreCase("0")) {
					
					setButtonOpen(holder.install);
				}else{
					setButtonInstall(holder.install);
				}
			}else{
				setButtonInstall(holder.install);
			}
			}else if(valuenews.getReward_status().equalsIgnoreCase("1")) {
				if(appInstalledOrNot(valuenews.getpackage_name())){
					setButtonReceive(holder.install);
					
				}else{
					setButtonInstall(holder.install);
				}
			}else if (valuenews.getReward_status().equalsIgnoreCase("2")){
				
				if(appInstalledOrNot(valuenews.getpackage_name())){
					  setButtonOpen(holder.install);
				}else{
					setButtonInstall(holder.install);
				}
				
			}
	
			
		// Final copies for the listener. A new listener is set on every bind, so a recycled button
		// acts on the offer it now shows.
		final String linkDownload = valuenews.getLinkdownload();
		final ViewHolder _holder = holder;
			holder.install.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The label set above is the action switch, so these strings must match
					// setButtonInstall, setButtonReceive and setButtonOpen exactly.
					if (_holder.install.getText().equals("INSTALL")) {
						
				// Status "2" records nothing and only opens the link.
				if(valuenews.getReward_status().equalsIgnoreCase("2")){
					startApp(linkDownload);
			    }else{
					
					// Set before the insert; RewardFuntion sets it back to null after a successful
					// update.
					DetechClass.classUpDate = context;
					// Reads the package-private idx field directly. getNewType is passed as the
					// click type, and a value of "1" makes RewardFuntion chain a video insert.
					rewardFuntion.acTionInsert(valuenews.idx, valuenews.getevenType(), valuenews.getInterval_cnt(),valuenews.getNewType());
					// These keys feed later steps: RewardFuntion's insert callback reads
					// getidpackname to name the stored retcode key, and actionUpdate reads
					// evenType.
					Utility.savePreferences(context, "idxCheck", valuenews.getidx());
					Utility.savePreferences(context, "evenType", valuenews.getevenType());
					Utility.savePreferences(context, "getidpackname", valuenews.getpackage_name());
					
					startApp(linkDownload);
				  }
			}else if (_holder.install.getText().equals("RECEIVE")){
				// Type 2 makes actionUpdate send the retcode saved under "getretcode" plus this
				// package. A null view context is fine here because only type 1 uses it.
				rewardFuntion.actionUpdate(valuenews.getpackage_name(),2,null);
                
			}else if (_holder.install.getText().equals("OPEN")){
				startOpenApp(valuenews.getpackage_name());
			}

				}
			});

		} catch (Exception e) {
			Log.e("getChildView", ""+e);
		}
		return convertView;

	}
	
	/**
	 * The labels set by these three helpers are the strings onClick compares; the colors only mark
	 * the state.
	 */
	private void setButtonInstall(Button button) {
		button.setText("INSTALL");
		button.setBackgroundColor(Color.parseColor("#00c3ec"));
	}
	
	private void setButtonReceive(Button button) {
		button.setText("RECEIVE");
		button.setBackgroundColor(Color.parseColor("#0E72C7"));
	}
	
	private void setButtonOpen(Button button) {
		button.setText("OPEN");
		button.setBackgroundColor(Color.parseColor("#78ed00"));
	}
	
	/**
	 * Opens nothing if the package has no launch activity, because the intent is then null.
	 */
	private void  startOpenApp(String getpackname){
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(getpackname);
		if (launchIntent != null) {
			context.startActivity(launchIntent);
		}
	}

	class ViewHolder {
		ImageView picture_news;
		TextView txt_headline, txt_detail, txt_show_coin, txt_news_group;
		Button install;
		 
	}
	

	/**
	 * getPackageInfo throws NameNotFoundException for a package not on the device, which maps to
	 * false. Any other exception passes out of this method.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		
		return app_installed;
	}
	
	  private void  startApp(String linkDownload){
		  // Opens the link in whatever app handles ACTION_VIEW for it. With no handler,
		  // startActivity throws ActivityNotFoundException.
		  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkDownload));
		  context.startActivity(browserIntent);
				
	}


	public int getChildrenCount(int groupPosition) {
		return ((List) newsCollections.get(newsType.get(groupPosition)))
				.size();
	}

	public Object getGroup(int groupPosition) {
		return newsType.get(groupPosition);
	}

	public int getGroupCount() {
		return newsType.size();
	}

	/**
	 * Group and child ids are positions, so child ids repeat across groups.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// convertView is reused or inflated from one layout and nothing is bound to it, so every
		// group header looks the same.
		String group = (String) getGroup(groupPosition);
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					RTools.getLayout("group_freecoin"), null);
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	

}
