/*
 * Fetches a 广点通 splash ad into the caller's container. The constructor stores its arguments, and
 * init() validates them, initialises the SDK, builds a SplashAD with a listener and a timeout,
 * then clears the container and starts fetchAndShowIn. Callers hear about the splash through the
 * listener once it closes, or when no ad arrives.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

/**
 * 广点通开屏: fetches a splash ad into the container (5000 ms wait); success when it is
 * dismissed, error when there is none.
 */
public class GDTSplashAdUtils {

    private String TAG = "GDTSplashAdUtils";

    /**
     * Fetch timeout in milliseconds, passed as the last argument of the SplashAD constructor.
     */
    private int AD_TIME_OUT = 5000;

    private Context context;

    private Activity activity;

    private FrameLayout mSplashContainer;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    /**
     * Only stores references. A null listener is allowed because every report checks for it.
     */
    public GDTSplashAdUtils(Context context, Activity activity, FrameLayout mSplashContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mSplashContainer = mSplashContainer;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // A missing params object or container is reported through error before the SDK is
            // initialised.
            if (params == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            if (mSplashContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                }
                return;
            }
            // SDK initialisation with the app id must come before the SplashAD is built.
            GDTAdSdk.init(context, params.getAdAppId());
            SplashAD splashAD = new SplashAD(activity, params.getAdCodeId(), new SplashAD.SplashADListener() {
                @Override
                public void onADPresent() {
                    // Presentation is only logged; the listener gets nothing until the splash is
                    // dismissed.
                    Log.d(TAG, "开屏广告展示");
                }

                @Override
                public void onADDismissed() {
                    if (listener != null) {
                        // success here means the splash was closed, so a caller can use it as the
                        // signal to move on from the splash screen.
                        listener.success("关闭");
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    if (listener != null) {
                        // Reports the SDK error code and message, e.g. "code 5004 error : ...".
                        listener.error("code " + error.getErrorCode() + " error : " + error.getErrorMsg());
                    }
                }
            }, AD_TIME_OUT);
            // Removes any earlier children so the fetched splash is the only content in the
            // container.
            mSplashContainer.removeAllViews();
            splashAD.fetchAndShowIn(mSplashContainer);
        } catch (Exception e) {
            // Exceptions during setup are logged and passed to error with their message.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
