/*
 * Resolves the device id from the SDK config manager, falling back to a private preferences copy
 * that setDeviceId writes with apply.
 */
package zensalio.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import zensalio.core2.SdkContext;

public final class DeviceIdStore {

    private SharedPreferences prefs;

    public DeviceIdStore(Context context) {
        prefs = context.getSharedPreferences("npth", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        String deviceId = SdkContext.getConfigManager().getDeviceId();
        // Null, empty or "0" counts as unset; then the stored id, defaulting to "0", is used.
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return prefs.getString("device_id", "0");
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("device_id", deviceId).apply();
    }
}
