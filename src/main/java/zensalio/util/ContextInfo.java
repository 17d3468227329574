/*
 * Collects the package name, its version name and code, the OS release and SDK level, the device
 * model and the current time into one JSON object, which toJson hands out. If the package lookup
 * fails, the version fields are left out and the rest is still filled in.
 */
package zensalio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device a startup report describes.
 */
public final class ContextInfo {
    private final JSONObject json = new JSONObject();

    public static ContextInfo create(Context context) {
        ContextInfo info = new ContextInfo();
        try {
            info.json.put("package", context.getPackageName());
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.json.put("version_name", pi.versionName).put("version_code", pi.versionCode);
            } catch (Exception ignored) {
            }
            info.json.put("os_version", Build.VERSION.RELEASE).put("sdk_int", Build.VERSION.SDK_INT)
                    .put("model", Build.MODEL).put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return info;
    }

    public JSONObject toJson() {
        // Returns the object itself, so changes a caller makes show in every later call.
        return json;
    }
}
