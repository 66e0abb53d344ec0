package com.drabevex.tdpsdk;

import android.app.Activity;
import android.os.Bundle;

import com.drabevex.reward.GGRewardCenter;
import com.weldavel.game321sdk.tools.RTools;

public class MainActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout is resolved by name through RTools rather than through a generated resource id.
		setContentView(RTools.getLayout("activity_main"));
		// As a game does before it opens the reward center: the demo app's own settings.
		new GGRewardCenter(this).setParameter(getString(RTools.getString("demo_app_id")),
				getString(RTools.getString("demo_app_secret")), getString(RTools.getString("demo_uid")));
	}
	}
