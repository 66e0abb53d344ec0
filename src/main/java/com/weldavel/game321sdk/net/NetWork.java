/*
 * Sends form-encoded POST requests and returns the response body. asyncHttp runs the request in an
 * AsyncTask, then on the main thread parses the ret and msg fields and passes them, with the raw
 * text, to the NetCallBack. httpPost and checkToken run the same request on the calling thread and
 * return the body or null. NGameDefinition supplies the URL and the parameter string for each
 * named method. Each NetWork keeps only its latest task and callback.
 */
package com.weldavel.game321sdk.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWork {

    public static final int REQUEST_RESULT_OK = 0;
    /**
     * Set locally in onPostExecute when no response body came back, either null or empty.
     */
    public static final int REQUEST_FAULT = 11111;

    private static final String CHARSET = "UTF-8";
    private static final String METHOD_POST = "POST";
    /**
     * 30 seconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIME_OUT = 30 * 1000;
    private static final int BUFFER = 8192;

    /** 返回参数. */
    public static final String RESULT_KEY_NAME = "name";
    public static final String RESULT_KEY_TOKEN = "token";
    public static final String RESULT_KEY_ID = "id";
    public static final String RESULT_KEY_EMAIL = "email";
    public static final String RESULT_KEY_DATA = "data";

    private NetCallBack mNetCallBack;
    private AsyncWork mAsyncWork;

    public void asyncHttp(Context context, String method, HashMap<String, String> dataMap) {
        String urlStr = NGameDefinition.getMethodUrl(context, method);
        String paramsStr = NGameDefinition.getRequestParams(context, dataMap);
        asyncHttp(urlStr, paramsStr);
    }

    public void asyncHttp(String urlStr, String paramsStr) {
        // Each call creates a new task and the field then holds the newest one, so cancelHttp can
        // no longer reach an earlier task, which still reports to mNetCallBack.
        mAsyncWork = new AsyncWork();
        mAsyncWork.execute(urlStr, paramsStr);
    }

    /**
     * Can be set after asyncHttp, as checkAsyToken does, because the callback is read only in
     * onPostExecute, which runs later when the request was started from the main thread.
     */
    public void setNetCallBack(NetCallBack netCallBack) {
        this.mNetCallBack = netCallBack;
    }

    public void cancelHttp() {
        if (mAsyncWork != null) {
            // cancel(true) interrupts the worker thread; a cancelled task runs onCancelled instead
            // of onPostExecute, so that task never calls the callback.
            mAsyncWork.cancel(true);
        }
    }

    /**
     * Returns the body only for HTTP 200; any other status, a timeout or any other exception gives
     * null, and the error is only printed.
     */
    public static String httpPost(String urlStr, String paramsStr) {
        String responseContent = null;
        // getBytes uses the platform default charset, and the byte length, not the string length,
        // goes into Content-Length.
        byte[] data = paramsStr.getBytes();
        HttpURLConnection conn = null;
        InputStream inStream = null;
        DataOutputStream outStream = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(METHOD_POST);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();
            outStream = new DataOutputStream(conn.getOutputStream());
            outStream.write(data);
            outStream.flush();
            // Closing the body stream before getResponseCode completes the request; the finally
            // block closes it again in case writing threw before this line.
            outStream.close();
            int response = conn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                inStream = conn.getInputStream();
                responseContent = getResponse(inStream);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including failures, so the connection and streams are released
            // even when null is returned.
            if (conn != null) {
                conn.disconnect();
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return responseContent;
    }

    private static String getResponse(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER];
        int len = -1;
        // Reads in chunks of up to 8192 bytes until end of stream; for example, a 20,000-byte body
        // needs at least three reads (8192, 8192 and 3616).
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        if (outStream != null) {
            outStream.close();
        }
        // Decodes with the platform default charset rather than the CHARSET constant.
        return new String(data);
    }

    /**
     * Posts the token to the "token" method in the background; the callback is attached just after
     * the request starts, which is early enough for the reason given at setNetCallBack.
     */
    public static void checkAsyToken(Context context, String token, NetCallBack callBack) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(RESULT_KEY_TOKEN, token);
        NetWork netWork = new NetWork();
        netWork.asyncHttp(context, "token", dataMap);
        netWork.setNetCallBack(callBack);
    }

    /**
     * Blocking form of checkAsyToken; when called on the main thread, the platform's network check
     * throws inside httpPost, which catches the exception and returns null.
     */
    public static String checkToken(Context context, String token) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(RESULT_KEY_TOKEN, token);
        String paramsStr = NGameDefinition.getRequestParams(context, dataMap);
        return httpPost(NGameDefinition.getMethodUrl(context, "token"), paramsStr);
    }

    private class AsyncWork extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String urlStr = params[0];
            String paramsStr = params[1];
            String jsonResult = null;
            LogUtil.d("NGameDefinition", "urlStr = " + urlStr + ", paramsStr = " + paramsStr);
            // A missing URL or an empty parameter string skips the request and returns null, which
            // onPostExecute reports as REQUEST_FAULT.
            if (!TextUtils.isEmpty(urlStr) && !TextUtils.isEmpty(paramsStr)) {
                jsonResult = httpPost(urlStr, paramsStr);
            }
            return jsonResult;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            if (mNetCallBack != null) {
                // Stays 1 only when the body is not valid JSON, and msg then stays null; for a
                // body such as {"msg":"ok"}, optInt gives ret 0 and msg becomes "ok".
                int resultCode = 1;
                String msg = null;
                if (TextUtils.isEmpty(result)) {
                    resultCode = REQUEST_FAULT;
                } else {
                    LogUtil.d("NGameDefinition", "result = " + result);
                    try {
                        JSONObject resultJSON = new JSONObject(result);
                        resultCode = resultJSON.optInt("ret");
                        msg = resultJSON.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The body is passed as received, so it is null or empty whenever the code is
                // REQUEST_FAULT.
                mNetCallBack.onResult(resultCode, msg, result);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
