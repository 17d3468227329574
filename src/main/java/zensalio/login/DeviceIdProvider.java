package zensalio.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's id for the server: a random UUID made on first use and kept in the app's
 * preferences, so it stays the same until the app's data is cleared.
 */
public final class DeviceIdProvider {
    private static DeviceIdProvider instance;
    private final SharedPreferences prefs;

    private DeviceIdProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("device_id", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider(context);
        }
        return instance;
    }

    public synchronized String getDeviceUuid() {
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
