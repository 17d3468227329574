/*
 * Loads one GDT banner ad into a caller's FrameLayout and reports the outcome through the
 * listener. init checks the inputs and initialises the SDK with the app id. It then builds a
 * UnifiedBannerView for the code id, swaps it into the emptied container and starts the load. The
 * SDK callbacks report success when an ad arrives, or an error with its code and message when none
 * does. They also empty the container on close or on no ad.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

/**
 * 广点通横幅广告: puts a banner view in the container and loads it; success when an ad arrives,
 * error when none does.
 */
public class GDTBannerAdUtils {

    private String TAG = "GDTBannerAdUtils";

    private Context context;

    private Activity activity;

    private FrameLayout mBannerContainer;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    public GDTBannerAdUtils(Context context, Activity activity, FrameLayout mBannerContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mBannerContainer = mBannerContainer;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // Missing params or activity end the call with an error before the SDK is touched.
            if (params == null || activity == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            if (mBannerContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                }
                return;
            }
            // Initialised on every call with this request's app id.
            GDTAdSdk.init(context, params.getAdAppId());
            UnifiedBannerView bannerView = new UnifiedBannerView(activity, params.getAdCodeId(), new UnifiedBannerView.UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError error) {
                    // Empties the container so no blank banner view stays behind.
                    mBannerContainer.removeAllViews();
                    if (listener != null) {
                        listener.error("code " + error.getErrorCode() + " error : " + error.getErrorMsg());
                    }
                }

                @Override
                public void onADReceive() {
                    if (listener != null) {
                        listener.success("success");
                    }
                }

                @Override
                public void onADClosed() {
                    mBannerContainer.removeAllViews();
                }
            });
            // Removes any earlier banner so only this one is shown.
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(bannerView);
            bannerView.loadAD();
        } catch (Exception e) {
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
