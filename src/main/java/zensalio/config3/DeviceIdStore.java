package zensalio.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.plugin.d_2;

import zensalio.core2.SdkContext;

public final class DeviceIdStore {

    private SharedPreferences prefs;

    public DeviceIdStore(Context context) {
        prefs = d_2.d(context, "npth", 0);
    }

    public String getDeviceId() {
        // The config value wins unless it is empty or "0", which counts as unset, like the stored
        // fallback.
        String deviceId = SdkContext.getConfigManager().getDeviceId();
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return prefs.getString("device_id", "0");
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("device_id", deviceId).apply();
    }
}
