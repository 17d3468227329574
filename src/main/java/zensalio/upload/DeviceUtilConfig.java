package zensalio.upload;

import android.os.Build;

/**
 * The device maker, as the region lookup needs it.
 */
public abstract class DeviceUtilConfig {
    public static String getOem() {
        return Build.MANUFACTURER;
    }
}
