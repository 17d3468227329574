/*
 * Stateless helper, used by KSNativeAdUtils, that displays one feed ad that has already been
 * loaded.
 */
package com.galrera.framework.ad.kuaishou;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsFeedAd;
import com.galrera.framework.ad.AdCallBackListener;

/**
 * Puts a loaded feed ad's view in the container (success); fail when the ad gives no view.
 */
public class KSNativeAdShowUtils {

    public static void showAd(KsFeedAd ad, FrameLayout container, Activity activity, AdCallBackListener listener) {
        // A null ad or container is an error and is reported before any view is built.
        if (ad == null || container == null) {
            if (listener != null) {
                listener.error("广告或容器为空...");
            }
            return;
        }
        // The feed view is built against the given activity. A null view is reported as fail
        // rather than error.
        View view = ad.getFeedView(activity);
        if (view == null) {
            if (listener != null) {
                listener.fail("广告视图为空");
            }
            return;
        }
        // Old children are removed first so the container holds only this ad's view, and success
        // follows the add.
        container.removeAllViews();
        container.addView(view);
        if (listener != null) {
            listener.success("success");
        }
    }
}
