/*
 * A screen that takes a typed OTP and resets the account password. It reads the account id, phone,
 * reference code and request identifiers from its arguments, shows the id, phone and reference
 * code, and waits for the OTP. On submit it first registers a reset callback on its
 * ApiRegisterAuthen, then sends the stored identifiers and the typed OTP through
 * Forgot_Password_Reset. Success and failure are both shown only as a message through
 * Utility.ShowMsg, and this class does not change screens. Layouts and view ids are looked up by
 * name at runtime through RTools.
 */
package com.drabevex.authen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.RTools;
import com.drabevex.api.ApiRegisterAuthen;
import com.drabevex.callback.OnCallBackForgot_Password_Reset;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DetechClass;

public class RequestOTP_forGot extends Fragment implements View.OnClickListener {
    private View view;
    private String id_gg;
    private String phone;
    private String refCode;
    private EditText otp_fg;
    private TextView Tsso_id;
    private TextView T_phone;
    private TextView T_refCode;
    private Button cancal;
    private Button submit;
    private String strUID;
    private String strOTP;
    private String strIDX;
    private ApiRegisterAuthen  apiRegisterAuthen;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets a shared static flag in DetechClass to 1 before anything else runs, so other code
        // reading that flag sees it from the moment this view is built.
        DetechClass.ClassRegis_OTP = 1;
        // The fragment must be created with an arguments bundle, because getString is called on it
        // directly; a missing key just yields null.
        Bundle bundle = getArguments();
        id_gg = bundle.getString("id_gg");
        phone = bundle.getString("phone");
        refCode = bundle.getString("refCode");
        strUID = bundle.getString("strUID");
        strOTP = bundle.getString("strOTP");
        strIDX = bundle.getString("strIDX");



        view = inflater.inflate(RTools.getLayout("forgot_password"), container,false);
        apiRegisterAuthen = new ApiRegisterAuthen(getActivity());
        // widget must run before listener and setDataDispay, because both use the view fields that
        // it fills.
        widget();
        listener();
        setDataDispay();
        return view;
    }
    private void widget(){
        otp_fg = view.findViewById(RTools.getId("editText_OTP_fg"));
        Tsso_id = view.findViewById(RTools.getId("textView_idgg"));
        T_phone = view.findViewById(RTools.getId("textView_phonenumber_fg"));
        T_refCode = view.findViewById(RTools.getId("textView_RefCode_fg"));
        submit = view.findViewById(RTools.getId("button_submit_OK_OTP_fg"));
    }
    private void listener(){
        submit.setOnClickListener(this);
    }
    private void setDataDispay(){
        Tsso_id.setText(id_gg);
        // A "+" is always put in front of the stored number, so "66812345678" is shown as
        // "+66812345678".
        T_phone.setText("+"+phone);
        T_refCode.setText(refCode);

    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==RTools.getId("button_submit_OK_OTP_fg")){
            if (!otp_fg.getText().toString().isEmpty()){
                // The callback is registered before the request is sent, so the response reaches
                // this fragment's handlers.
                setOnCallBackForgot_Password_Reset();
                apiRegisterAuthen.Forgot_Password_Reset(strIDX, strUID, phone, refCode, otp_fg.getText().toString());
            }else
                Utility.ShowMsg(getActivity(), "Please enter OTP");
        }
    }
    private void setOnCallBackForgot_Password_Reset() {
        apiRegisterAuthen.setonCallBackForgot_Password_Reset(new OnCallBackForgot_Password_Reset() {

            @Override
            public void onSuccess(String respone) {
                Utility.ShowMsg(getActivity(),respone);
            }

            @Override
            public void onFail(String msgError) {
                Utility.ShowMsg(getActivity(), msgError);
            }
        });
    }
}
