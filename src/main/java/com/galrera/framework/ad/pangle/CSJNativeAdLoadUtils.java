/*
 * Checks the request and the target list, starts the shared SDK through TTAdManagerHolder and
 * requests as many template ads as the request asks for. Every ad returned is appended to the
 * caller's list and success is reported. Rendering and showing are left for later, through showAd,
 * which passes the work to CSJNativeAdShowUtils. A failed load, an empty result, bad input or an
 * exception during setup is reported as error.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * Loads template ads into the caller's list (the caller shows them later with showAd): success
 * when the list got ads, error when the load fails.
 */
@Deprecated
public class CSJNativeAdLoadUtils {

    private String TAG = "CSJNativeAdLoadUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    /**
     * The caller's list. Loaded ads are appended to it and it is never cleared, so repeated init
     * calls accumulate ads.
     */
    private List<TTNativeExpressAd> mTTAds;

    private AdCallBackListener listener;

    public CSJNativeAdLoadUtils(Context context, Activity activity, ReqAdParamBean params, List<TTNativeExpressAd> mTTAds, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.mTTAds = mTTAds;
        this.listener = listener;
    }

    public void init() {
        try {
            // A null list counts as a parameter error, because there would be nowhere to put the
            // ads.
            if (params == null || mTTAds == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // Skipped once the SDK has started successfully; otherwise it starts the SDK with this
            // request's app id.
            TTAdManagerHolder.init(context, params.getAdAppId());
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(context);
            if (params.isReqPermission()) {
                TTAdManagerHolder.get().requestPermissionIfNecessary(context);
            }
            // Only the width has a default. For example, width 0 and height 300 request 350x300
            // dp, while the height is passed as given, 0 included. Deep links are enabled for
            // these ads.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(params.getAdCodeId())
                    .setSupportDeepLink(true)
                    .setAdCount(params.getAdCount())
                    .setExpressViewAcceptedSize(params.getWidth() != 0 ? params.getWidth() : 350.0f, params.getHeight())
                    .build();
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.error("error : " + message);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Success does not say how many ads were added; the caller reads that from its
                    // list.
                    mTTAds.addAll(ads);
                    if (listener != null) {
                        listener.success("success");
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                // The message of the caught exception is passed to the listener as an error.
                listener.error("error : " + e.getMessage());
            }
        }
    }

    /**
     * 展示已加载的自渲染广告
     */
    public static void showAd(TTNativeExpressAd mTTAd, FrameLayout container, Activity activity, AdCallBackListener listener) {
        // Passes the call straight to CSJNativeAdShowUtils, so callers of this class share its
        // rendering and reporting.
        CSJNativeAdShowUtils.showAd(mTTAd, container, activity, listener);
    }
}
