package com.galrera.framework.ad.pangle;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 初始化: init() starts the SDK once per process (a failed start is tried again on the next init); getRealInit() tells whether it
 * answered success.
 */
public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    private static boolean sInit;

    private static boolean sRealInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static boolean getRealInit() {
        return sRealInit;
    }

    public static void init(Context context, String appId) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                sRealInit = true;
                sInit = true;
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "init fail code = " + code + " msg = " + msg);
                sRealInit = false;
            }
        });
    }
}
