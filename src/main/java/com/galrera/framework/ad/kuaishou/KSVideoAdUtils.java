/*
 * Loads one 快手 rewarded video and shows it over the stored activity. init() checks params and
 * activity, initialises KsAdSDK with the app id, builds a one-ad KsScene from the numeric slot id
 * and calls loadRewardVideoAd. The load callback shows the first ad and reports success. Load
 * errors, an empty result and setup exceptions all become error.
 */
package com.galrera.framework.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * 快手激励视频: loads one rewarded video and shows it over the activity (success); error when the
 * load fails.
 */
public class KSVideoAdUtils {

    private String TAG = "KSVideoAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    /**
     * The container is stored but never read; the video is shown with the activity alone.
     */
    private FrameLayout mContainer;

    private AdCallBackListener listener;

    /**
     * Only stores references; the listener may be null.
     */
    public KSVideoAdUtils(Context context, Activity activity, ReqAdParamBean params, FrameLayout mContainer, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.mContainer = mContainer;
        this.listener = listener;
    }

    public void init() {
        try {
            // activity is needed by showRewardVideoAd(activity), so it is checked together with
            // params.
            if (params == null || activity == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // The SDK is initialised with the app id before the load manager is requested.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(params.getAdAppId()).build());
            //快手广告位id为数字，非数字的id在这里抛出并回调 error
            KsScene scene = new KsScene.Builder(Long.parseLong(params.getAdCodeId())).adNum(1).build();
            // The scene asks for one ad, for example slot "90010" parsed to 90010L.
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        // Reports the SDK code and message through error.
                        listener.error("code " + code + " error : " + msg);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                    // A null or empty list is reported as error and nothing is shown.
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Shows the first ad and then reports success. success means the show call was
                    // made, not that a reward was earned.
                    ads.get(0).showRewardVideoAd(activity);
                    if (listener != null) {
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
