/*
 * Loads one 广点通 rewarded video and shows it as soon as it loads. init() checks params, initialises
 * the SDK, builds a RewardVideoAD whose load callback shows that same instance, and then calls
 * loadAD(). Results reach the caller only through the AdCallBackListener.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

/**
 * 广点通激励视频: loads one rewarded video and shows it once loaded (success); error when the
 * load fails.
 */
public class GDTVideoAdUtils {

    private String TAG = "GDTVideoAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    /**
     * Kept in a field because the load callback needs the same instance to call showAD().
     */
    private RewardVideoAD rewardVideoAD;

    public GDTVideoAdUtils(Context context, Activity activity, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // Only params is validated here; no container is involved, because the video is shown
            // over the activity.
            if (params == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // The SDK must be initialised with the app id before the RewardVideoAD is created.
            GDTAdSdk.init(context, params.getAdAppId());
            rewardVideoAD = new RewardVideoAD(activity, params.getAdCodeId(), new RewardVideoAD.RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // Shows the video immediately after loading and then reports success. success
                    // therefore marks that showAD() was called, not that the video was watched or
                    // a reward earned.
                    rewardVideoAD.showAD();
                    if (listener != null) {
                        listener.success("success");
                    }
                }

                @Override
                public void onError(AdError error) {
                    if (listener != null) {
                        // Load errors are reported with the SDK code and message.
                        listener.error("code " + error.getErrorCode() + " error : " + error.getErrorMsg());
                    }
                }
            });
            // loadAD() runs after the field is assigned, so onADLoad finds rewardVideoAD set.
            rewardVideoAD.loadAD();
        } catch (Exception e) {
            // Setup exceptions are logged and passed to error with their message.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
