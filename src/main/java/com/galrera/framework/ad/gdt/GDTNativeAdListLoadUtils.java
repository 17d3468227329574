/*
 * Loads a batch of GDT template ads into a list the caller owns. init initialises the SDK and
 * builds the ad size from params: a width of 0 means full width and a height of 0 means automatic.
 * It asks for adCount ads, 3 by default. Each loaded view is appended as a "gdtad" AdExpressInfo,
 * and then success fires once. Views are not rendered here; a later render failure reports fail,
 * while no ad or an empty result reports error.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.AdExpressInfo;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

/**
 * Loads template ads and adds each to the caller's list as a "gdtad" AdExpressInfo before
 * reporting success; error when the load fails.
 */
public class GDTNativeAdListLoadUtils {

    private String TAG = "GDTNativeAdListLoadUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private List<AdExpressInfo> ads;

    private AdCallBackListener listener;

    public GDTNativeAdListLoadUtils(Context context, Activity activity, ReqAdParamBean params, List<AdExpressInfo> ads, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        // The list is appended to and never cleared, so ads from earlier loads stay in it.
        this.ads = ads;
        this.listener = listener;
    }

    public void init() {
        try {
            if (params == null || ads == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            GDTAdSdk.init(context, params.getAdAppId());
            // For example, width 300 with height 0 asks for 300 wide with automatic height; the
            // int cast truncates fractions, so 320.7 becomes 320.
            ADSize adSize = new ADSize(params.getWidth() != 0 ? (int) params.getWidth() : ADSize.FULL_WIDTH,
                    params.getHeight() != 0 ? (int) params.getHeight() : ADSize.AUTO_HEIGHT);
            new NativeExpressAD(context, adSize, params.getAdCodeId(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    if (listener != null) {
                        listener.error("code " + error.getErrorCode() + " error : " + error.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> views) {
                    // A null or empty result counts as an error, so success means at least one ad
                    // was added.
                    if (views == null || views.isEmpty()) {
                        if (listener != null) {
                            listener.error("未获取到广告");
                        }
                        return;
                    }
                    for (NativeExpressADView view : views) {
                        ads.add(new AdExpressInfo("gdtad", view));
                    }
                    if (listener != null) {
                        listener.success("success");
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView view) {
                    if (listener != null) {
                        listener.fail("渲染失败");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                    Log.d(TAG, "渲染成功");
                }
            }).loadAD(params.getAdCount());
        } catch (Exception e) {
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
