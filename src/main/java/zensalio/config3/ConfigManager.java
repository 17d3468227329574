package zensalio.config3;

import android.app.ActivityManager;
import android.content.Context;

import zensalio.core2.AppInfo;

/**
 * The app's answers to the crash SDK: its common params (device_id among them) and the process
 * the SDK runs in.
 */
public final class ConfigManager {
    private final Context context;
    private final AppInfo appInfo;

    public ConfigManager(Context context, AppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    public String getDeviceId() {
        Object id = appInfo == null || appInfo.getHeaders() == null ? null : appInfo.getHeaders().get("device_id");
        return id == null ? null : String.valueOf(id);
    }

    /**
     * The device id as the app knows it now; it may appear only some time after start.
     */
    public String getCache() {
        return getDeviceId();
    }

    /**
     * The name of the process that started the SDK: the startup report runs only where it equals
     * the package name, i.e. in the main process.
     */
    public String getStartTime() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
