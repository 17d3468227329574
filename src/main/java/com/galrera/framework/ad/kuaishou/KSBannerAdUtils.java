package com.galrera.framework.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

/**
 * 快手横幅: Kuaishou serves banners as feed ads, so this loads and shows one as KSNativeAdUtils
 * does.
 */
public class KSBannerAdUtils {

    private KSNativeAdUtils nativeAdUtils;

    public KSBannerAdUtils(Context context, Activity activity, ReqAdParamBean params, FrameLayout mContainer, AdCallBackListener listener) {
        this.nativeAdUtils = new KSNativeAdUtils(context, activity, params, mContainer, listener);
    }

    public void init() {
        nativeAdUtils.init();
    }
}
