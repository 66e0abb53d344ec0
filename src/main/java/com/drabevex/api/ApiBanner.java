/*
 * Loads banner lists into ViewPagers and lets several requests be pending at once by tagging each
 * with a random request code. setBanner queues a BannerToLoad holding the target ViewPager and an
 * empty list, then asks ApiFunction for the zone's banners under that code. When the inner
 * CallBack gets a response, it finds the queued entry with the same code, fills its list from the
 * JSON, attaches an AdmobBanner adapter and drops the entry. A failure just drops the entry.
 */
package com.drabevex.api;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.drabevex.callback.OnConnectAPIListener;
import com.drabevex.variable.Banner;
import com.drabevex.widget.AdmobBanner;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiBanner {
    private ApiFunction apiFunction = null;
    private final String TAG = "<-- ApiBanner -->";
    private Context mContext;
    /**
     * Holds pending requests; an entry is removed once its response or failure arrives, so its
     * code can be reused.
     */
    private ArrayList<BannerToLoad> bannerInQueue = new ArrayList<>();
    private Random gen;

    public ApiBanner(Context context) {
        gen = new Random();
        this.mContext = context;
        apiFunction = new ApiFunction(new CallBack(), this.mContext);
    }

    public void setBanner(int zoneID, ViewPager viewPager) {
        // Codes lie in 0..9998. On a clash the loop below redraws and sets i to -1 so the scan
        // restarts from the first entry, which guarantees the final code differs from every queued
        // one.
        int requestCode = gen.nextInt(9999);
        ArrayList<Banner> listBanner = new ArrayList<>();
        AdmobBanner adapter = null;
        // Pick a request code not already used by a queued banner
        for (int i = 0; i < bannerInQueue.size(); i++) {
            BannerToLoad bannerToLoad = bannerInQueue.get(i);
            if (bannerToLoad.requestCode == requestCode) {
                requestCode = gen.nextInt(9999);
                i = -1;
            }
        }
        bannerInQueue.add(new BannerToLoad(viewPager, listBanner, adapter, requestCode));
        apiFunction.getBanner(zoneID, requestCode);
    }

    /**
     * Holds everything needed to show one banner response: the target pager, the list the parsed
     * banners go into, the adapter once created, and the code that matches the response.
     */
    private class BannerToLoad {

        public ViewPager viewPager;
        public ArrayList<Banner> listBanner;
        public AdmobBanner adapter;
        public int requestCode;

        public BannerToLoad(ViewPager viewPager, ArrayList<Banner> listBanner, AdmobBanner adapter, int requestCode) {
            this.viewPager = viewPager;
            this.listBanner = listBanner;
            this.adapter = adapter;
            this.requestCode = requestCode;
        }
    }

    private class CallBack implements OnConnectAPIListener {

        public CallBack() {
        }

        @Override
        public void onSuccess(int requestCode, String result) {
            // A response whose code matches no queued entry is ignored.
            for (BannerToLoad bannerToLoad : bannerInQueue) {
                if (bannerToLoad.requestCode == requestCode) {
                    getDataBanner(result, bannerToLoad.listBanner);
                    if (bannerToLoad.adapter == null) {
                        bannerToLoad.adapter = new AdmobBanner(mContext, bannerToLoad.listBanner);
                        bannerToLoad.viewPager.setAdapter(bannerToLoad.adapter);
                    } else {
                        bannerToLoad.adapter.notifyDataSetChanged();
                    }
                    // Breaking right after the remove stops the for-each loop from advancing over
                    // the modified list, which would throw ConcurrentModificationException.
                    bannerInQueue.remove(bannerToLoad);
                    break;
                }
            }
        }

        @Override
        public void onFail(int requestCode, String msgError) {
            Log.d(TAG, msgError);
            for (BannerToLoad bannerToLoad : bannerInQueue) {
                if (bannerToLoad.requestCode == requestCode) {
                    bannerInQueue.remove(bannerToLoad);
                    break;
                }
            }
        }
    }

    /**
     * Appends one Banner per element of data.Item when the top-level result is "true" in any case;
     * otherwise the list stays empty. A missing field throws JSONException, which is only logged,
     * so banners parsed before the bad item remain and the pager still gets an adapter.
     */
    private void getDataBanner(String result, ArrayList<Banner> listBanner) {
        try {

            JSONObject json = new JSONObject(result);
            String resultDescription = json.getString("result");
            if (resultDescription.equalsIgnoreCase("true")) {

                JSONObject data = json.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("Item");
                int AmountData = jsonArray.length();

                for (int i = 0; i < AmountData; i++) {

                    String BannerID = jsonArray.getJSONObject(i).getString("BannerID");
                    String AppID = jsonArray.getJSONObject(i).getString("AppID");
                    String BannerType = jsonArray.getJSONObject(i).getString("BannerType");
                    String Image = jsonArray.getJSONObject(i).getString("Image");
                    String Link = jsonArray.getJSONObject(i).getString("Link");
                    String ZoneID = jsonArray.getJSONObject(i).getString("ZoneID");
                    String Remark = jsonArray.getJSONObject(i).getString("Remark");
                    listBanner.add(new Banner(BannerID, AppID, BannerType, Image, Link, ZoneID, Remark));
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
