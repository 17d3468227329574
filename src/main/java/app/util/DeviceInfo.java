/*
 * Supplies device details: one lazily created instance caches the Wi-Fi MAC address read once from
 * the first context passed in, while network type and locale are read fresh from each given
 * context through static methods.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class DeviceInfo {
    private static DeviceInfo instance;
    private String macAddress;

    private DeviceInfo(Context context) {
        String macAddress = null;
        // Any failure while reading the MAC, such as a missing Wi-Fi service, is logged, and the
        // finally block still assigns the fixed fallback, so macAddress is never empty after
        // construction.
        try {
            macAddress = ((WifiManager)
                    context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo()
                    .getMacAddress();

            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "00:00:00:00:00:00";
            }

        } catch (Exception e) {
            Logger.logThrowable(e);
        } finally {
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "00:00:00:00:00:00";
            }

            this.macAddress = macAddress;
        }
    }

    public static DeviceInfo getInstance(Context context) {
        // Later calls ignore their context and return the first instance.
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Type 1 is reported as WIFI and type 0 is mapped by its subtype; any other type, no
            // active network or an exception gives NONE.
            if (info != null && info.getType() == 0) {
                return NetworkType.fromSubtype(info.getSubtype());
            }
            if (info != null && info.getType() == 1) {
                return NetworkType.WIFI;
            }
            return NetworkType.NONE;
        } catch (Exception e) {
            return NetworkType.NONE;
        }
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }

        try {
            // Any error reading the configuration gives an empty string instead of a locale tag.
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable unused) {
            return "";
        }
    }

    public String getImei() {
        return "000000000000000";
    }

    public String getImsi() {
        return "000000000000000";
    }

    public String getMacAddress2() {
        return this.macAddress;
    }
}
