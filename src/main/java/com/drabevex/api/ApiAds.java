/*
 * Gets the URL of a full-screen ad by chaining four asynchronous requests through one ApiFunction
 * and passing the outcome to a CallBackScreenAds. getFullScreenAds starts the chain. Each success
 * in the inner CallBack stores one value, first the unix time and then the IP address, and fires
 * the next request. The country response then triggers the ad request using both stored values.
 * Failures, negative results and unparsable replies are reported as (false, "no").
 */
package com.drabevex.api;

import android.content.Context;

import com.drabevex.callback.CallBackScreenAds;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.Utility;
import com.drabevex.variable.CheckTypeMethod;
import com.drabevex.variable.TDPGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiAds {
    private String TAG = "<--------------ApiAds--------------------->";
    /**
     * Set by getFullScreenAds; the unix-time and IP steps only continue the chain when it equals
     * the full-screen-ads type.
     */
    private int checkType;
    private Context mContext;
    private ApiFunction apiFunction;
    private String unixTime;
    private String ipAddress;
    private CallBackScreenAds callBackScreenAds;

    public ApiAds(Context context) {
        this.mContext = context;
        this.apiFunction = new ApiFunction(new CallBack(), context);
    }

    /**
     * Must be called before getFullScreenAds, because every outcome calls the callback without a
     * null check.
     */
    public void setCallBacl(CallBackScreenAds callBackScreenAds) {
        this.callBackScreenAds = callBackScreenAds;
    }

    public void getFullScreenAds() {
        checkType = CheckTypeMethod.check_type_Full_Screen_ads;
        this.apiFunction.getUnixTime();
    }

    /**
     * Succeeds only when response.result is "true" in any case. The URL is taken from next_url_1
     * of the first data element, so an empty data array throws JSONException and ends as (false,
     * "no").
     */
    private void resultFullScreenAds(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            JSONObject jResponse = jSONObject.getJSONObject("response");
            if (jResponse.getString("result").equalsIgnoreCase("true")) {
                JSONArray jData = jSONObject.getJSONArray("data");
                JSONObject jItem = jData.getJSONObject(0);
                String imageFullNameUrl = jItem.getString("next_url_1");
                callBackScreenAds.result(true,imageFullNameUrl);
            } else {
                callBackScreenAds.result(false,"no");
            }
        } catch (JSONException e) {
            callBackScreenAds.result(false,"no");
        }
    }

    /**
     * Routes each response by request code to the step that handles it; codes not listed are
     * ignored.
     */
    private class CallBack implements OnConnectAPIListener {

        public CallBack() {
        }

        @Override
        public void onSuccess(int requestCode, String result) {
            // Request chain: unix time -> IP address -> country -> full screen ads
            if (requestCode == RequestCode.REQUEST_CODE_FULL_SCREEN_ADS) {
                resultFullScreenAds(result);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME) {
                getUnixTime(result);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS) {
                getIPAddress(result);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_COUNTRY) {
                Response_Get_Country(requestCode, result);
            }

        }

        @Override
        public void onFail(int requestCode, String msgError) {
            // A failure at any step shows a message and ends the whole chain with (false, "no").
            Utility.ShowMsg(mContext, "requestCode : " + requestCode + " msgError : " + msgError);
            callBackScreenAds.result(false,"no");
        }
    }

    private void getUnixTime(String result) {

        if (checkType == CheckTypeMethod.check_type_Full_Screen_ads) {
            unixTime = this.apiFunction.getUnixTime(result);
            this.apiFunction.getIPAddress();
        }
    }

    private void Response_Get_Country(int requestCode, String result) {
        try {
            JSONObject json = new JSONObject(result);
            String countryCode = json.getString("ISO_2_Letter");
            // The country code comes from ISO_2_Letter; the ad request combines it with the user
            // ID and with the IP and unix time stored by the earlier steps.
            this.apiFunction.getFullScreenAds(TDPGlobal.UID, this.ipAddress, countryCode, this.unixTime);

        } catch (JSONException e) {
            e.printStackTrace();
            callBackScreenAds.result(false,"no");
        }
    }

    private void getIPAddress(String result) {
        if (checkType == CheckTypeMethod.check_type_Full_Screen_ads) {
            this.ipAddress = this.apiFunction.getUserIP(result);
            this.apiFunction.getCountry();
        }
    }

}
