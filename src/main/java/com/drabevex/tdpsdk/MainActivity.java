package com.drabevex.tdpsdk;

import android.app.Activity;
import android.os.Bundle;

import com.weldavel.game321sdk.tools.RTools;

public class MainActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout is resolved by name through RTools rather than through a generated resource id.
		setContentView(RTools.getLayout("activity_main"));
	}
	}
