/*
 * Loads one 快手 feed ad and hands it to KSNativeAdShowUtils for display in the caller's container.
 * init() validates params, activity and the container, initialises KsAdSDK with the app id, and
 * builds a one-ad KsScene from the numeric slot id. The load callback takes the first ad; the
 * display step then reports success or fail. Load errors, an empty result and setup exceptions go
 * to error directly.
 */
package com.galrera.framework.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * 快手信息流(模板)广告: loads one feed ad and shows it in the container (KSNativeAdShowUtils);
 * error when the load fails.
 */
public class KSNativeAdUtils {

    private String TAG = "KSNativeAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private FrameLayout mContainer;

    private AdCallBackListener listener;

    /**
     * Stores the arguments; all checks are left to init(). The listener may be null.
     */
    public KSNativeAdUtils(Context context, Activity activity, ReqAdParamBean params, FrameLayout mContainer, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.mContainer = mContainer;
        this.listener = listener;
    }

    public void init() {
        try {
            // activity is checked because KSNativeAdShowUtils builds the feed view from it.
            if (params == null || activity == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // The container is checked here, so a missing one fails before any network request is
            // made.
            if (mContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                }
                return;
            }
            // KsAdSDK is initialised with the app id on every call, before the load manager is
            // used.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(params.getAdAppId()).build());
            //快手广告位id为数字，非数字的id在这里抛出并回调 error
            KsScene scene = new KsScene.Builder(Long.parseLong(params.getAdCodeId())).adNum(1).build();
            // For example, slot id "90010" gives a scene for id 90010L with one ad requested.
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        // Load failures carry the SDK code and message.
                        listener.error("code " + code + " error : " + msg);
                    }
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> ads) {
                    // A null or empty list is reported as error and nothing is displayed.
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Only the first ad is passed on, matching adNum(1). From here the display
                    // helper sends the final report.
                    KSNativeAdShowUtils.showAd(ads.get(0), mContainer, activity, listener);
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
