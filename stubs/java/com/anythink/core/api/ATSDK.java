/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    /** The stand-in has no test mode, so it has no device info to report. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    /** Reports on the main thread, after the caller's code has run, as a real load would. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
