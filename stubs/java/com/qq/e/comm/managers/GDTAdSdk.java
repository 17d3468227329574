// Stand-in for the Tencent GDT (Youlianghui) ad SDK, which no registry here serves: it loads no ad.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Keeps the app id from init(); every ad then answers on the main thread with an AdError:
 * "not initialised" before init with an app id, "no ad" for the position after it.
 */
public final class GDTAdSdk {
    private static volatile String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            GDTAdSdk.appId = appId;
        }
    }

    /** How each stand-in ad answers a load. */
    public interface NoAdSink {
        void onNoAD(AdError error);
    }

    public static void noAd(String posId, NoAdSink sink) {
        AdError error = appId == null ? new AdError(2003, "sdk not initialised")
                : new AdError(5004, "no ad for position " + posId);
        new Handler(Looper.getMainLooper()).post(() -> sink.onNoAD(error));
    }
}
