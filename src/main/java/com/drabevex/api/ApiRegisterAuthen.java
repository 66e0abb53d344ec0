/*
 * Wraps registration, mobile OTP activation, forgot-password and country lookups behind one
 * object, whose results arrive asynchronously through the inner CallBack listener given to
 * ApiFunction. Simple checks go straight to ApiFunction. The activation and password flows run as
 * a chain: the public method records checkType and its arguments in fields and asks for the server
 * time; the time response asks for the IP address; the IP response sends the real request using
 * the stored fields. Each final response is parsed from JSON and handed to the listener registered
 * through the matching setter.
 */
package com.drabevex.api;

import android.content.Context;
import android.util.Log;

import com.drabevex.GetAll.DataForgotPassRequest;
import com.drabevex.GetAll.DataForgotPassRequestChecking;
import com.drabevex.GetAll.DataProfile_Register;
import com.drabevex.GetAll.DataProfile_Register_OTP;
import com.drabevex.callback.OnCallBackForgot_Password_Request;
import com.drabevex.callback.OnCallBackForgot_Password_Request_Checking;
import com.drabevex.callback.OnCallBackForgot_Password_Reset;
import com.drabevex.callback.OnCallBackRegister_Active_OTP;
import com.drabevex.callback.OnCallBackRegister_Checking_Username;
import com.drabevex.callback.OnCallBackRegister_Mobile_Activation_Register;
import com.drabevex.callback.OnCallBackRegister_Mobile_Checking;
import com.drabevex.callback.OnCallBackRegister_Request_OTP;
import com.drabevex.callback.OnCallBack_GET_COUNTRY;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.Utility;
import com.drabevex.variable.CheckTypeMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRegisterAuthen {

    /**
     * Names which chained flow is in progress; getUnixTime, getIPAddress and CallBack.onFail read
     * it to decide where a time or IP result belongs. It holds one value, so starting a second
     * chained flow before the first finishes sends the first flow's pending time and IP responses
     * into the second one.
     */
    int checkType;
    private String TAG = "<--------------ApiRegisterAuthen--------------------->";
    private ApiFunction apiFunction;
    private Context mContext;
    private OnCallBackRegister_Checking_Username onCallBackRegister_checking_username;
    private OnCallBackRegister_Mobile_Activation_Register onCallBackRegister_Mobile_Activation_Register;
    private OnCallBackRegister_Mobile_Checking onCallBackRegister_Mobile_Checking;
    private OnCallBackRegister_Request_OTP onCallBackRegister_Request_OTP;
    private OnCallBackRegister_Active_OTP onCallBackRegister_Active_OTP;
    private OnCallBackForgot_Password_Request onCallBackForgot_Password_Request;
    private OnCallBackForgot_Password_Reset onCallBackForgot_Password_Reset;
    private OnCallBackForgot_Password_Request_Checking onCallBackForgot_Password_Request_Checking;
    private OnCallBack_GET_COUNTRY onCallBack_GET_COUNTRY;
    /**
     * Request arguments kept between the chained steps. userName and mobilePhone are shared by the
     * activation-register and forgot-password-request flows, and strUID and strMobileNo by the
     * activation-request, reset and reset-checking flows, so each call overwrites what an earlier
     * flow stored.
     */
    private String userName;
    private String pass;
    private String mobilePhone;
    private String strCountryCode;
    private String strUID;
    private String strOTP;
    private String strMobileNo;
    private String strRefCode;
    private String AstrUID;
    private String AstrRefCode;
    private String AstrOTP;
    private String strIDX;
    /**
     * Latest server time and client IP from the chain; they are never cleared, and the
     * reset-checking flow updates only unixTime.
     */
    private String unixTime;
    private String ipAddress;
    private String strUsername;

    /**
     * ApiFunction reports every request's outcome to this object's CallBack, and the context is
     * also used to show failure messages.
     */
    public ApiRegisterAuthen(Context mcontext) {
        this.mContext = mcontext;
        apiFunction = new ApiFunction(new CallBack(), mContext);
    }

    /**
     * Second step of a chained flow, run when the time request succeeds. Every flow stores the
     * parsed time and then asks for the IP address, except reset-checking, which sends its request
     * at once with only the time. If checkType matches none of these flows, the response is
     * ignored and the chain stops here.
     */
    private void getUnixTime(String response) {
        if (checkType == CheckTypeMethod.check_type_Mobile_Activation_Register) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == CheckTypeMethod.check_type_Mobile_Activation_Request) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == CheckTypeMethod.check_type_Mobile_Activation_OTP) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == CheckTypeMethod.check_type_Forgot_Password_Request) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == CheckTypeMethod.check_type_Forgot_Password_Reset) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == CheckTypeMethod.check_type_Forgot_Password_Reset_Checking) {
            // Example: Forgot_Password_Reset_Checking(name, mobile) sets checkType, the time
            // response lands here, and Forgot_Password_Checking goes out with the stored name,
            // mobile and the new time, with no IP lookup.
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.Forgot_Password_Checking(strUsername, strMobileNo, unixTime);
        }
    }

    /**
     * Third step, run when the IP request succeeds: sends the request of the flow named by
     * checkType, built from the fields its public method stored and the time saved in the previous
     * step. Reset-checking has no branch because that flow never asks for an IP.
     */
    private void getIPAddress(String response) {
        if (checkType == CheckTypeMethod.check_type_Mobile_Activation_Register) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.Register_Available_Mobile_Activation_Register(userName, pass, mobilePhone, strCountryCode, ipAddress, unixTime);
        } else if (checkType == CheckTypeMethod.check_type_Mobile_Activation_Request) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.Register_Available_apiAuthun_Register_Mobile_Activation_Request(strUID, strMobileNo, ipAddress, unixTime);
        } else if (checkType == CheckTypeMethod.check_type_Mobile_Activation_OTP) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.Register_Available_OTP_Active(AstrUID, AstrRefCode, AstrOTP, ipAddress, unixTime);
        } else if (checkType == CheckTypeMethod.check_type_Forgot_Password_Request) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.Forgot_Password_Request(userName, mobilePhone, ipAddress, unixTime);
        } else if (checkType == CheckTypeMethod.check_type_Forgot_Password_Reset) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.Forgot_Password_Reset(strIDX, strUID, strMobileNo, strRefCode, strOTP, ipAddress, unixTime);
        }
    }

    /**
     * Starts the account-registration chain; the result reaches the Mobile_Activation_Register
     * listener only after the time, IP and register requests all complete.
     */
    public void Register_Available_Mobile_Activation_Register(String userName, String pass, String mobilePhone, String strCountryCode) {
        checkType = CheckTypeMethod.check_type_Mobile_Activation_Register;
        this.userName = userName;
        this.pass = pass;
        this.mobilePhone = mobilePhone;
        this.strCountryCode = strCountryCode;
        apiFunction.getUnixTime();
    }

    /**
     * Starts the OTP-activation chain; its arguments go into their own A-prefixed fields, so they
     * are not overwritten by the forgot-password flows that share strUID and strOTP-style fields.
     */
    public void Register_Available_OTP_Active(String AstrUID, String AstrRefCode, String AstrOTP) {
        checkType = CheckTypeMethod.check_type_Mobile_Activation_OTP;
        this.AstrUID = AstrUID;
        this.AstrRefCode = AstrRefCode;
        this.AstrOTP = AstrOTP;
        apiFunction.getUnixTime();
    }


    /**
     * Direct request with no time or IP step and no change to checkType, so it can run while a
     * chained flow is pending.
     */
    public void Register_Available_Username_Checking(String username) {
        apiFunction.Register_Available_Username_Checking(username);
    }

    /**
     * Same direct pattern as the username check; the reply is parsed by
     * ResponseREGISTER_Mobile_Number_Checking.
     */
    public void Available_Mobile_Number_Checking(String mobile) {
        apiFunction.Available_Mobile_Number_Checking(mobile);
    }

    /**
     * Starts the chain that asks for an OTP; the uid and mobile number are stored for the IP step,
     * and the result reaches the Request_OTP listener.
     */
    public void Register_Available_apiAuthun_Register_Mobile_Activation_Request(String strUID, String strMobileNo, String strRemark) {
        checkType = CheckTypeMethod.check_type_Mobile_Activation_Request;
        this.strUID = strUID;
        this.strMobileNo = strMobileNo;
        apiFunction.getUnixTime();
    }

    /**
     * Starts the forgot-password chain; on success the listener receives a DataForgotPassRequest
     * holding idx, uid, username, refcode, otp and mobileno.
     */
    public void Forgot_Password_Request(String userName, String mobilePhone) {
        checkType = CheckTypeMethod.check_type_Forgot_Password_Request;
        this.userName = userName;
        this.mobilePhone = mobilePhone;
        apiFunction.getUnixTime();
    }

    /**
     * Starts the reset chain with the same idx, uid, mobile number, reference code and OTP fields
     * that the forgot-password request handler puts into DataForgotPassRequest.
     */
    public void Forgot_Password_Reset(String strIDX, String strUID, String strMobileNo, String strRefCode, String strOTP) {
        checkType = CheckTypeMethod.check_type_Forgot_Password_Reset;
        this.strIDX = strIDX;
        this.strUID = strUID;
        this.strMobileNo = strMobileNo;
        this.strRefCode = strRefCode;
        this.strOTP = strOTP;
        apiFunction.getUnixTime();
    }

    /**
     * Starts the reset-checking chain, the only chain that skips the IP step (see getUnixTime).
     */
    public void Forgot_Password_Reset_Checking(String strUsername, String strMobileNo) {
        checkType = CheckTypeMethod.check_type_Forgot_Password_Reset_Checking;
        this.strUsername = strUsername;
        this.strMobileNo = strMobileNo;
        apiFunction.getUnixTime();
    }

    /**
     * Direct request; its result reaches the listener set by setCallonCallBack_GET_COUNTRY.
     */
    public void getCountry() {
        apiFunction.getCountry();
    }

    /**
     * Expects {"response":{"result","remark"},"data":{"isvalid","message"}}. Both result and
     * isvalid are compared with "true" ignoring case, and any other value counts as failure. A
     * true result with a false isvalid fails with the server's message, a false result fails with
     * response.remark, and a missing key or malformed body fails with the JSONException message.
     */
    private void ResponseREGISTER_AVAILABLE_USERNAME_CHECKING(int requestCode, String response) {
        Log.d(TAG + " : " + requestCode, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            Log.d(TAG + " : cccc  ", result);
            if (result.equalsIgnoreCase("true")) {
                String isvalid = jsonObject.getJSONObject("data").getString("isvalid");
                String message = jsonObject.getJSONObject("data").getString("message");
                Log.d(TAG + " : isvalid  ", isvalid);
                if (isvalid.equalsIgnoreCase("true")) {
                    Log.d(TAG, message);
                    onCallBackRegister_checking_username.onSuccess(message);
                } else {
                    onCallBackRegister_checking_username.onFail(message);
                }
            } else {
                onCallBackRegister_checking_username.onFail(jsonObject.getJSONObject("response").getString("remark"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackRegister_checking_username.onFail(e.getMessage());
        }
    }

    /**
     * Unlike the check handlers, data here is an array and only its first element is read. remark
     * is read before the branch, so a reply missing it fails through the catch even when result is
     * true. On success uid, username and remark go into DataProfile_Register.
     */
    private void ResponseREGISTER_Mobile_Activation_Register(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            String remark = jsonObject.getJSONObject("response").getString("remark");

            Log.d(TAG + " : cccc  ", result);
            if (result.equalsIgnoreCase("true")) {
                // An empty data array throws JSONException here, which turns the reply into
                // onFail.
                JSONObject json_data = jsonObject.getJSONArray("data").getJSONObject(0);
                String uid = json_data.getString("uid");
                String username = json_data.getString("username");

                Log.d(TAG + " : isvalid  ", remark);
                Log.d(TAG, uid);
                Log.d(TAG, username);

                DataProfile_Register dataProfile_Register = new DataProfile_Register(uid, username, remark);
                onCallBackRegister_Mobile_Activation_Register.onSuccess(dataProfile_Register);
            } else {
                onCallBackRegister_Mobile_Activation_Register.onFail(remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackRegister_Mobile_Activation_Register.onFail(e.getMessage());
        }
    }

    /**
     * Same shape and rules as the username check, reporting to the mobile-check listener.
     */
    private void ResponseREGISTER_Mobile_Number_Checking(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            Log.d(TAG + " : cccc  ", result);
            if (result.equalsIgnoreCase("true")) {
                String isvalid = jsonObject.getJSONObject("data").getString("isvalid");
                String message = jsonObject.getJSONObject("data").getString("message");
                Log.d(TAG + " : isvalid  ", isvalid);
                if (isvalid.equalsIgnoreCase("true")) {
                    Log.d(TAG, message);
                    onCallBackRegister_Mobile_Checking.onSuccess(message);
                } else {
                    onCallBackRegister_Mobile_Checking.onFail(message);
                }
            } else {
                onCallBackRegister_Mobile_Checking.onFail(jsonObject.getJSONObject("response").getString("remark"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackRegister_Mobile_Checking.onFail(e.getMessage());
        }
    }

    /**
     * Reads uid, refcode, otp, messageid and destination from the first data element; every key
     * must be present, since a missing one throws and turns the reply into onFail even when result
     * is true.
     */
    private void ResponseMobile_Activation_RequestOTP(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            String remark = jsonObject.getJSONObject("response").getString("remark");
            Log.d(TAG + " : cccc  ", result);

            if (result.equalsIgnoreCase("true")) {

                JSONObject json_data = jsonObject.getJSONArray("data").getJSONObject(0);

                String uid = json_data.getString("uid");
                String refcode = json_data.getString("refcode");
                String otp = json_data.getString("otp");
                String messageid = json_data.getString("messageid");
                String destination = json_data.getString("destination");

                Log.d(TAG + " : isvalid  ", remark);
                Log.d(TAG, uid);

                DataProfile_Register_OTP dataProfile_Register_OTP = new DataProfile_Register_OTP(uid, refcode, otp, messageid, destination);
                onCallBackRegister_Request_OTP.onSuccess(dataProfile_Register_OTP);
            } else {
                onCallBackRegister_Request_OTP.onFail(remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackRegister_Request_OTP.onFail(e.getMessage());
        }
    }

    /**
     * Only response.result decides the outcome. data[0].uid is read and logged, so a missing uid
     * still turns a true result into onFail, and the value passed on success is remark.
     */
    private void ResponseMobile_Activation_OTP(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            String remark = jsonObject.getJSONObject("response").getString("remark");
            Log.d(TAG + " : cccc  ", result);

            if (result.equalsIgnoreCase("true")) {
                JSONObject json_data = jsonObject.getJSONArray("data").getJSONObject(0);
                String uid = json_data.getString("uid");

                Log.d(TAG + " : isvalid  ", remark);
                Log.d(TAG, uid);

                onCallBackRegister_Active_OTP.onSuccess(remark);
            } else {
                onCallBackRegister_Active_OTP.onFail(remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackRegister_Active_OTP.onFail(e.getMessage());
        }
    }

    /**
     * Builds DataForgotPassRequest from data[0]; the constructor order idx, uid, username,
     * refcode, otp, mobileno differs from the order the keys are read.
     */
    private void ResponseMobile_Forgot_Password_Request(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            String remark = jsonObject.getJSONObject("response").getString("remark");
            Log.d(TAG + " : cccc  ", result);

            if (result.equalsIgnoreCase("true")) {
                JSONObject json_data = jsonObject.getJSONArray("data").getJSONObject(0);
                String idx = json_data.getString("idx");
                String uid = json_data.getString("uid");
                String refcode = json_data.getString("refcode");
                String otp = json_data.getString("otp");
                String mobileno = json_data.getString("mobileno");
                String username = json_data.getString("username");

                Log.d(TAG + " : isvalid  ", remark);
                Log.d(TAG, uid);

                DataForgotPassRequest dataForgotPassRequest = new DataForgotPassRequest(idx, uid, username, refcode, otp, mobileno);

                onCallBackForgot_Password_Request.onSuccess(dataForgotPassRequest);
            } else {
                onCallBackForgot_Password_Request.onFail(remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackForgot_Password_Request.onFail(e.getMessage());
        }
    }

    /**
     * Same parsing as the forgot-password request, but wraps the fields in
     * DataForgotPassRequestChecking and reports to the checking listener; it handles
     * REQUEST_CODE_Forgot_Password_Reset_Checking.
     */
    private void ResponseMobile_Forgot_Password_Request_Checking(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            String remark = jsonObject.getJSONObject("response").getString("remark");
            Log.d(TAG + " : cccc  ", result);

            if (result.equalsIgnoreCase("true")) {
                JSONObject json_data = jsonObject.getJSONArray("data").getJSONObject(0);
                String idx = json_data.getString("idx");
                String uid = json_data.getString("uid");
                String refcode = json_data.getString("refcode");
                String otp = json_data.getString("otp");
                String mobileno = json_data.getString("mobileno");
                String username = json_data.getString("username");

                Log.d(TAG + " : isvalid  ", remark);
                Log.d(TAG, uid);

                DataForgotPassRequestChecking dataForgotPassRequestChecking = new DataForgotPassRequestChecking(idx, uid, username, refcode, otp, mobileno);

                onCallBackForgot_Password_Request_Checking.onSuccess(dataForgotPassRequestChecking);
            } else {
                onCallBackForgot_Password_Request_Checking.onFail(remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackForgot_Password_Request_Checking.onFail(e.getMessage());
        }
    }

    /**
     * Only response.result and remark are read; remark is passed on for both success and failure.
     */
    private void ResponseMobile_Forgot_Password_Reset(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getJSONObject("response").getString("result");
            String remark = jsonObject.getJSONObject("response").getString("remark");
            Log.d(TAG + " : cccc  ", result);

            if (result.equalsIgnoreCase("true")) {
                onCallBackForgot_Password_Reset.onSuccess(remark);
            } else {
                onCallBackForgot_Password_Reset.onFail(remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBackForgot_Password_Reset.onFail(e.getMessage());
        }
    }

    /**
     * This reply has no response wrapper: ISO_2_Letter is read at the top level. A missing key or
     * bad JSON reports an empty string through onRespone rather than a failure.
     */
    private void Response_Get_Country(int requestCode, String response) {
        Log.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            String ISO_2_Letter = jsonObject.getString("ISO_2_Letter");
            Log.d(TAG + " : cccc  ", ISO_2_Letter);

            onCallBack_GET_COUNTRY.onRespone(ISO_2_Letter);
        } catch (JSONException e) {
            e.printStackTrace();
            onCallBack_GET_COUNTRY.onRespone("");
        }
    }


    /**
     * Listener setters. Each handler calls its listener with no null check, so the setter for a
     * flow must run before that flow's request starts.
     */
    public void setCallonCallBack_GET_COUNTRY(OnCallBack_GET_COUNTRY onCallBack_GET_COUNTRY) {
        this.onCallBack_GET_COUNTRY = onCallBack_GET_COUNTRY;
    }

    public void setCallBackRegister_Available_Username_Checking(OnCallBackRegister_Checking_Username onCallBackRegister_checking_username) {
        this.onCallBackRegister_checking_username = onCallBackRegister_checking_username;
    }

    public void setCallBackRegister_Mobile_Activation_Register(OnCallBackRegister_Mobile_Activation_Register onCallBackRegister_Mobile_Activation_Register) {
        this.onCallBackRegister_Mobile_Activation_Register = onCallBackRegister_Mobile_Activation_Register;
    }

    public void setCallBackRegister_Mobile_Checking(OnCallBackRegister_Mobile_Checking onCallBackRegister_Mobile_Checking) {
        this.onCallBackRegister_Mobile_Checking = onCallBackRegister_Mobile_Checking;
    }

    public void setOnCallBackRegister_Request_OTP(OnCallBackRegister_Request_OTP onCallBackRegister_Request_OTP) {
        this.onCallBackRegister_Request_OTP = onCallBackRegister_Request_OTP;
    }

    public void setOnCallBackRegister_Active_OTP(OnCallBackRegister_Active_OTP onCallBackRegister_Active_OTP) {
        this.onCallBackRegister_Active_OTP = onCallBackRegister_Active_OTP;
    }

    public void setOnCallBackonForgot_Password_Request(OnCallBackForgot_Password_Request onCallBackForgot_Password_Request) {
        this.onCallBackForgot_Password_Request = onCallBackForgot_Password_Request;
    }

    public void setonCallBackForgot_Password_Request_Checking(OnCallBackForgot_Password_Request_Checking onCallBackForgot_Password_Request_Checking) {
        this.onCallBackForgot_Password_Request_Checking = onCallBackForgot_Password_Request_Checking;
    }

    public void setonCallBackForgot_Password_Reset(OnCallBackForgot_Password_Reset onCallBackForgot_Password_Reset) {
        this.onCallBackForgot_Password_Reset = onCallBackForgot_Password_Reset;
    }

    // Dispatches API results to the matching handler by request code
    private class CallBack implements OnConnectAPIListener {

        /**
         * Routes each successful reply by request code: the time and IP codes advance the chained
         * flow, and every other code goes to its parser. A code not listed is dropped.
         */
        @Override
        public void onSuccess(int requestCode, String response) {
            if (requestCode == RequestCode.REQUEST_CODE_REGISTER_AVAILABLE_USERNAME_CHECKING) {
                ResponseREGISTER_AVAILABLE_USERNAME_CHECKING(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME) {
                getUnixTime(response);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS) {
                getIPAddress(response);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Mobile_Activation_Register) {
                ResponseREGISTER_Mobile_Activation_Register(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Available_Mobile_Number_Checking) {
                ResponseREGISTER_Mobile_Number_Checking(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Mobile_Activation_Request) {
                ResponseMobile_Activation_RequestOTP(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Mobile_OTP_Activation) {
                ResponseMobile_Activation_OTP(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_Forgot_Password_Request) {
                ResponseMobile_Forgot_Password_Request(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_Forgot_Password_Reset) {
                ResponseMobile_Forgot_Password_Reset(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_Forgot_Password_Reset_Checking) {
                ResponseMobile_Forgot_Password_Request_Checking(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_COUNTRY) {
                Response_Get_Country(requestCode, response);
            }
        }

        /**
         * Shows every failure to the user, then reports it to at most one listener. Direct request
         * codes map to their own listener. Time and IP failures have no flow of their own, so they
         * go to the listener of the flow that checkType names. A failed country lookup only shows
         * the message and reaches no listener.
         */
        @Override
        public void onFail(int requestCode, String msgError) {
            Utility.ShowMsg(mContext, "requestCode : " + requestCode + " msgError : " + msgError);
            // A failed time or IP step belongs to the flow that checkType names
            boolean chain = requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME || requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS;
            if (requestCode == RequestCode.REQUEST_CODE_REGISTER_AVAILABLE_USERNAME_CHECKING) {
                onCallBackRegister_checking_username.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Available_Mobile_Number_Checking) {
                onCallBackRegister_Mobile_Checking.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Mobile_Activation_Register || chain && checkType == CheckTypeMethod.check_type_Mobile_Activation_Register) {
                onCallBackRegister_Mobile_Activation_Register.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Mobile_Activation_Request || chain && checkType == CheckTypeMethod.check_type_Mobile_Activation_Request) {
                onCallBackRegister_Request_OTP.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_REGISTER_Mobile_OTP_Activation || chain && checkType == CheckTypeMethod.check_type_Mobile_Activation_OTP) {
                onCallBackRegister_Active_OTP.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_Forgot_Password_Request || chain && checkType == CheckTypeMethod.check_type_Forgot_Password_Request) {
                onCallBackForgot_Password_Request.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_Forgot_Password_Reset || chain && checkType == CheckTypeMethod.check_type_Forgot_Password_Reset) {
                onCallBackForgot_Password_Reset.onFail(msgError);
            } else if (requestCode == RequestCode.REQUEST_CODE_Forgot_Password_Reset_Checking || chain && checkType == CheckTypeMethod.check_type_Forgot_Password_Reset_Checking) {
                onCallBackForgot_Password_Request_Checking.onFail(msgError);
            }
        }

    }
}
