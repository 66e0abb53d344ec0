/*
 * A screen that shows an account passed in its arguments: code name, customer number, user name
 * and an avatar loaded from a URL. The account type chooses extra behaviour. For "@ggpassport" it
 * shows the edit and change-password row. For "@fb" it fetches a profile from profileURL and
 * replaces the shown code name with the returned name. Buttons replace "mainLayout" with
 * EditProFile or ChangePassword on the back stack, or finish the activity.
 */
package com.drabevex.authen;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiAuthen;
import com.drabevex.callback.UserProFileFaceBook;
import com.drabevex.classsetget.UserProFileFacebook;
import com.drabevex.utility.ImageLoader2;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

/**
 * @Class PassAuthen displays the code name, customer number and user name
 * of a user who has logged in or registered
 */
public class PassAuthen extends Fragment implements View.OnClickListener{

	private View roorView = null;
	private Button btnEditProfile, btnChangePassword,btnNextStep;
	private TextView txtcodename, txtuid,txtusername;
	private ImageView picProfile;
	private ApiAuthen apiAuthen;
	private LinearLayout linearLayoutEditandChange;
	private String codeName, uID, userName,avartarURL, accountType, profileURL;
	
	public PassAuthen() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Marks this screen as opened, in preferences and in the shared DetechClass flag.
		Utility.savePreferences(getActivity(), "ClassPassAuthen", "1");
		DetechClass.ClassPassAuthen = 9;
		roorView  = inflater.inflate(RTools.getLayout("layout_pass_authen"), container, false);
		apiAuthen = new ApiAuthen(getActivity());
		// Order matters: getData fills the fields that showView and setView read, and wtdget must
		// find the views before Listenner, showView and setView use them.
		getData();
		wtdget();
		Listenner();
		showView();
		setView();
		return roorView;
	}
	
	private void getData(){
		// Each missing key gives null; accountType must be present, since showView calls
		// equalsIgnoreCase on it.
		codeName = this.getArguments().getString("codeName");
		uID = this.getArguments().getString("uID");
		userName = this.getArguments().getString("userName");
		avartarURL = this.getArguments().getString("avartarURL");
		accountType = this.getArguments().getString("accountType");
		profileURL = this.getArguments().getString("profileURL");
	}
	private void showView(){
		// Case is ignored, so "@GGPassport" also matches; any other type leaves the row and the
		// code name as set elsewhere.
		if(accountType.equalsIgnoreCase("@ggpassport")){
			linearLayoutEditandChange.setVisibility(View.VISIBLE);
		}else if(accountType.equalsIgnoreCase("@fb")){
			setCallBackUserProFileFaceBook();
			// The callback is registered before the request so it can receive the result.
			apiAuthen.getUserProfileFacebook(profileURL);
		}
	}
	
	private void setCallBackUserProFileFaceBook(){
		apiAuthen.setCallBackUserProfileFacebook(new UserProFileFaceBook() {
			
			@Override
			public void onResult(UserProFileFacebook result) {
				// A null result keeps the code name from the arguments. A result that arrives
				// after setView overwrites the text set there.
				if (result != null) {
					txtcodename.setText(result.getName());
				}
			}
		});
	}
	
	private void changePassword(){
		Bundle bundle = new Bundle();
		// Only the user name is passed, which is the single argument ChangePassword reads.
		bundle.putString("userName", userName);
		ChangePassword fragInfo = new ChangePassword();
		fragInfo.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(RTools.getId("mainLayout"), fragInfo);
		// The back-stack entry lets back presses in ChangePassword return to this screen.
		transaction.addToBackStack(null);
		transaction.commit();
		
	}
	
	private void editProfile(){
		// EditProFile is given no arguments.
		EditProFile fragInfo = new EditProFile();
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(RTools.getId("mainLayout"), fragInfo);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	private void wtdget(){
		// Layout button Edit And Change Password
		btnEditProfile = (Button) roorView.findViewById(RTools.getId("button_ediprofile"));
		btnChangePassword = (Button) roorView.findViewById(RTools.getId("button_changepassword"));
		
		// Button next step.
		btnNextStep = (Button) roorView.findViewById(RTools.getId("button_nextstep"));
		
		// TextView show
		txtcodename = (TextView) roorView.findViewById(RTools.getId("textView_codename"));
		txtuid = (TextView) roorView.findViewById(RTools.getId("textView_uid"));
		txtusername = (TextView) roorView.findViewById(RTools.getId("textView_username"));
		// Imageview show.
		picProfile = (ImageView) roorView.findViewById(RTools.getId("imageView_picprofile"));
		
		// layout Linear Layout.
		linearLayoutEditandChange = (LinearLayout) roorView.findViewById(RTools.getId("linear_edit_and_change"));
	}
	private void Listenner(){
		btnEditProfile.setOnClickListener(this);
		btnChangePassword.setOnClickListener(this);
		btnNextStep.setOnClickListener(this);
	}
	
	private void setView(){
		txtcodename.setText(codeName);
		// For example, uID "123" shows "CusNo : 123"; a missing uID shows "CusNo : null".
		txtuid.setText("CusNo : "+uID);
		txtusername.setText(userName);
		// ImageLoader2 receives only the view, so the avatar URL travels in its tag.
		picProfile.setTag(avartarURL);
		new ImageLoader2().execute(picProfile);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==RTools.getId("button_ediprofile")){
			editProfile();
		}else if(id==RTools.getId("button_changepassword")){
			changePassword();
		}else if(id==RTools.getId("button_nextstep")){
			// Ends the whole hosting activity, not just this fragment.
			getActivity().finish();
		}
	}
	
}
