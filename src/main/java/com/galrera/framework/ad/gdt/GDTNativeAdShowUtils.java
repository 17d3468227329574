/*
 * Shows one GDT template ad view, such as those the list loader stores, by replacing the
 * container's content with the view and asking it to render.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.galrera.framework.ad.AdCallBackListener;

/**
 * Puts a loaded template ad's view in the container and renders it (success).
 */
public class GDTNativeAdShowUtils {

    public static void showAd(NativeExpressADView adView, FrameLayout container, Activity activity, AdCallBackListener listener) {
        if (adView == null || container == null) {
            if (listener != null) {
                listener.error("广告或容器为空...");
            }
            return;
        }
        container.removeAllViews();
        container.addView(adView);
        adView.render();
        // Success is reported as soon as render is requested, before the SDK says whether drawing
        // worked.
        if (listener != null) {
            listener.success("success");
        }
    }
}
