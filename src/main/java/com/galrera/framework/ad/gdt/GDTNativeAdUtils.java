/*
 * Loads one 广点通 template ad for the slot in params and passes it to GDTNativeAdShowUtils, which
 * places it in the caller's FrameLayout. The constructor only stores its arguments. The work
 * starts in init(), which validates the inputs, initialises the SDK with the app id, builds the ad
 * size and starts the load. Outcomes reach the AdCallBackListener in two ways: directly from the
 * checks in init(), and later from the SDK listener callbacks.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * 广点通模板广告: loads one template ad and shows it in the container (GDTNativeAdShowUtils);
 * error when the load fails, fail when it doesn't render. Sizes not given fill the width and
 * let the height follow the ad.
 */
public class GDTNativeAdUtils {

    /**
     * Log tag for the render and exception messages below.
     */
    private String TAG = "GDTNativeAdUtils";

    private Context context;

    private Activity activity;

    private FrameLayout mExpressContainer;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    /**
     * Stores the arguments only, with no checks; params and the container are validated in init().
     * listener may be null, because every report in this class is guarded.
     */
    public GDTNativeAdUtils(Context context, Activity activity, FrameLayout mExpressContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mExpressContainer = mExpressContainer;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Each call builds a new NativeExpressAD and loads again. No ad object is kept in a field.
     */
    public void init() {
        try {
            // Both checks report through error and return before the SDK is touched.
            if (params == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            if (mExpressContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                }
                return;
            }
            // The SDK is initialised with the app id from params before the ad object that uses it
            // is created.
            GDTAdSdk.init(context, params.getAdAppId());
            // A zero width or height falls back to the SDK constants; for example, width 0 and
            // height 300 gives ADSize(FULL_WIDTH, 300). Non-zero sizes are cast to int, so a width
            // of 320.7 becomes 320.
            ADSize adSize = new ADSize(params.getWidth() != 0 ? (int) params.getWidth() : ADSize.FULL_WIDTH,
                    params.getHeight() != 0 ? (int) params.getHeight() : ADSize.AUTO_HEIGHT);
            new NativeExpressAD(activity, adSize, params.getAdCodeId(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    // Clears the container before reporting, so an ad from an earlier call does
                    // not stay on screen after a failed load.
                    mExpressContainer.removeAllViews();
                    if (listener != null) {
                        listener.error("code " + error.getErrorCode() + " error : " + error.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> views) {
                    // An empty or null list counts as a load failure (error), not as a render
                    // failure (fail).
                    if (views == null || views.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Only the first view is used, which matches the single ad requested by
                    // loadAD(1).
                    GDTNativeAdShowUtils.showAd(views.get(0), mExpressContainer, activity, listener);
                }

                @Override
                public void onRenderFail(NativeExpressADView view) {
                    // Uses fail rather than error, so a caller can tell an ad that loaded but did
                    // not render apart from a load that failed.
                    if (listener != null) {
                        listener.fail("渲染失败");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                    // A successful render is only logged; this callback sends nothing to the
                    // listener.
                    Log.d(TAG, "渲染成功");
                }
            }).loadAD(1);
        } catch (Exception e) {
            // Any exception thrown during setup is logged and then passed to error with its
            // message, so init() does not throw it to the caller.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
