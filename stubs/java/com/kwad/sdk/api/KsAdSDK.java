// Stand-in for the Kuaishou ad SDK (KsAdSDK), which no registry here serves: it loads no ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/** Keeps the app id from init(); hands out the load manager. */
public final class KsAdSDK {
    private static volatile String appId;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            return false;
        }
        appId = config.getAppId();
        return true;
    }

    static boolean isInit() {
        return appId != null;
    }

    public static KsLoadManager getLoadManager() {
        return KsLoadManager.INSTANCE;
    }
}
