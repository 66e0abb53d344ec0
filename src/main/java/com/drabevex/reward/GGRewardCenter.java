/*
 * Stores the app id, secret and user id in static TDPGlobal fields, which ChartBoost.customId
 * reads, and opens ActivityRewardCenter from the given context.
 */
package com.drabevex.reward;

import android.content.Context;
import android.content.Intent;

import com.drabevex.variable.TDPGlobal;

public class GGRewardCenter {
	private Context mContext;

	public GGRewardCenter(Context mContext) {
		this.mContext = mContext;
	}

	public void setParameter(String appID, String appSecret, String UID) {
		TDPGlobal.UID = UID;
		TDPGlobal.SECRET_KEY = appSecret;
		TDPGlobal.APP_ID = appID;
	}

	public void GGFreeCoin() {
		mContext.startActivity(new Intent(mContext,ActivityRewardCenter.class));
	}
}
