/*
 * A compound view that inflates the activity_main_sdk layout into itself and makes its button_s
 * button start ActivityRewardCenter. The constructor takes an AttributeSet, so the view can be
 * declared in XML. widget must run before listener because listener dereferences the button that
 * widget finds.
 */
package com.drabevex.reward;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldavel.game321sdk.tools.RTools;

public class MainSDK extends LinearLayout  implements View.OnClickListener{
	
	private String TAG = "<----------MainSDK---------->";
	private Context mContext;
	private Button btnRewardCenter;
	public MainSDK(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context; 
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(RTools.getLayout("activity_main_sdk"), this);
		widget();
		listener();
	}
	private void widget(){
		this.btnRewardCenter = (Button)findViewById(RTools.getId("button_s"));
	}
	private void listener(){
		btnRewardCenter.setOnClickListener(this);
	}
	private void startRewardCenter(){
		mContext.startActivity(new Intent(mContext,ActivityRewardCenter.class));
	}
	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Ids resolved by name at runtime are not compile-time constants, so they are compared
		// with if rather than switch.
		if (i == RTools.getId("button_s")) {
			startRewardCenter();
		} 
	}
}
