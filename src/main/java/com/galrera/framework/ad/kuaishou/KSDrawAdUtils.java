/*
 * Loads one 快手 draw video ad and places its view in the caller's FrameLayout. init() checks the
 * inputs, initialises KsAdSDK with the app id, builds a KsScene for one ad from the numeric slot
 * id, and asks the load manager for draw ads. The load callback takes the first ad, builds its
 * view against the stored activity and swaps it into the container. The listener hears error for
 * bad input, load failures and exceptions; fail when the ad yields no view; and success once the
 * view is attached.
 */
package com.galrera.framework.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * 快手 Draw 视频广告: loads one draw ad and puts its view in the container (success); error when
 * the load fails, fail when the ad gives no view.
 */
public class KSDrawAdUtils {

    private String TAG = "KSDrawAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private FrameLayout mContainer;

    private AdCallBackListener listener;

    /**
     * Stores the arguments. All checks happen in init(), and the listener may be null.
     */
    public KSDrawAdUtils(Context context, Activity activity, ReqAdParamBean params, FrameLayout mContainer, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.mContainer = mContainer;
        this.listener = listener;
    }

    public void init() {
        try {
            // activity is required because getDrawView(activity) builds the ad view from it later.
            if (params == null || activity == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // A null container would otherwise fail only inside the load callback, so it is
            // rejected up front.
            if (mContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                }
                return;
            }
            // KsAdSDK is initialised on every init() call with the app id from params, before the
            // load manager is used.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(params.getAdAppId()).build());
            //快手广告位id为数字，非数字的id在这里抛出并回调 error
            KsScene scene = new KsScene.Builder(Long.parseLong(params.getAdCodeId())).adNum(1).build();
            // The scene carries the parsed slot id, for example "90010" becomes 90010L, and asks
            // for exactly one ad.
            KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        // Reports the SDK code and message through error.
                        listener.error("code " + code + " error : " + msg);
                    }
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> ads) {
                    // A null or empty list is treated as a load failure (error), not as a display
                    // failure.
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Only the first ad is used, matching adNum(1).
                    View view = ads.get(0).getDrawView(activity);
                    if (view == null) {
                        // A loaded ad that yields no view is reported as fail, so callers can tell
                        // it apart from load errors.
                        if (listener != null) {
                            listener.fail("广告视图为空");
                        }
                        return;
                    }
                    // Removing old children first keeps exactly one ad view in the container.
                    mContainer.removeAllViews();
                    mContainer.addView(view);
                    // success is sent only after the view is attached.
                    if (listener != null) {
                        listener.success("success");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown during SDK setup or scene building are logged and passed to error
            // with their message.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
