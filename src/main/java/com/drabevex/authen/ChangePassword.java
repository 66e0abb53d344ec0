/*
 * A screen for changing the password of the user named in its arguments. On submit it checks that
 * the new password and its confirmation are equal and at least 4 characters long. If so, it
 * registers a result callback on ApiAuthen and sends the old and new passwords. On success it sets
 * DetechClass.ClearToken, hides the keyboard and goes back twice. Cancel hides the keyboard and
 * goes back once.
 */
package com.drabevex.authen;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiAuthen;
import com.drabevex.callback.CallBackChangePassWord;
import com.drabevex.classsetget.ChangePassWord;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

public class ChangePassword extends Fragment implements View.OnClickListener{
	
	private View roorView;
	private TextView txtUserName;
	private EditText extNewPass, extNewPassCon, extPassOld;
	private Button btnSubmit, btnCancal;
	private ApiAuthen apiAuthen;
	private String userName;
	private Activity activity;

	public ChangePassword() {
		
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Marks this screen as opened, both in saved preferences ("1") and in the shared
		// DetechClass flag (9), before any view work.
		Utility.savePreferences(getActivity(), "ClassChangePass", "1");
		DetechClass.ClassChangePass = 9;
		apiAuthen = new ApiAuthen(getActivity());
		roorView = inflater.inflate(RTools.getLayout("layout_change_password"), container,
							false);
		// Arguments must be set and hold "userName", as PassAuthen.changePassword does; without
		// them this line throws.
		userName = this.getArguments().getString("userName");
		// Kept in a field because the API callbacks may run after the fragment is detached, when
		// getActivity() would return null.
		activity = getActivity();
		widget();
		listener();
		txtUserName.setText(userName);
		return roorView;
	}
	
	private void widget(){
		txtUserName = (TextView) roorView.findViewById(RTools.getId("textView_change_pass_username"));
		extNewPass = (EditText) roorView.findViewById(RTools.getId("edittext_passnew"));
		extNewPassCon = (EditText) roorView.findViewById(RTools.getId("edittext_passnew_confirm"));
		extPassOld = (EditText) roorView.findViewById(RTools.getId("edittext_passold"));
		btnSubmit = (Button) roorView.findViewById(RTools.getId("button_submit_change"));
		btnCancal = (Button) roorView.findViewById(RTools.getId("button_change_cancal"));
	}
	private void listener(){
		btnSubmit.setOnClickListener(this);
		btnCancal.setOnClickListener(this);
	}
	
	private void startChange(){
		String newpass = extNewPass.getText().toString();
		String newconpass = extNewPassCon.getText().toString();
		String passoldChange = extPassOld.getText().toString();
		
		// The match check comes first, so "ab"/"abc" shows "Password not match" and not the length
		// message. "abc"/"abc" matches but fails the length check (3 < 4).
		if(newpass.equals(newconpass)){
			if(newpass.length()>=4){
				// The callback is set before the request is sent, so it is in place when the
				// result arrives.
				callBackChangePassWord();
				apiAuthen.getChangePassWord(passoldChange, newpass);
			}else{
				Utility.ShowMsg(getActivity(), "Minimum 4 letter Password");
			}
		}else{
			Utility.ShowMsg(getActivity(), "Password not match");
		}
		
	}
	private void callBackChangePassWord(){
		apiAuthen.setCallBackChangePassWord(new CallBackChangePassWord() {
			
			@Override
			public void onSuccess(ChangePassWord data) {
				Utility.ShowMsg(activity, "Change password successful.\nPlease login again.");
				// Set before the isAdded check, so the flag changes even if the user has already
				// left this screen.
				DetechClass.ClearToken = 9;
				if (!isAdded()) {
					return; // the user has left this screen: there is no keyboard or screen of it to close
				}
				closeKeyBorad();
				// Go back two screens, past the profile screen as well
				activity.onBackPressed();
				activity.onBackPressed();
			}
			
			@Override
			public void onFail(String string) {
				Utility.ShowMsg(activity, string);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==RTools.getId("button_submit_change")){
			startChange();
		}else if(id==RTools.getId("button_change_cancal")){
			// The keyboard is closed before leaving, while getActivity() still points at the
			// attached activity.
			closeKeyBorad();
			getActivity().onBackPressed();
		}
	}
	
	private void closeKeyBorad(){
		InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any window token from this screen's views works here; the old-password field is just one
		// that always exists.
		imm.hideSoftInputFromWindow(extPassOld.getWindowToken(), 0);
	}

}
