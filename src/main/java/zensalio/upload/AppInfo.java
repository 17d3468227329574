/*
 * Caches basic facts about the running app and device: an application Context set by init, the
 * version name and code from PackageManager, the current process name and a region code. The
 * version and process values are fetched on first request and kept in static fields. The region is
 * computed once by detectRegion, which reads system properties through ReflectUtil and in some
 * branches uses appContext, so init should run before isNotChina or isIndia. Failures while
 * reading package info are swallowed, and the stack trace is printed only when LogSdk.isDebug() is
 * true.
 */
package zensalio.upload;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import zensalio.core3.LogSdk;

/**
 * App基本信息
 */
public abstract class AppInfo {
    private static Context appContext;
    /**
     * The value -1 means the code has not been read yet, and getVersionCode retries the lookup for
     * as long as it stays -1.
     */
    private static int versionCode = -1;
    /**
     * Empty means the name has not been read yet; if the package reports a null version name,
     * TextUtils.isEmpty still sees it as empty, so the lookup repeats.
     */
    private static String versionName = "";
    /**
     * Stays null until detectRegion fills it; it then holds either a platform property value or a
     * locale country code.
     */
    private static String region;

    private static String getRegion() {
        if (region == null) {
            detectRegion();
        }
        return region;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        // Calls android.os.SystemProperties.get(key, default) by reflection; if the class or
        // method cannot be reached, ReflectUtil returns null, so the caller gets null rather than
        // the default.
        return (String) ReflectUtil.invokeStatic(ReflectUtil.loadClass("android.os.SystemProperties"), "get", new Class[]{String.class, String.class}, new Object[]{key, defaultValue});
    }

    public static void init(Context context) {
        if (context != null) {
            // Stores the application context rather than the one passed in; a null argument leaves
            // any earlier context in place.
            appContext = context.getApplicationContext();
        }
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName) && context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                if (LogSdk.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return versionName;
    }

    /**
     * 是否是非中国区域内
     */
    public static boolean isNotChina() {
        // A null region also counts as outside China, because equalsIgnoreCase returns false for
        // null.
        return !"cn".equalsIgnoreCase(getRegion());
    }

    public static boolean isIndia() {
        return "in".equalsIgnoreCase(getRegion());
    }

    public static int getVersionCode(Context context) {
        if (-1 == versionCode && context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (Exception e) {
                if (LogSdk.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return versionCode;
    }

    private static final Object processNameLock = new Object();
    public volatile static String processName = "";

    /**
     * 获取当前进程名，结果会被缓存
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The lock covers only this second check; the lookup below runs without it, so concurrent
        // first calls may each scan the process list.
        synchronized (processNameLock) {
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        String pn = null;
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        // A null or empty process list leaves pn null.
        Iterator<ActivityManager.RunningAppProcessInfo> iter = (procs != null && !procs.isEmpty()) ? procs.iterator() : null;
        if (null != iter) {
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo entry = iter.next();
                if (null != entry) {
                    // The first entry whose pid equals this process's pid supplies the name.
                    if (entry.pid == android.os.Process.myPid()) {
                        pn = entry.processName;
                        break;
                    }
                }
            }
        }
        // If no entry matched, null is stored, and because isEmpty treats null as empty, the next
        // call scans again.
        processName = pn;
        return pn;
    }

    private static void detectRegion() {
        String providerOem = DeviceUtilConfig.getOem();
        // When the trimmed OEM name equals decodedString7 (ignoring case), the region comes from
        // persist.sys.oem.region, with "CN" as the default.
        if (!TextUtils.isEmpty(providerOem) && providerOem.trim().equalsIgnoreCase(ObfuscatedStrings.decodedString7)) {
            region = getSystemProperty("persist.sys.oem.region", "CN");
            // The value "OverSeas" is replaced by the locale's country code, except that a "CN"
            // locale maps to "OC"; for example, locale country "DE" gives region "DE".
            if ("OverSeas".equalsIgnoreCase(region)) {
                String country = appContext.getResources().getConfiguration().locale.getCountry();
                if ("CN".equalsIgnoreCase(country)) {
                    region = "OC";
                } else {
                    region = country;
                }
            }
        } else {
            final String prefix = ObfuscatedStrings.decodedString2;
            // On other devices the property name is built from the decoded prefix as
            // persist.sys.<prefix>.region, again with "CN" as the default.
            region = getSystemProperty("persist.sys." + prefix + ".region", "CN");
            if ("oc".equalsIgnoreCase(region)) {
                PackageManager pm = appContext.getPackageManager();
                // An "oc" value is kept only if the device declares the <prefix>.version.exp
                // system feature; otherwise the region becomes "CN".
                if (!pm.hasSystemFeature(prefix + ".version.exp")) {
                    region = "CN";
                }
            }
        }
    }

}
