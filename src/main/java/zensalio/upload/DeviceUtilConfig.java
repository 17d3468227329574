package zensalio.upload;

import android.os.Build;

/**
 * 设备厂商信息
 */
public abstract class DeviceUtilConfig {

    /**
     * 设备厂商（OEM），如 "OPPO"
     */
    public static String getOem() {
        return Build.MANUFACTURER;
    }
}
