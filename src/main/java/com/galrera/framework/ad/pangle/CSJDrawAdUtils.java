/*
 * Checks the request and the container, starts the shared ad SDK through TTAdManagerHolder, then
 * asks for one Draw template ad sized to the request or to the whole screen in dp. The first ad
 * that comes back goes to CSJNativeAdShowUtils, which renders it, puts it in the container and
 * reports success or fail. This class itself only reports problems, all through listener.error:
 * bad input, a failed load, an empty result or an exception during setup.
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

import app.display.ScreenUtils;

/**
 * Draw 信息流广告: loads one full-height template ad and renders it into the container (see
 * CSJNativeAdShowUtils); a failed load reaches the listener as error.
 */
public class CSJDrawAdUtils {

    private String TAG = "CSJDrawAdUtils";

    private Context context;

    private Activity activity;

    /**
     * Cleared here when the load fails; CSJNativeAdShowUtils fills it after rendering.
     */
    private FrameLayout mDrawContainer;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    public CSJDrawAdUtils(Context context, Activity activity, FrameLayout mDrawContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mDrawContainer = mDrawContainer;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Returns nothing; the outcome arrives only through the listener, and only if one was given.
     */
    public void init() {
        try {
            if (params == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            if (mDrawContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                }
                return;
            }
            // Returns at once if an earlier start succeeded; otherwise it starts the SDK with this
            // request's app id before the manager is used below.
            TTAdManagerHolder.init(context, params.getAdAppId());
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(context);
            if (params.isReqPermission()) {
                TTAdManagerHolder.get().requestPermissionIfNecessary(context);
            }
            // A width or height of 0 means full screen. For example, width 0 on a 360 dp wide
            // screen gives 360, and height 0 with a 1920 px screen at density 3 gives 640 dp.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(params.getAdCodeId())
                    .setAdCount(1)
                    //默认全屏尺寸,单位dp
                    .setExpressViewAcceptedSize(params.getWidth() != 0 ? params.getWidth() : ScreenUtils.getScreenWidthDp(activity),
                            params.getHeight() != 0 ? params.getHeight() : ScreenUtils.pxToDp(activity, ScreenUtils.getScreenHeight(activity)))
                    .build();
            adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Removes whatever the container held, so an older ad is not left showing
                    // after this request fails.
                    mDrawContainer.removeAllViews();
                    if (listener != null) {
                        listener.error("error : " + message);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Unlike onError, an empty result leaves the container as it was.
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // Only the first ad is used, which matches the count of 1 requested above.
                    CSJNativeAdShowUtils.showAd(ads.get(0), mDrawContainer, activity, listener);
                }
            });
        } catch (Exception e) {
            // Catches exceptions from the checks, SDK setup and request above, and reports them as
            // error instead of letting them propagate.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
