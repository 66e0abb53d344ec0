/*
 * Runs reward-center server requests as small chains. Each public request method records a request
 * type and its arguments, then asks ApiFunction for the server time. The time reply arrives in the
 * inner CallBack. getUnixTime then either sends the final request at once (the two update types)
 * or asks for the client IP, and the IP reply lets getIPAddress send the final request with both
 * values. The final reply goes to the listener set for its request code. The type and all pending
 * arguments live in fields of one instance, so starting a new request before the previous chain
 * ends replaces them.
 */
package com.drabevex.api.reward;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.drabevex.api.ApiFunction;
import com.drabevex.callback.CallBackADSNetWorkShow;
import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.callback.RewardCenterActionInsertListener;
import com.drabevex.callback.RewardCenterActionInsertVideoListener;
import com.drabevex.callback.RewardCenterActionUpDateListener;
import com.drabevex.callback.RewardCenterActionUpDateVideoListener;
import com.drabevex.callback.RewardCenterDetailListener;
import com.drabevex.callback.RewardCenterListHightLightListener;
import com.drabevex.callback.RewardCenterListener;
import com.drabevex.utility.RequestCode;
import com.drabevex.utility.RequestType;

public class ApiRewardCenter {

    private String TAG = "<---------------ApiRewardCenter-------------->";

    /**
     * Built once per instance with this class's CallBack, so every reply to requests made through
     * it, including the time and IP steps, comes back to CallBack.
     */
    private ApiFunction apiFunction;
    private Context mContext;

    // CallBack
    RewardCenterActionUpDateVideoListener rewardCenterActionUpDateVideoListener = null;
    RewardCenterActionUpDateListener rewardCenterActionUpDateListener = null;
    private RewardCenterActionInsertVideoListener rewardCenterActionInsertVideoListener = null;
    private RewardCenterListener rewardCenterListener = null;
    private RewardCenterDetailListener rewardCenterDetailListener = null;
    private RewardCenterActionInsertListener rewardCenterActionInsertListener = null;
    private RewardCenterListHightLightListener rewardCenterListHightLightListener = null;
    private CallBackADSNetWorkShow callBackADSNetWorkShow = null;

    /**
     * Arguments stored by the request methods and read later by the time and IP handlers. unixTime
     * and ipAddress hold the values parsed from the latest replies.
     */
    private long playTime;
    private String idx;
    private String unixTime;
    private String ipAddress;
    private String interval_cnt;
    private String even_type;

    /**
     * The pending request type and tranIDX are per instance, so two chains started back to back on
     * different instances each route their own time and IP replies with their own values.
     */
    String tranIDX;
    /**
     * Holds the RequestType of the chain in progress. getUnixTime and getIPAddress branch on it to
     * choose the next call.
     */
    int checkType;


    public ApiRewardCenter(Context mContext) {
        this.apiFunction = new ApiFunction(new CallBack(), mContext);
        this.mContext = mContext;
    }

    /**
     * Each setter stores one listener and replaces any earlier one of the same kind.
     */
    public void setClaaBackRewardCenter(RewardCenterListener callBack) {
        this.rewardCenterListener = callBack;
    }

    public void setClaaBackRewardCenterDetail(RewardCenterDetailListener rewardCenterDetailListener) {
        this.rewardCenterDetailListener = rewardCenterDetailListener;
    }

    public void setClaaBackRewardCenterActionInsert(RewardCenterActionInsertListener rewardCenterActionInsertListener) {
        this.rewardCenterActionInsertListener = rewardCenterActionInsertListener;
    }

    public void setClaaBackRewardCenterActionUpDate(RewardCenterActionUpDateListener rewardCenterActionUpDateListener) {
        this.rewardCenterActionUpDateListener = rewardCenterActionUpDateListener;
    }

    public void setClaaBackRewardCenterActionInsertVideo(RewardCenterActionInsertVideoListener rewardCenterActionInsertVideoListener) {
        this.rewardCenterActionInsertVideoListener = rewardCenterActionInsertVideoListener;
    }

    public void setClaaBackRewardCenterActionUpDateVideo(RewardCenterActionUpDateVideoListener rewardCenterActionUpDateVideoListener) {
        this.rewardCenterActionUpDateVideoListener = rewardCenterActionUpDateVideoListener;
    }

    public void setClaaBackRewardCenterListHightLight(RewardCenterListHightLightListener rewardCenterListHightLightListener) {
        this.rewardCenterListHightLightListener = rewardCenterListHightLightListener;
    }


    /**
     * Routes every ApiFunction reply by request code. The time and IP codes continue a chain, and
     * the other codes end it at their listener. Codes with no branch are ignored.
     */
    private class CallBack implements OnConnectAPIListener {
        @Override
        public void onSuccess(int requestCode, String response) {
            if(requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN){
                if (rewardCenterListener != null) {
                    rewardCenterListener.onSuccess(requestCode, response);
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_UNIXTIME) {
                getUnixTime(response);
            } else if (requestCode == RequestCode.REQUEST_CODE_GET_IPADDRESS) {
                getIPAddress(response);
            } else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL) {
                // Detail replies and event free-coin replies (below) both go to the detail
                // listener, so getEvenFreeCoin also needs that listener set.
                rewardCenterDetailListener.onSuccess(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONINSERT) {
                rewardCenterActionInsertListener.onSuccess(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONUPDATE) {
                rewardCenterActionUpDateListener.onSuccess(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONINSERT_VIDEO) {
                rewardCenterActionInsertVideoListener.onSuccess(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_DETAIL_ACTIONUPDATE_VIDEO) {
                rewardCenterActionUpDateVideoListener.onSuccess(requestCode, response);
            } else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_EVEN_HIGHLIGHT) {
                rewardCenterListHightLightListener.onSuccess(requestCode, response);
            }else if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_ONSTORE) {
                // Shows only the first 15 characters of the reply, so the reply must be at least
                // 15 characters long or substring throws.
                String customStr=response.substring(0,15);
                Toast.makeText(mContext, "msgError : " + customStr+ " requestCode : " + requestCode+"   :  FOUND ON STORE",
                        Toast.LENGTH_LONG).show();
            }else if (requestCode == RequestCode.REQUEST_CODE_EVEN_FREECOIN) {
                rewardCenterDetailListener.onSuccess(requestCode, response);
            }
        }


        @Override
        public void onFail(int requestCode, String msgError) {
            if (requestCode == RequestCode.REQUEST_CODE_LIST_FREE_COIN_ONSTORE) {
                Toast.makeText(mContext, "msgError : " + msgError + " requestCode : " + requestCode+"   :  NOT FOUND ON STORE",
                        Toast.LENGTH_LONG).show();
            }

            // Runs for every failed code, so a failed store check shows two toasts, with the store
            // one first.
            Toast.makeText(mContext, "msgError : " + msgError + " requestCode : " + requestCode,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the time reply. Every branch stores the parsed time, and all but the two update
     * types then ask for the IP, whose reply finishes the chain in getIPAddress.
     */
    private void getUnixTime(String response) {

        if (checkType == RequestType.typeGetListFreeCoin) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == RequestType.typeGetListFreeCoinDetail) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == RequestType.typeGetListFreeCoin_ACTIONINSERT) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == RequestType.typeGetListFreeCoin_ACTIONUPDATE) {
            unixTime = apiFunction.getUnixTime(response);
            // The update is sent with the time and the stored tranIDX only, without an IP lookup.
            // checkType is then set to 0; the other branches keep their type until the next
            // request method changes it.
            apiFunction.getListFreeCoin_ActionUpDate(unixTime, tranIDX);
            checkType = 0;
        } else if (checkType == RequestType.typeGetListFreeCoin_ACTIONINSERT_VIDEO) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        } else if (checkType == RequestType.typeGetListFreeCoin_ACTIONUPDATE_VIDEO) {
            unixTime = apiFunction.getUnixTime(response);
            // The video update also skips the IP step and sends the time, the stored play time and
            // idx. checkType keeps its value here.
            apiFunction.getListFreeCoin_ActionUPdate_Video(unixTime, playTime, idx);
        } else if (checkType == RequestType.typeGetListFreeCoin_HIGHLIGHT) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        }

        else if (checkType == RequestType.typeGetEvenFreeCoin) {
            unixTime = apiFunction.getUnixTime(response);
            apiFunction.getIPAddress();
        }
    }

    /**
     * Handles the IP reply and sends the final request with the stored time and IP. There is no
     * branch for the two update types, which never ask for an IP.
     */
    private void getIPAddress(String response) {

        if (checkType == RequestType.typeGetListFreeCoin) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.getListFreeCoin(unixTime, ipAddress);

        } else if (checkType == RequestType.typeGetListFreeCoinDetail) {
            ipAddress = apiFunction.getUserIP(response);
            // With a null even_type no detail request is sent, so the detail listener gets no
            // reply for this chain.
            if (even_type != null) {
                apiFunction.getListFreeCoin_Detail(unixTime, ipAddress, idx, even_type);
            }
        } else if (checkType == RequestType.typeGetListFreeCoin_ACTIONINSERT) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.getListFreeCoin_ActionInsert(unixTime, ipAddress, idx, even_type, interval_cnt);
        } else if (checkType == RequestType.typeGetListFreeCoin_ACTIONINSERT_VIDEO) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.getListFreeCoin_ActionInsert_Video(unixTime, ipAddress, idx);
        } else if (checkType == RequestType.typeGetListFreeCoin_HIGHLIGHT) {
            ipAddress = apiFunction.getUserIP(response);
            // The highlight call takes the IP before the time, the reverse order of the other
            // calls.
            apiFunction.getListEven_Highlight(ipAddress, unixTime);
        } else if (checkType == RequestType.typeGetEvenFreeCoin) {
            ipAddress = apiFunction.getUserIP(response);
            apiFunction.getEvenFreeCoin(unixTime, ipAddress);
        }
    }

    /**
     * Each request method sets checkType and any arguments before asking for the time, because the
     * time reply is routed by whatever checkType holds when it arrives.
     */
    public void getListFreeCoin() {
        checkType = RequestType.typeGetListFreeCoin;
        apiFunction.getUnixTime();
    }

    public void getEvenFreeCoin() {
        checkType = RequestType.typeGetEvenFreeCoin;
        apiFunction.getUnixTime();
    }

    public void getDetailList(String idx, String even_type) {
        checkType = RequestType.typeGetListFreeCoinDetail;
        this.idx = idx;
        this.even_type = even_type;
        apiFunction.getUnixTime();
    }

    /**
     * interval_cnt is sent only by the insert request. idx and even_type share fields with the
     * detail chain, so a detail request started before this reply arrives overwrites them.
     */
    public void getActionInsert(String idx, String even_type, String interval_cnt) {
        this.idx = idx;
        this.even_type = even_type;
        this.interval_cnt = interval_cnt;
        checkType = RequestType.typeGetListFreeCoin_ACTIONINSERT;
        apiFunction.getUnixTime();
    }

    /**
     * tranIDX is kept for the time reply, which sends the update; even_type is stored but the
     * update request does not send it.
     */
    public void getActionUPGADE(String tranIDX, String even_type) {
        Log.d("ssssssss",tranIDX);
        this.tranIDX = tranIDX;
        this.even_type = even_type;
        checkType = RequestType.typeGetListFreeCoin_ACTIONUPDATE;
        apiFunction.getUnixTime();
    }

    public void getActionInsertVideo(String idx) {
        this.idx = idx;
        checkType = RequestType.typeGetListFreeCoin_ACTIONINSERT_VIDEO;
        apiFunction.getUnixTime();
    }

    /**
     * playtime is kept for the time reply, which sends the video update without an IP lookup.
     */
    public void getActionUpdateVideo(String idx, long playtime) {
        this.idx = idx;
        this.playTime = playtime;
        checkType = RequestType.typeGetListFreeCoin_ACTIONUPDATE_VIDEO;
        apiFunction.getUnixTime();
    }

    public void getListEven_Highlight() {
        checkType = RequestType.typeGetListFreeCoin_HIGHLIGHT;
        apiFunction.getUnixTime();
    }
    /**
     * Starts a store check outside the time and IP chain and leaves checkType unchanged. Its reply
     * is only shown as a toast in CallBack.
     */
    public void detechOnstore() {
        apiFunction.testOnstore();
    }

}
