/*
 * Renders an already loaded template ad into a container. An interaction listener and a dislike
 * callback are attached before render() is called. A successful render replaces the container's
 * content with the ad's view and reports success. A failed render reports fail, and a null ad or
 * container reports error. Picking a dislike reason empties the container and hides it.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrera.framework.ad.AdCallBackListener;

/**
 * Renders a loaded template ad into the container: success once its view is in, fail when it
 * doesn't render; a dislike removes it.
 */
public class CSJNativeAdShowUtils {

    private static final String TAG = "CSJNativeAdShowUtils";

    public static void showAd(TTNativeExpressAd ad, FrameLayout container, Activity activity, AdCallBackListener listener) {
        // Nothing is attached or rendered when the ad or container is missing.
        if (ad == null || container == null) {
            if (listener != null) {
                listener.error("广告或容器为空...");
            }
            return;
        }
        // The callbacks are set before render() so that the render result is delivered to them.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure reaches the caller as fail, with the SDK's code and message.
                if (listener != null) {
                    listener.fail("code " + code + " error : " + msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container is cleared first, so it holds only this ad's view.
                container.removeAllViews();
                container.addView(view);
                if (listener != null) {
                    listener.success("success");
                }
            }
        });
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // The container is set to GONE and nothing here makes it visible again. A later
                // showAd into the same container adds the view while the container stays hidden,
                // unless the caller shows it.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
        // Starts rendering. The outcome arrives in onRenderSuccess or onRenderFail.
        ad.render();
    }
}
