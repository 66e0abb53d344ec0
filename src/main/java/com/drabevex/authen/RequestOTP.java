/*
 * Drives the OTP step of registration. It reads the uid, full phone number and remark from its
 * arguments, requests an OTP as soon as the view is built and again on the resend button, and
 * activates the account with the typed code. The request callback stores the server's uid and
 * reference code, which the activation call then sends, so activation relies on a successful
 * request first. A successful activation closes the activity, clears DetechClass.ClassRegis and
 * starts Authen.
 */
package com.drabevex.authen;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.GetAll.DataProfile_Register_OTP;
import com.drabevex.api.ApiRegisterAuthen;
import com.drabevex.callback.OnCallBackRegister_Active_OTP;
import com.drabevex.callback.OnCallBackRegister_Request_OTP;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

public class RequestOTP extends Fragment implements View.OnClickListener{
	
	private View view;
	private String TAG = "<------------RequestOTP---------------->";
	private ApiRegisterAuthen  apiRegisterAuthen;
	private Button btOTP, btSubmit;
	private TextView txt_phone, txt_refCode;
	private String UID, strRemark, AstrUID, AstrRefCode, AstrOTP, PHONENUMBER;
	private EditText txt_OTP;
	private LinearLayout All_active_otp;

	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  	 	DetechClass.ClassRegis_OTP = 1;
	  	 	// Arguments are read before inflating; the keys match the bundle built by Register's
	  	 	// activation callback.
	  	 	UID = getArguments().getString("UID");
            strRemark = getArguments().getString("strRemark");
            PHONENUMBER = getArguments().getString("PHONENUMBER");
	  	 	view = inflater.inflate(RTools.getLayout("active_otp"), container, false);
	  	 	apiRegisterAuthen = new ApiRegisterAuthen(getActivity());
	  	 	widget();
	  	 	listener();
	  	 	setDataDispay();
	  	 	// The first OTP request is sent as soon as the view is built; the resend button
	  	 	// repeats the same call.
	  	 	reQuesOTP();
		   	return view;
	   }
	   private void widget() {
		   txt_phone = (TextView)view.findViewById(RTools.getId("textView_phonenumber"));
		   txt_refCode = (TextView)view.findViewById(RTools.getId("textView_RefCode"));
		   btOTP = (Button)view.findViewById(RTools.getId("button_submit_otp"));
		   btSubmit = (Button)view.findViewById(RTools.getId("button_submit_OK_OTP"));
		   txt_OTP = (EditText)view.findViewById(RTools.getId("editText_OTP"));
		   All_active_otp = (LinearLayout)view.findViewById(RTools.getId("all_active_otp"));
	}
	   private void listener() {
		   btOTP.setOnClickListener(this);
		   btSubmit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if ( i == RTools.getId("button_submit_otp")){
			reQuesOTP();
		} else if(i == RTools.getId("button_submit_OK_OTP")) {
			activeOTP();
			
		}
	}
	private void activeOTP() {
		setCallBackActiveOTP();
		// AstrUID and AstrRefCode come from the last successful OTP request and are still null
		// before one arrives.
		apiRegisterAuthen.Register_Available_OTP_Active(AstrUID, AstrRefCode, txt_OTP.getText().toString());
	}
	private void setCallBackActiveOTP() {
		apiRegisterAuthen.setOnCallBackRegister_Active_OTP(new OnCallBackRegister_Active_OTP() {
			
			@Override
			public void onSuccess(String respone) {
				Log.d(TAG, respone);
				Utility.ShowMsg(getActivity(), respone);
				// The current activity is finished and a new Authen activity started, with
				// ClassRegis reset to 0 in between.
				getActivity().finish();
				DetechClass.ClassRegis = 0;
				getActivity().startActivity(new Intent(getActivity(),Authen.class));
			}
			
			@Override
			public void onFail(String msgError) {
				Utility.ShowMsg(getActivity(), msgError);
			}
		});
	}
	/**
	 * Shows the phone number the OTP is sent to
	 */
	private void setDataDispay() {
		// PHONENUMBER already carries the country prefix without "+", so "66812345678" is shown as
		// "+66812345678".
		txt_phone.setText("+"+PHONENUMBER);
	}
	
	/**
	 * request for OTP
	 */
	private void reQuesOTP() {
		CallBackreQuesOTP();
		apiRegisterAuthen.Register_Available_apiAuthun_Register_Mobile_Activation_Request(UID, PHONENUMBER, strRemark);
	}
	
	/**
	 * Call Back with the OTP
	 */
	private void CallBackreQuesOTP() {
		apiRegisterAuthen.setOnCallBackRegister_Request_OTP(new OnCallBackRegister_Request_OTP() {
			
			@Override
			public void onSuccess(DataProfile_Register_OTP respone) {
				Log.d(TAG, respone.getrefcode());
				txt_refCode.setText(respone.getrefcode());
				// Each successful request overwrites these values, so activation uses the latest
				// reference code.
				AstrUID = respone.getUid();
				AstrRefCode = respone.getrefcode();
				Log.d(TAG, "AstrOTP : "+ AstrOTP);
			}
			
			@Override
			public void onFail(String msgError) {
				Utility.ShowMsg(getActivity(), msgError);
				
			}
		});
	}

}
