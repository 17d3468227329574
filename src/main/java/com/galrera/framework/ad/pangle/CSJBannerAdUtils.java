/*
 * Loads one 穿山甲 template banner through TTAdManagerHolder and passes it to CSJNativeAdShowUtils
 * for display in the caller's container. init() checks params and the container, initialises the
 * holder with the app id, creates a TTAdNative loader, and may request permissions. It then builds
 * an AdSlot for one ad with an accepted size and starts loadBannerExpressAd. Load failures and
 * setup exceptions go to error; display outcomes are left to the show helper.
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
 * 横幅广告: loads one template banner and renders it into the container (see
 * CSJNativeAdShowUtils); a failed load reaches the listener as error.
 */
public class CSJBannerAdUtils {

    private String TAG = "CSJBannerAdUtils";

    private Context context;

    private Activity activity;

    private FrameLayout mBannerContainer;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    /**
     * Stores the arguments without checks; a null listener is allowed because every report here is
     * guarded.
     */
    public CSJBannerAdUtils(Context context, Activity activity, FrameLayout mBannerContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mBannerContainer = mBannerContainer;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // Missing params or container are reported through error before the SDK holder is
            // touched.
            if (params == null) {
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
            // The holder is initialised before get() is used, because the next two steps both go
            // through get().
            TTAdManagerHolder.init(context, params.getAdAppId());
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(context);
            // The permission request runs only when params asks for it, and comes before the load
            // starts.
            if (params.isReqPermission()) {
                TTAdManagerHolder.get().requestPermissionIfNecessary(context);
            }
            // A zero width or height falls back to the 600 or 90 default separately; for example,
            // width 0 and height 150 gives an accepted size of 600x150.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(params.getAdCodeId())
                    .setAdCount(1)
                    //横幅默认 600x90 dp
                    .setExpressViewAcceptedSize(params.getWidth() != 0 ? params.getWidth() : 600.0f, params.getHeight() != 0 ? params.getHeight() : 90.0f)
                    .build();
            // The slot requests a single ad, so only one banner is expected in the callback.
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The container is cleared on failure so an earlier banner does not stay
                    // visible.
                    mBannerContainer.removeAllViews();
                    if (listener != null) {
                        // Only the message is passed on; the numeric code is dropped here, unlike
                        // in the other loaders.
                        listener.error("error : " + message);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list is reported as error and nothing is displayed.
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    // The first ad is handed to the shared template helper, which does the
                    // rendering and sends the final report.
                    CSJNativeAdShowUtils.showAd(ads.get(0), mBannerContainer, activity, listener);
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
