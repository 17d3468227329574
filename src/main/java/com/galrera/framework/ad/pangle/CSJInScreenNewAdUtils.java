/*
 * Checks the request, starts the shared SDK through TTAdManagerHolder and requests one full-screen
 * video ad by code id. The video is shown over the activity in the load callback and success is
 * reported right away. A missing ad, or an activity that is already finishing, is reported as
 * fail. A failed load, bad input or an exception during setup is reported as error.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

/**
 * 新插屏(全屏视频): loads one full-screen video and shows it over the activity as soon as it arrives
 * (success); a failed load reaches the listener as error.
 */
public class CSJInScreenNewAdUtils {

    private String TAG = "CSJInScreenNewAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    public CSJInScreenNewAdUtils(Context context, Activity activity, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // The activity is required because the video is shown over it and its finishing state
            // is checked later.
            if (params == null || activity == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            TTAdManagerHolder.init(context, params.getAdAppId());
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(context);
            if (params.isReqPermission()) {
                TTAdManagerHolder.get().requestPermissionIfNecessary(context);
            }
            // No template size is set. Only the code id and a count of 1 go into this slot.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(params.getAdCodeId())
                    .setAdCount(1)
                    .build();
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.error("error : " + message);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The activity may have started finishing while the load was in progress. In
                    // that case the ad is not shown and the listener gets fail, not error.
                    if (ad == null || activity.isFinishing()) {
                        if (listener != null) {
                            listener.fail("未获取到广告");
                        }
                        return;
                    }
                    // Success is reported as soon as the show call returns. No playback or close
                    // events are tracked here.
                    ad.showFullScreenVideoAd(activity);
                    if (listener != null) {
                        listener.success("success");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown by the checks, SDK setup or request are turned into an error
            // callback.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
