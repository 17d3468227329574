/*
 * Checks the request, starts the shared SDK through TTAdManagerHolder and requests one
 * interstitial template ad, 300x300 dp unless the request sets a size. The ad that arrives first
 * gets an interaction listener and is then rendered. Once rendering succeeds, the interstitial is
 * shown over the activity and success is reported. A render failure reaches the listener as fail.
 * Bad input, a failed load, an empty result or an exception during setup reaches it as error.
 * Clicks and impressions are only logged.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * 插屏: loads one template interstitial, renders it and shows it over the activity (success);
 * error when the load fails, fail when it doesn't render.
 */
public class CSJInScreenAdUtils {

    private String TAG = "CSJInScreenAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    public CSJInScreenAdUtils(Context context, Activity activity, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // The activity is required because the interstitial is shown over it. The context is
            // not checked here.
            if (params == null || activity == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            // Skipped if the SDK already started successfully; otherwise it starts the SDK with
            // this request's app id.
            TTAdManagerHolder.init(context, params.getAdAppId());
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(context);
            if (params.isReqPermission()) {
                TTAdManagerHolder.get().requestPermissionIfNecessary(context);
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(params.getAdCodeId())
                    .setAdCount(1)
                    //插屏默认 300x300 dp
                    .setExpressViewAcceptedSize(params.getWidth() != 0 ? params.getWidth() : 300.0f, params.getHeight() != 0 ? params.getHeight() : 300.0f)
                    .build();
            adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.error("error : " + message);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    // The interaction listener is set before render() so that the render outcome
                    // lands in these callbacks.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // Clicks and impressions never reach the caller's listener.
                            Log.d(TAG, "插屏被点击");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d(TAG, "插屏展示");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is reported as fail, which keeps it apart from load
                            // problems, which are reported as error.
                            if (listener != null) {
                                listener.fail("code " + code + " error : " + msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The ad is shown only after a successful render. Success is reported
                            // right after the show call, not when onAdShow fires.
                            ad.showInteractionExpressAd(activity);
                            if (listener != null) {
                                listener.success("success");
                            }
                        }
                    });
                    // Starts rendering. The result comes back through onRenderSuccess or
                    // onRenderFail above.
                    ad.render();
                }
            });
        } catch (Exception e) {
            // Only the setup and request steps run inside this try.
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
