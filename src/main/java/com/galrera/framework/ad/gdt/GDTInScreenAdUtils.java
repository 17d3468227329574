/*
 * Loads one GDT interstitial ad and shows it as soon as it arrives. init initialises the SDK with
 * the app id and keeps the UnifiedInterstitialAD in a field so the receive callback can call show
 * on it. It then starts the load. The listener hears success right after show is called, or an
 * error with the SDK's code and message.
 */
package com.galrera.framework.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

/**
 * 广点通插屏: loads one interstitial and shows it once loaded (success); error when the
 * load fails.
 */
public class GDTInScreenAdUtils {

    private String TAG = "GDTInScreenAdUtils";

    private Context context;

    private Activity activity;

    private ReqAdParamBean params;

    private AdCallBackListener listener;

    private UnifiedInterstitialAD interstitialAD;

    public GDTInScreenAdUtils(Context context, Activity activity, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void init() {
        try {
            // A null params ends the call with an error before any SDK work.
            if (params == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                }
                return;
            }
            GDTAdSdk.init(context, params.getAdAppId());
            interstitialAD = new UnifiedInterstitialAD(activity, params.getAdCodeId(), new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The field is assigned before loadAD runs, so it is non-null by the time this
                    // callback fires.
                    interstitialAD.show();
                    if (listener != null) {
                        listener.success("success");
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    if (listener != null) {
                        listener.error("code " + error.getErrorCode() + " error : " + error.getErrorMsg());
                    }
                }
            });
            interstitialAD.loadAD();
        } catch (Exception e) {
            Log.e(TAG, "error : " + e.getMessage());
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }
}
