/*
 * Shows the profile-edit page in a WebView inside this fragment, with the URL built by ApiAuthen
 * from TDPGlobal.redirectURI2.
 */
package com.drabevex.authen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiAuthen;
import com.drabevex.variable.DetechClass;
import com.drabevex.variable.TDPGlobal;

public class EditProFile extends Fragment {

	/**
	 * Android recreates fragments through a public no-argument constructor.
	 */
	public EditProFile() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Authen.onBackPressed pops back to the profile card while this flag is set.
		DetechClass.ClassEditProfile = 9;
		View roorView = inflater.inflate(RTools.getLayout("editprofile_for_native"), container, false);
		WebView webView = (WebView) roorView.findViewById(RTools.getId("webView_editprofile"));
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(new ApiAuthen(getActivity()).editProfile(getActivity(), TDPGlobal.redirectURI2, ""));
		return roorView;
	}
}
