// Stand-in for the Pangle ad SDK's preferences helper (the SDK is not served by any registry):
// d(context, name, mode) opens the named SharedPreferences, as zensalio.config3.DeviceIdStore needs.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class d_2 {
    public static SharedPreferences d(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
