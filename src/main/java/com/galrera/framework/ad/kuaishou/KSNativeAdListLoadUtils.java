/*
 * Loads 快手 feed ads in bulk into a list the caller owns, for later display; nothing is shown here.
 * init() checks params and the list, initialises KsAdSDK, requests params.getAdCount() ads for the
 * numeric slot id, and wraps each returned KsFeedAd in an AdExpressInfo. success tells the caller
 * the list has been filled.
 */
package com.galrera.framework.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.AdExpressInfo;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * Loads feed ads and adds each to the caller's list as a "ksad" AdExpressInfo before reporting
 * success; error when the load fails.
 */
public class KSNativeAdListLoadUtils {

    private String TAG = "KSNativeAdListLoadUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    /**
     * Caller-owned output list. It is appended to and never cleared, so entries from earlier calls
     * remain.
     */
    private List<AdExpressInfo> ads;

    private AdCallBackListener listener;

    /**
     * Stores references only. The list is filled later, inside the load callback.
     */
    public KSNativeAdListLoadUtils(Context context, Activity activity, ReqAdParamBean params, List<AdExpressInfo> ads, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.ads = ads;
        this.listener = listener;
    }

    public void init() {
        try {
            // A null list is rejected because results are appended to it.
            if (params == null || ads == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // The SDK is initialised with the app id before the load manager is used.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(params.getAdAppId()).build());
            // The count comes from params.getAdCount(), unlike the single-ad loaders. Parsing the
            // slot id throws NumberFormatException for a non-numeric value such as "abc", which
            // reaches the catch below.
            KsScene scene = new KsScene.Builder(Long.parseLong(params.getAdCodeId())).adNum(params.getAdCount()).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        // Load failures are reported with the SDK code and message.
                        listener.error("code " + code + " error : " + msg);
                    }
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> feedAds) {
                    // A null or empty result is reported as error and leaves the list untouched.
                    if (feedAds == null || feedAds.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Ads are appended in the order returned, each tagged "ksad"; for example, 3
                    // loaded ads added to a list of 2 gives 5 entries.
                    for (KsFeedAd ad : feedAds) {
                        ads.add(new AdExpressInfo("ksad", ad));
                    }
                    if (listener != null) {
                        // success is sent after every ad has been added, so the caller can read
                        // the full list inside the callback.
                        listener.success("success");
                    }
                }
            });
        } catch (Exception e) {
            // Setup exceptions are logged and passed to error with their message.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
