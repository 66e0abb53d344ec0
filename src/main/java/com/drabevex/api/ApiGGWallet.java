/*
 * Talks to a coin-wallet service: it reads a balance and runs a two-stage coin deduction. Every
 * request is signed with an MD5 hash ending in the app's secret key, and the hash on each
 * deduction response is checked. getBalanceCoin sends one signed request and hands the reply to
 * OnCallBackCoinBalance. deductCoin stores the item details and token in fields, then the inner
 * CallBack drives the chain IP address, unix time, deduct request, result request, each step
 * reading fields set by earlier ones. Only a reply with resp_code "0" and a matching hash moves
 * forward, and starting a new deduction before the last one finishes overwrites the shared fields.
 */
package com.drabevex.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import com.drabevex.callback.OnCallBackCoinBalance;
import com.drabevex.callback.OnCallBackDeductCoin;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.utility.GetCacheDir;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.Utility;
import com.drabevex.variable.TDPGlobal;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ApiGGWallet {

    private final String TAG = "<-- ApiGGWallet -->";
    private ApiFunction apiFunction = null;
    /**
     * Inputs of the deduction in progress, set by deductCoin and read by the request and result
     * steps; they are folded into hashes, so their exact text matters.
     */
    String referenceID, token, itemID, productName, chargeAmt, product_cnt;
    /**
     * Filled by the unix-time step and reused unchanged for both the deduct request and the result
     * request.
     */
    private String unixTime = null;
    OnCallBackDeductCoin onGGWalletListener;
    OnCallBackCoinBalance onCallBackCoinBalance;
    Context context;


    public ApiGGWallet() {
        apiFunction = new ApiFunction(new CallBack(), context);
    }

    /* set Event */
    public void setCallBackDeductCoin(OnCallBackDeductCoin onGGWalletListener) {
        this.onGGWalletListener = onGGWalletListener;
    }

    public void setCallBackCoinBalance(OnCallBackCoinBalance onCallBackCoinBalance) {
        this.onCallBackCoinBalance = onCallBackCoinBalance;
    }

    /**
     * For check The balance Coin in the GG Wallet.
     */

    public void getBalanceCoin(String token) {

        String hashValue;
        // The token must not be null, since isEmpty is called on it; an empty token is sent as is.
        if (!token.isEmpty()) {
            token = token.trim();
        }

        // The signed text is token|APP_ID|SECRET_KEY; for example, token "t1" and app ID "7" give
        // md5 of "t1|7|" followed by the secret key.
        hashValue = Utility.md5(token + "|" + TDPGlobal.APP_ID + "|" + TDPGlobal.SECRET_KEY);

        try {

            // app_id is sent as a number here, so APP_ID must be numeric text; otherwise
            // Integer.parseInt throws NumberFormatException, which this catch does not handle.
            JSONStringer jsonData = (new JSONStringer()).object()
                    .key("token").value(token)
                    .key("app_id").value(Integer.parseInt(TDPGlobal.APP_ID))
                    .key("hash_value").value(hashValue)
                    .endObject();

            apiFunction.getBalanceCoin(jsonData.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Only stores the request details and fires the IP lookup; the deduct request itself is built
     * later by settingParameterDeductCoin once the IP and unix time have arrived.
     */
    @TargetApi(9)
    /**
     * For Send the information about "Item" and "Item price"
     *
     * @param itemID     - The Number of item :1,2,3,.........
     * @param product_cnt
     * @param productName -The Name of product.
     * @param chargeAmt   -Amount Coin that will charge for use of product or item.
     * @param context
     * @param referenceID - Reference id or null.
     */
    public void deductCoin(String itemID, String productName,
                           String chargeAmt, String referenceID, String product_cnt, Context context) {
        if (referenceID == null) {
            // Without a caller reference, one is generated from the device ID plus four random
            // digits.
            this.referenceID = getreferenceID(context);
        } else {
            this.referenceID = referenceID;
        }
        // The token comes from the cached file tokenFile.txt, trimmed, not from a parameter.
        String readTextToken = GetCacheDir.readAllCachedText(context, "tokenFile.txt");
        this.token = readTextToken.trim();
        this.itemID = itemID;
        this.productName = productName;
        this.chargeAmt = chargeAmt;
        this.product_cnt = product_cnt;
        this.context = context;
        apiFunction.getIPAddress();

    }

    /**
     * Handles the final result response. A body that is not JSON leaves respCode null, so the
     * comparison with "0" fails and the raw body goes to onFailureDeductCoin.
     */
    private void getResultDeductCoin(String result) {
        JSONObject resultJSON = null;
        String respCode = null;
        try {
            resultJSON = new JSONObject(result);
            respCode = resultJSON.getString("resp_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Success to get coint
        if ("0".equalsIgnoreCase(respCode)) {
            try {

                // Create the has value by field below.
                String transactionID = resultJSON.getString("transactionID");
                String charged_amt = resultJSON.getString("charged_amt");
                String coin_balance = resultJSON.getString("coin_balance");
                String unixtimestamp = resultJSON.getString("unixtimestamp");
                String reference_id = resultJSON.getString("reference_id");
                String resp_code = resultJSON.getString("resp_code");
                String resp_msg = resultJSON.getString("resp_msg");
                String Hash_value = resultJSON.getString("hash_value");

                // The expected hash covers the seven response fields in this order, joined by |,
                // followed by the secret key. The comparison ignores case, so upper- and
                // lower-case hex digests both match.
                String hashvalue = Utility.md5(transactionID + "|" + charged_amt + "|"
                        + coin_balance + "|" + unixtimestamp + "|"
                        + reference_id + "|" + resp_code + "|"
                        + resp_msg + "|" + TDPGlobal.SECRET_KEY);

                // Check between  Hash_value (Return from server) and hashvaluethat
                // will the same then return the 'onSuccessDeductCoin'

                if (Hash_value.equalsIgnoreCase(hashvalue)) {
                    // Only a verified result reaches onSuccessDeductCoin, which receives the whole
                    // response body.
                    if (onGGWalletListener != null) {
                        onGGWalletListener.onSuccessDeductCoin(result);
                    }
                } else {
                    if (onGGWalletListener != null) {
                        onGGWalletListener.onFailureDeductCoin("invalidHashvalue");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                if (onGGWalletListener != null) {
                    onGGWalletListener.onFailureDeductCoin(result);
                }
            }
        } else {
            if (onGGWalletListener != null) {
                onGGWalletListener.onFailureDeductCoin(result);
            }

        }
    }

    /**
     * Checks the reply to the deduct request with the same resp_code and hash rules as
     * getResultDeductCoin; only when both pass does it ask for the final result.
     */
    private void checkRespCode(String result) {
        JSONObject resultJSON = null;
        String respCode = null;
        try {
            resultJSON = new JSONObject(result);
            respCode = resultJSON.getString("resp_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Success to get coint
        if ("0".equalsIgnoreCase(respCode)) {
            try {

                // Create the has value by field below.
                String transactionID = resultJSON.getString("transactionID");
                String charged_amt = resultJSON.getString("charged_amt");
                String coin_balance = resultJSON.getString("coin_balance");
                String unixtimestamp = resultJSON.getString("unixtimestamp");
                String reference_id = resultJSON.getString("reference_id");
                String resp_code = resultJSON.getString("resp_code");
                String resp_msg = resultJSON.getString("resp_msg");
                String Hash_value = resultJSON.getString("hash_value");

                String hashvalue = Utility.md5(transactionID + "|" + charged_amt + "|"
                        + coin_balance + "|" + unixtimestamp + "|"
                        + reference_id + "|" + resp_code + "|"
                        + resp_msg + "|" + TDPGlobal.SECRET_KEY);

                // Check between  Hash_value (Return from server) and hashvaluethat
                // will the same then request the deduct result

                if (Hash_value.equalsIgnoreCase(hashvalue)) {
                    GetDeductCoinResult(result);
                } else {
                    if (onGGWalletListener != null) {
                        onGGWalletListener.onFailureDeductCoin("invalidHashvalue");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                if (onGGWalletListener != null) {
                    onGGWalletListener.onFailureDeductCoin(result);
                }
            }
        } else {
            if (onGGWalletListener != null) {
                onGGWalletListener.onFailureDeductCoin(result);
            }

        }
    }

    /**
     * Builds the result request from the transactionID in the verified reply plus the token, unix
     * time, reference ID and IP already used for the deduct request, so both requests carry the
     * same timestamp and reference.
     */
    private void GetDeductCoinResult(String result) {
        try {

            JSONObject json = new JSONObject(result);
            String transactionID = json.getString("transactionID");
            // The hash covers token|transactionID|APP_ID|unixTime|referenceID|USER_IP|SECRET_KEY,
            // the same values sent in the body below.
            String hashValue = Utility.md5(token + "|" + transactionID + "|" + TDPGlobal.APP_ID + "|" + unixTime + "|" + referenceID + "|" + TDPGlobal.USER_IP + "|" + TDPGlobal.SECRET_KEY);

            JSONStringer jsonData = (new JSONStringer()).object()
                    .key("token").value(token)
                    .key("transactionID").value(transactionID)
                    .key("app_id").value(TDPGlobal.APP_ID)
                    .key("unixtimestamp").value(unixTime)
                    .key("reference_id").value(referenceID)
                    .key("ipaddress").value(TDPGlobal.USER_IP)
                    .key("hash_value").value(hashValue)
                    .endObject();

            apiFunction.deductCoinGetResult(jsonData.toString());

        } catch (JSONException e) {
            // A missing transactionID is only logged, so neither listener is called for this
            // deduction.
            Log.d(TAG, "getCode : " + e.toString());
        }
    }


    private class CallBack implements OnConnectAPIListener {

        public CallBack() {
        }

        @Override
        public void onSuccess(int requestCode, String result) {


            // Deduct flow: IP address -> unix time -> deduct coin -> deduct result
            if (requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS) {
                getUserIP(result);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME) {
                getUnixTime(result);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_BALANCE_COIN) {
                // Balance replies skip all checks and go straight to the balance listener when one
                // is set.
                if (onCallBackCoinBalance != null) {
                    onCallBackCoinBalance.onSuccessCoinBalance(result);
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_DEDUCT_COIN) {
                checkRespCode(result);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_DEDUCT_COIN_GET_RESULT) {
                getResultDeductCoin(result);
            }


        }

        @Override
        public void onFail(int requestCode, String msgError) {
            // Every code except the balance request, including the IP and unix-time lookups, is
            // reported as a deduction failure; with no matching listener set, the error is only
            // logged.
            if (requestCode != RequestCode.REQUEST_CODE_GET_BALANCE_COIN) {
                if (onGGWalletListener != null) {
                    onGGWalletListener.onFailureDeductCoin(msgError);
                }
            } else if (onCallBackCoinBalance != null) {
                onCallBackCoinBalance.onFailureCoinBalance(msgError);
            }
            Log.d(TAG, msgError);
        }
    }

    private void getUserIP(String result) {
        // The IP is kept in the global TDPGlobal.USER_IP, which the later hashes and request
        // bodies read.
        TDPGlobal.USER_IP = apiFunction.getUserIP(result);
        apiFunction.getUnixTime();
    }

    private void getUnixTime(String result) {
        unixTime = apiFunction.getUnixTime(result);
        settingParameterDeductCoin();
    }

    private void settingParameterDeductCoin() {


        String hashvalue;
        try {
            // Create the has value by field below.
            Log.d("ddddd", " " + chargeAmt.length());
            // The hash covers ten values joined by |, in this order, ending with the secret key;
            // the body below carries the same values and the trimmed hash.
            hashvalue = Utility.md5(token + "|" + TDPGlobal.APP_ID + "|"
                    + itemID + "|" + product_cnt + "|"
                    + productName + "|" + chargeAmt + "|"
                    + unixTime + "|" + referenceID + "|"
                    + TDPGlobal.USER_IP + "|" + TDPGlobal.SECRET_KEY);

            //Create the Json Data
            JSONStringer jsonData = (new JSONStringer()).object()
                    .key("token").value(token)
                    .key("app_id").value(TDPGlobal.APP_ID)
                    .key("item_id").value(itemID)
                    .key("product_name").value(productName)
                    .key("product_cnt").value(product_cnt)
                    .key("charge_amt").value(chargeAmt)
                    .key("unixtimestamp").value(String.valueOf(unixTime))
                    .key("reference_id").value(referenceID)
                    .key("ipaddress").value(TDPGlobal.USER_IP)
                    .key("hash_value").value(hashvalue.trim())
                    .endObject();

            String s = "{" +
                    "  token :" + token +
                    ",app_id :" + TDPGlobal.APP_ID +
                    ",item_id :" + itemID +
                    ",product_name :" + productName +
                    ",product_cnt :" + product_cnt +
                    ",charge_amt :" + chargeAmt +
                    ",unixtimestamp :" + unixTime +
                    ",reference_id :" + referenceID +
                    ",ipaddress :" + TDPGlobal.USER_IP +
                    ",hash_value :" + hashvalue + "}";
            apiFunction.deductCoin(jsonData.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends four random digits to the device ID; for example, a random 42 gives the device ID
     * followed by "0042".
     */
    private String getreferenceID(Context context) {
        String device = Utility.getDeviceID(context);
        String digi = randomDigits();
        return device + digi;

    }

    /**
     * Draws ten distinct values in 0..9998, redrawing on repeats, and returns the first
     * zero-padded to four digits; for example, 7 becomes "0007".
     */
    private String randomDigits() {
        Random r = new Random();
        List<Integer> codes = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            int x = r.nextInt(9999);
            while (codes.contains(x)) {
                x = r.nextInt(9999);
            }
            codes.add(x);
        }
        return String.format("%04d", codes.get(0));
    }

    /**
     * Walks all network interfaces and returns the first non-loopback address, rendered by
     * Formatter.formatIpAddress from its hashCode. Returns null when none is found or the
     * interface list cannot be read.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = Formatter.formatIpAddress(inetAddress.hashCode());
                        Log.i(TAG, "***** IP=" + ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.toString());
        }
        return null;
    }
}
