/*
 * Drives a fragment that shows either a registration form or a forgot-password form, chosen by the
 * "regisorforgot" argument, and chains asynchronous ApiRegisterAuthen calls through callbacks. For
 * registration, the submit click checks the username with the server. Its success callback
 * validates the passwords and phone locally, then checks the mobile number, whose success triggers
 * the activation request, whose success opens RequestOTP. For password recovery, one button
 * requests a reset and another checks an already-sent OTP, and both success paths open
 * RequestOTP_forGot. Each request installs its callback on the shared ApiRegisterAuthen just
 * before the call, and countryNumber and strCountryCode, set by the country lookup or the spinner,
 * feed every phone number built here.
 */
package com.drabevex.authen;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.GetAll.DataForgotPassRequest;
import com.drabevex.GetAll.DataForgotPassRequestChecking;
import com.drabevex.GetAll.DataProfile_Register;
import com.drabevex.api.ApiRegisterAuthen;
import com.drabevex.callback.OnCallBackForgot_Password_Request;
import com.drabevex.callback.OnCallBackForgot_Password_Request_Checking;
import com.drabevex.callback.OnCallBackRegister_Checking_Username;
import com.drabevex.callback.OnCallBackRegister_Mobile_Activation_Register;
import com.drabevex.callback.OnCallBackRegister_Mobile_Checking;
import com.drabevex.callback.OnCallBack_GET_COUNTRY;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

import java.util.ArrayList;
import java.util.List;

public class Register extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	private View roorView;
	private  Spinner spinner, spinner_fg;
	private EditText  txt_UserName, txt_phonenumber , txt_pass, txt_passcon, txt_phonenumber_fg, txt_UserName_fg, txt_numcountry, txt_numcountry_fg;
	private TextView txt_info_username, textView_info_username_fg;
	private String TAG = "<----------------Register---------------->" ;
	private Button btn_submit, btn_Already_got_OTP, submit_fg;
	private ApiRegisterAuthen apiRegisterAuthen;
	private LinearLayout lnregis, lnforgot;
	/**
	 * Shared state across callbacks: countryNumber is the dialing prefix without "+", phoneNumber
	 * holds the local part and later the full number, strCountryCode holds the two-letter code or
	 * "Other", and typeDis holds the display mode argument.
	 */
	private String countryNumber, phoneNumber, strCountryCode, typeDis;
	/**
	 * Points at txt_numcountry or txt_numcountry_fg depending on which form is displayed; it is
	 * assigned in CheckingDisplay, so it is null until then.
	 */
	private EditText countryNumberField;
	/**
	 * Spinner labels. This array, countryNumbers and countryCodes are parallel and indexed by
	 * spinner position, so all three must keep the same length and order.
	 */
	private String[] countries = new String[] {
			"Cambodia" ,
			"Thailand" , 
			"Indonesia" ,
			"Laos" , 
			"Malaysia",
			"Myanmar(Burma)",
			"Philippines",
			"Singapore" , 
			"Timor-Leste(East-yimor)",
			"Vietnamese" , 
			"Other"
		};
	/**
	 * Dialing prefixes without the "+". When a form is submitted with "Other" selected, the
	 * "Other" entry is replaced by the typed country number.
	 */
	private String[] countryNumbers = new String[] {
			"855" ,  // camboad
			"66" ,  // thailand
			"62" ,  // indonesia
			"856" , // Laos
			"60" ,  // Malay
			"95" ,  // my
			"63" ,  // phi
			"65" ,  // singapore
			"670" , // easty
			"84" ,  // Vn
			"00"    // other
		};
	/**
	 * Codes are matched against the country lookup response and sent with the activation request;
	 * "Other" is the marker that makes both forms read countryNumberField.
	 */
	private String[] countryCodes = new String[] {
			"KH" ,  // camboad
			"TH" ,  // thailand
			"ID" ,  // indonesia
			"LA" , // Laos
			"MY" ,  // Malay
			"MM" ,  // my
			"PH" ,  // phi
			"SG" ,  // singapore
			"TL" , // easty
			"VN" ,  // Vn
			"Other"    // other
		};
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Static flag raised each time this view is built; RequestOTP lowers it again after a
    	// successful activation.
    	DetechClass.ClassRegis = 1;
        roorView = inflater.inflate( RTools.getLayout( "authen_regis" ),container,false );
        apiRegisterAuthen = new ApiRegisterAuthen(getActivity());
        // Order matters: widgets must be bound before listeners and display setup, and
        // CheckingDisplay must assign countryNumberField before the country callback or a spinner
        // selection writes its hint.
        wtdget();
        Listenner();
        CheckingDisplay();
        getCountry();
        return roorView;
    }
    
    /**
     * Fetches the current country code and preselects it in the spinners
     */
    private void getCountry() {
		// The callback is installed before the request so that the asynchronous response has a
		// receiver.
		setCallBackCountry();
		apiRegisterAuthen.getCountry();
	}
    
    /**
     * Matches the lookup response case-insensitively against countryCodes. On a hit, that index
     * selects the same row in both spinners and loads the prefix and code; for example "th" gives
     * index 1, hint "+66" and countryNumber "66". With no match nothing changes, and the spinner's
     * own selection stays in effect.
     */
    private void setCallBackCountry() {
		apiRegisterAuthen.setCallonCallBack_GET_COUNTRY(new OnCallBack_GET_COUNTRY() {
			
			@Override
			public void onRespone(String respone) {
                Log.d(TAG, respone);
				for (int i = 0; i < countryCodes.length; i++) {
					if (respone.equalsIgnoreCase(countryCodes[i])) {
						spinner.setSelection(i);
						spinner_fg.setSelection(i);
						countryNumberField.setHint("+"+countryNumbers[i]);
						countryNumber = countryNumbers[i];
						strCountryCode = countryCodes[i];
						}
				}
				
			}
		});
	}

	/**
	 * Reads "regisorforgot": "rg" in any case shows the registration panel, and any other value
	 * shows the forgot panel. Only the chosen form's spinner gets the adapter and the selection
	 * listener.
	 */
	private void CheckingDisplay() {
		typeDis = getArguments().getString("regisorforgot");
		if (typeDis.equalsIgnoreCase("rg")) {
			setSpinner(spinner);
			lnregis.setVisibility(View.VISIBLE);
			countryNumberField = txt_numcountry;
		} else {
			setSpinner(spinner_fg);
			lnforgot.setVisibility(View.VISIBLE);
			countryNumberField = txt_numcountry_fg;
		}
	}

	/**
     * Binds the widgets from the layout
     */
    private void wtdget() {
    	lnregis = (LinearLayout) roorView.findViewById(RTools.getId("linear_rg"));
    	lnforgot = (LinearLayout) roorView.findViewById(RTools.getId("linear_fg"));
    	spinner = (Spinner)roorView.findViewById(RTools.getId("spinner"));
    	txt_UserName = (EditText)roorView.findViewById(RTools.getId("editText_Username"));
    	btn_submit = (Button)roorView.findViewById(RTools.getId("button_submit"));
    	txt_info_username = (TextView)roorView.findViewById(RTools.getId("textView_info_username"));
    	txt_numcountry = (EditText)roorView.findViewById(RTools.getId("editText_numcountry")); 
    	txt_phonenumber = (EditText)roorView.findViewById(RTools.getId("editText_phonenumber")); 
    	txt_pass = (EditText)roorView.findViewById(RTools.getId("editText_pass")); 
    	txt_passcon = (EditText)roorView.findViewById(RTools.getId("editText_editText_passcon"));
    	spinner_fg = (Spinner)roorView.findViewById(RTools.getId("spinner_fg"));
    	txt_phonenumber_fg = (EditText)roorView.findViewById(RTools.getId("editText_phonenumber_fg"));
    	txt_UserName_fg = (EditText)roorView.findViewById(RTools.getId("editText_Username_fg"));
    	txt_numcountry_fg = (EditText)roorView.findViewById(RTools.getId("editText_numcountry_fg"));
    	submit_fg = (Button)roorView.findViewById(RTools.getId("button_submit_fg"));
    	btn_Already_got_OTP = (Button)roorView.findViewById(RTools.getId("button_Already_got_OTP"));
    	textView_info_username_fg = (TextView)roorView.findViewById(RTools.getId("textView_info_username_fg"));
    	}
    
    /////////////// To use the Listenner///////
    private void Listenner() {
    	btn_submit.setOnClickListener(this);
    	submit_fg.setOnClickListener(this);
    	btn_Already_got_OTP.setOnClickListener(this);
	}
    
    
    /////////////// Spinner ////////////////
    private void setSpinner(Spinner spinner) {
    	List<String> list = new ArrayList<String>();
        for (int i = 0; i < countries.length; i++) {
			list.add(countries[i]);
		}
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, list);

            // Drop down layout style - list view with radio button
        dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // Selection changes are routed to onItemSelected, which keeps the three country fields in
        // step with the spinner.
        addListenerOnSpinnerItemSelection(spinner);
	}
    public void addListenerOnSpinnerItemSelection(Spinner spinner) {
    	spinner.setOnItemSelectedListener(this);  
	}
    /**
     * Registered before each username check. onSuccess runs the local checks only after the server
     * accepts the username, in this order: matching non-empty passwords, then a phone number, then
     * a typed country number when "Other" is selected.
     */
    private void setCallBack_Available_Username_Checking() {
    	
    	 apiRegisterAuthen.setCallBackRegister_Available_Username_Checking(new OnCallBackRegister_Checking_Username() {
    		
			@Override
			public void onSuccess(String respone) {
				if (txt_pass.getText().toString().equals(txt_passcon.getText().toString()) && !txt_pass.getText().toString().isEmpty() && !txt_passcon.getText().toString().isEmpty()){
					if (!txt_phonenumber.getText().toString().isEmpty()) {
						if (strCountryCode.equalsIgnoreCase("Other") && countryNumberField.getText().toString().isEmpty()) {
							txt_info_username.setVisibility(View.VISIBLE);
							txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
							txt_info_username.setText("Please enter number County");
						} else {
							if (strCountryCode.equalsIgnoreCase("Other")) {
								String enteredNumber = countryNumberField.getText().toString();
								// The field is known to be non-empty here, so taking its first
								// character is in range. A leading "+" is dropped, so "+95"
								// becomes "95".
								if (enteredNumber.substring(0, 1).equalsIgnoreCase("+")) {
									countryNumber = enteredNumber.substring(1);
								} else {
									countryNumber = countryNumberField.getText().toString();
									}
								}
							phoneNumber = txt_phonenumber.getText().toString();
							// The phone field was checked non-empty above. A single leading zero
							// is stripped before joining, so prefix "66" and "0812345678" give
							// "66812345678". phoneNumber keeps only the local part until the
							// activation step.
							if (phoneNumber.substring(0,1).equalsIgnoreCase("0")) {
								phoneNumber = phoneNumber.substring(1);
							}
							MobileNumberChecking(countryNumber+phoneNumber);
						}
					} else {
						txt_info_username.setVisibility(View.VISIBLE);
						txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
						txt_info_username.setText("Please enter your phone number");
					}
				} else {
					// Reached when the passwords differ or either one is empty. Only both empty
					// gets the password prompt; a single empty field is reported as a mismatch.
					if (txt_pass.getText().toString().isEmpty() && txt_passcon.getText().toString().isEmpty()) {
						txt_info_username.setVisibility(View.VISIBLE);
						txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
						txt_info_username.setText("Please enter your password");
					} else {
						txt_info_username.setVisibility(View.VISIBLE);
						txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
						txt_info_username.setText("Password not match");
					}
				}
			}
			
			
			@Override
			public void onFail(String msgError) {
				txt_info_username.setVisibility(View.VISIBLE);
				txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
				txt_info_username.setText(msgError);
				
			}
		});
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes all three parallel arrays. Choosing "Other" sets countryNumber to "00"
		// until a submit reads the typed value.
		countryNumberField.setHint("+"+countryNumbers[position]);
		countryNumber = countryNumbers[position];
		strCountryCode = countryCodes[position];
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	///////////// Listenner to checking the validation ////////
	@Override
	public void onClick(View v) {
			// Ids are compared against RTools.getId lookups by name. Only the username check
			// starts here; the rest of registration continues from its callback.
			if(v.getId() == RTools.getId("button_submit")) {
				setCallBack_Available_Username_Checking();
				apiRegisterAuthen.Register_Available_Username_Checking(txt_UserName.getText().toString());
			} else if (v.getId() == RTools.getId("button_submit_fg")) {
				Forgot_Password_Request();
			} else if (v.getId() == RTools.getId("button_Already_got_OTP")) {
				Forgot_Password_Request_Checking();
		} 
	}
		/**
		 * Sends the username and number without the form checks, using countryNumber as it
		 * currently stands. startsWith copes with an empty phone field; for example "66" and
		 * "0812" give "66812".
		 */
		private void Forgot_Password_Request_Checking() {
			setCallBackForgot_Password_Request_Checking();
			String phone = txt_phonenumber_fg.getText().toString();
			apiRegisterAuthen.Forgot_Password_Reset_Checking(txt_UserName_fg.getText().toString(), countryNumber+(phone.startsWith("0") ? phone.substring(1) : phone));	
	}

		/**
		 * On success, the server's username, mobile number, reference code, uid, OTP and idx go to
		 * RequestOTP_forGot under the same keys as the reset request path. Errors appear only as a
		 * message.
		 */
		private void setCallBackForgot_Password_Request_Checking() {
			apiRegisterAuthen.setonCallBackForgot_Password_Request_Checking(new OnCallBackForgot_Password_Request_Checking() {
			
			@Override
			public void onSuccess(DataForgotPassRequestChecking respone) {
				Log.d(TAG, respone.getUserNames());
			        
				Bundle bundle = new Bundle();
                bundle.putString("id_gg", respone.getUserNames());
                bundle.putString("phone", respone.getMobileno());
                bundle.putString("refCode", respone.getRefcode());
                bundle.putString("strUID", respone.getUid());
                bundle.putString("strOTP", respone.getOtp());
                bundle.putString("strIDX", respone.getIdx());
                
                RequestOTP_forGot fragInfo = new RequestOTP_forGot();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                fragInfo.setArguments(bundle);
                transaction.replace(RTools.getId( "mainLayout" ), fragInfo);
                // Added to the back stack so that Back returns to this form.
                transaction.addToBackStack(null);
                transaction.commit();
			}
			
			@Override
			public void onFail(String msgError) {
				Utility.ShowMsg(getActivity(),msgError);
				
			}
		});
		
	}

		/**
		 * Validates in order: a username is present, the phone is longer than three characters,
		 * then a typed country number when "Other" is selected. The first failure is shown in
		 * textView_info_username_fg and stops the request.
		 */
		private void Forgot_Password_Request() {
			if (!txt_UserName_fg.getText().toString().isEmpty()) {
				if (!txt_phonenumber_fg.getText().toString().isEmpty() && txt_phonenumber_fg.getText().toString().length() > 3) {
					if (strCountryCode.equalsIgnoreCase("Other") && countryNumberField.getText().toString().isEmpty()) {
						textView_info_username_fg.setVisibility(View.VISIBLE);
						textView_info_username_fg.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
						textView_info_username_fg.setText("Please enter number County");
					} else {
						if (strCountryCode.equalsIgnoreCase("Other")) {
							String enteredNumber = countryNumberField.getText().toString();
							if (enteredNumber.substring(0, 1).equalsIgnoreCase("+")) {
								countryNumber = enteredNumber.substring(1);
							} else {
								countryNumber = countryNumberField.getText().toString();
								}
							}
						// The length check above guarantees a first character. The leading zero is
						// stripped and the number joined to countryNumber, as in the registration
						// path.
						phoneNumber = txt_phonenumber_fg.getText().toString();
						if (phoneNumber.substring(0,1).equalsIgnoreCase("0")) {
								phoneNumber = phoneNumber.substring(1);
						}
						setCallBackForgot_Password_Request();
						apiRegisterAuthen.Forgot_Password_Request(txt_UserName_fg.getText().toString(), (countryNumber+phoneNumber));
					}
				} else {
					textView_info_username_fg.setVisibility(View.VISIBLE);
					textView_info_username_fg.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
					textView_info_username_fg.setText("Please enter your phone number");
				}
			} else {
				textView_info_username_fg.setVisibility(View.VISIBLE);
				textView_info_username_fg.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
				textView_info_username_fg.setText("Please enter UserName");
			}
		}
		/**
		 * Success navigates to RequestOTP_forGot with the same bundle keys as the OTP checking
		 * path; failure is shown both inline and as a message.
		 */
		private void setCallBackForgot_Password_Request() {
		apiRegisterAuthen.setOnCallBackonForgot_Password_Request(new OnCallBackForgot_Password_Request() {
			
			@Override
			public void onSuccess(DataForgotPassRequest respone) {
				Log.d(TAG, respone.getUserNames());
			        
				Bundle bundle = new Bundle();
                bundle.putString("id_gg", respone.getUserNames());
                bundle.putString("phone", respone.getMobileno());
                bundle.putString("refCode", respone.getRefcode());
                bundle.putString("strUID", respone.getUid());
                bundle.putString("strOTP", respone.getOtp());
                bundle.putString("strIDX", respone.getIdx());
                
                RequestOTP_forGot fragInfo = new RequestOTP_forGot();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                fragInfo.setArguments(bundle);
                transaction.replace(RTools.getId( "mainLayout" ), fragInfo);
                transaction.addToBackStack(null);
                transaction.commit();
			}
			
			@Override
			public void onFail(String msgError) {
			        textView_info_username_fg.setVisibility(View.VISIBLE);
			        textView_info_username_fg.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
			        textView_info_username_fg.setText(msgError);
			        Utility.ShowMsg(getActivity(),msgError);  
			}
		});
	}
    
    /////////// To use the Checking onCallback Next View By Phone Number /////
	private void MobileNumberChecking(String mobilePhone) {
    	// The argument is the full prefix plus local part, but the phoneNumber field still holds
    	// only the local part for the next step.
    	setCallBackRegister_MobileNumberChecking();
    	apiRegisterAuthen.Available_Mobile_Number_Checking(mobilePhone);
    }
	private void setCallBackRegister_MobileNumberChecking() {
		apiRegisterAuthen.setCallBackRegister_Mobile_Checking(new OnCallBackRegister_Mobile_Checking() {
			
			@Override
			public void onSuccess(String respone) {
				// Only an accepted number moves on to the activation request.
				Register_Available_Mobile_Activation_Register();
				Log.d(TAG, respone);
			}
			
			@Override
			public void onFail(String msgError) {
				txt_info_username.setText(msgError);
				txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
				txt_info_username.setVisibility(View.VISIBLE);
			}
		});
	}
	private void Register_Available_Mobile_Activation_Register() {
		// phoneNumber becomes the full number here, for example "66" + "812345678". It is kept in
		// the field because the activation callback passes it on to RequestOTP.
		phoneNumber = countryNumber+phoneNumber;
		Log.d(TAG, "sssssssssssssssssss");
		Log.d(TAG, phoneNumber);
		setCallBackRegister_Mobile_Activation_Register();
		// strCountryCode is sent as the country code, so "Other" is sent literally when that row
		// is chosen.
		apiRegisterAuthen.Register_Available_Mobile_Activation_Register(txt_UserName.getText().toString(), txt_pass.getText().toString(), phoneNumber, strCountryCode);
		
	}
	/**
	 * On success, RequestOTP receives the uid, the full number and the remark under the keys it
	 * reads in onCreateView. The back stack entry lets Back return to this form.
	 */
	private void setCallBackRegister_Mobile_Activation_Register() {
		apiRegisterAuthen.setCallBackRegister_Mobile_Activation_Register(new OnCallBackRegister_Mobile_Activation_Register() {
			
			@Override
			public void onSuccess(DataProfile_Register respone) {
				Bundle bundle = new Bundle();
                bundle.putString("UID", respone.getUid());
                bundle.putString("PHONENUMBER", phoneNumber);
                bundle.putString("strRemark", respone.getRemark());
                
                RequestOTP fragInfo = new RequestOTP();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                fragInfo.setArguments(bundle);
                transaction.replace(RTools.getId( "mainLayout" ), fragInfo);
                transaction.addToBackStack(null);
                transaction.commit();
				Log.d(TAG, respone.getUid());
				Log.d(TAG, respone.getUserNames());
			}
			
			@Override
			public void onFail(String msgError) {
				Log.d(TAG, msgError);
				txt_info_username.setText(msgError);
				txt_info_username.setTextColor(getResources().getColor(RTools.getColor("orangered2")));
				txt_info_username.setVisibility(View.VISIBLE);
			}
		});
	}
	
}
