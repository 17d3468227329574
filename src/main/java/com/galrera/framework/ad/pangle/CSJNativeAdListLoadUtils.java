/*
 * Wraps CSJNativeAdLoadUtils. It first collects the loaded template ads in a private list. On
 * success it wraps each one as an AdExpressInfo and appends it to the caller's list, then passes
 * the success on. Fail, error and timeout are passed to the caller's listener unchanged.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.AdExpressInfo;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads template ads and adds each to the caller's list as a "csjad" AdExpressInfo before
 * reporting success; failures reach the listener as CSJNativeAdLoadUtils reports them.
 */
public class CSJNativeAdListLoadUtils {

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    /**
     * The caller's list. New entries are appended and existing entries are kept.
     */
    private List<AdExpressInfo> ads;

    private AdCallBackListener listener;

    public CSJNativeAdListLoadUtils(Context context, Activity activity, ReqAdParamBean params, List<AdExpressInfo> ads, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.ads = ads;
        this.listener = listener;
    }

    public void init() {
        // A new scratch list for each init call, so ads from an earlier call are not added again.
        List<TTNativeExpressAd> loaded = new ArrayList<>();
        // When the caller's list is null, null is passed instead. The loader then reports its
        // parameter error, so the success branch never runs against a null list.
        new CSJNativeAdLoadUtils(context, activity, params, ads == null ? null : loaded, new AdCallBackListener() {
            @Override
            public void success(String msg) {
                for (TTNativeExpressAd ad : loaded) {
                    // The entries keep the order the SDK returned the ads in.
                    ads.add(new AdExpressInfo("csjad", ad));
                }
                if (listener != null) {
                    listener.success(msg);
                }
            }

            @Override
            public void fail(String msg) {
                if (listener != null) {
                    listener.fail(msg);
                }
            }

            @Override
            public void error(String msg) {
                if (listener != null) {
                    listener.error(msg);
                }
            }

            @Override
            public void onTimeout(String msg) {
                if (listener != null) {
                    listener.onTimeout(msg);
                }
            }
        }).init();
    }
}
