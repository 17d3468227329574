/*
 * Finds which instant-platform package is installed and reads its version data. The package name
 * is searched for once and cached, and each version reader then fetches that package's manifest
 * meta-data, returning -1 on any failure. The query builders join an api level, a version value
 * and the biz version into a slash-separated, URL-encoded string, or return "-1" when any part is
 * missing. The min-version checks read a "min" query parameter from a URL and compare it with the
 * platform version.
 */
package zensalio.util3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zensalio.flags.BoolFlags;

public abstract class VersionUtil {
    /**
     * Marked volatile so that a name written by one thread is seen by others. An empty result is
     * never reused, so the search runs again on every call for as long as no platform package is
     * found.
     */
    private static volatile String cachedPackageName = null;
    /**
     * Package names built when the class loads from the brand key. findInstalledPackage tries them
     * only after the fixed names.
     */
    private static String platformPackage = "com." + getBrandKey() + ".instant.platform";
    // 电视支持
    private static String platformTvPackage = "com." + getBrandKey() + ".instant.platform.tv";

    /**
     * Returns true when the package manager knows the package. Any exception, such as
     * NameNotFoundException, is logged and treated as not installed.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA) != null;
        } catch (Exception e) {
            Logger.logException("VersionUtil", e);
            return false;
        }
    }

    public static String getVersionName() {
        return "1.4.0_22030b1_230523";
    }

    /**
     * Returns "-1" when the platform is absent or any reader gives -1. For example, api level
     * 1030, platform version 1200 and biz version 5 give "1030/1200/5", which encodes to
     * "1030%2F1200%2F5".
     */
    public static String getPlatformVersionQuery(Context context) {
        if (!isInstalled(context)) {
            return "-1";
        }
        int platformVersion = getPlatformVersion(context);
        int apiLevel = getApiLevel(context);
        int bizVersion = getBizVersion(context);
        if (-1 == platformVersion || -1 == apiLevel || -1 == bizVersion) {
            return "-1";
        } else {
            String version = apiLevel + "/" + platformVersion + "/" + bizVersion;
            try {
                return URLEncoder.encode(version, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return version;
            }
        }
    }

    private static boolean isPlatformVersionAtLeast(Context context, int minPlatformVersionCode) {
        return getPlatformVersion(context) >= minPlatformVersionCode;
    }

    /**
     * Needs a numeric "min" parameter of at least 100 and a platform version at or above it. For
     * example, min=1100 with platform version 1200 is true, min=99 is false whatever the platform,
     * and min=abc is logged and false.
     */
    public static boolean isMinVersionSatisfied(Context context, String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        Uri uri = Uri.parse(urlString);
        if (uri == null) {
            return false;
        }
        String minPlatformVersionCode = uri.getQueryParameter("min");
        if (TextUtils.isEmpty(minPlatformVersionCode)) {
            return false;
        }
        try {
            int minVersionCode = Integer.parseInt(minPlatformVersionCode);
            if (minVersionCode < 100) {
                return false;
            }
            return isPlatformVersionAtLeast(context, minVersionCode);
        } catch (NumberFormatException e) {
            Logger.logException("VersionUtil", e);
            return false;
        }
    }

    /**
     * Installed means the package search returned a non-empty name.
     */
    public static boolean isInstalled(Context context) {
        return !TextUtils.isEmpty(getPlatformPackageName(context));
    }

    /**
     * The result is used only as the middle segment of the fallback package names.
     */
    private static String getBrandKey() {
        return Base64Utils.decodeBase64("bmVhcm1l");
    }

    /**
     * Unlike isMinVersionSatisfied, an empty URL is allowed. A URL such as "x?admin=1" passes the
     * substring test but has no "min" parameter, so it is still allowed. Only a non-empty min
     * value is checked by isMinVersionSatisfied, so min=50 or a non-numeric value is rejected.
     */
    public static boolean isMinVersionAllowed(Context context, String appUrl) {
        if (TextUtils.isEmpty(appUrl)) {
            return true;
        }
        if (appUrl.contains("min")) {
            Uri uri = Uri.parse(appUrl);
            if (uri == null) {
                return false;
            }
            String minPlatformVersionCode = uri.getQueryParameter("min");
            if (!TextUtils.isEmpty(minPlatformVersionCode)) {
                if (!isMinVersionSatisfied(context, appUrl)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the manifest versionCode rather than the meta-data. An unknown package is logged and
     * gives -1.
     */
    public static int getPlatformVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPlatformPackageName(context), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException("VersionUtil", e);
        }
        return -1;
    }

    public static String getPlatformPackageName(Context context) {
        if (!TextUtils.isEmpty(cachedPackageName)) {
            return cachedPackageName;
        }
        cachedPackageName = findInstalledPackage(context);
        return cachedPackageName;
    }

    /**
     * Keeps the first four characters of the Integer api_level value as a number, so 10305 becomes
     * 1030. A value shorter than four characters makes substring throw. That exception, like one
     * from a missing meta-data bundle, is caught and printed, and the method returns -1.
     */
    public static int getApiLevelVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPlatformPackageName(context), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Object apiLevel = applicationInfo.metaData.get("api_level");
                if (apiLevel != null && apiLevel instanceof Integer) {
                    return Integer.parseInt(String.valueOf(apiLevel).substring(0, 4));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Has the same shape as getPlatformVersionQuery, but the middle slot holds the four-character
     * api level. For example, api level 10305 and biz version 5 give "10305/1030/5" before
     * encoding. There is no isInstalled check here, so the method relies on the readers returning
     * -1.
     */
    public static String getApiVersionQuery(Context context) {
        int version = getApiLevelVersion(context);
        int apiLevel = getApiLevel(context);

        int bizVersion = getBizVersion(context);
        if (-1 == version || -1 == apiLevel || -1 == bizVersion) {
            return "-1";
        } else {
            String versionQuery = apiLevel + "/" + version + "/" + bizVersion;
            try {
                return URLEncoder.encode(versionQuery, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            return versionQuery;
        }
    }

    /**
     * Returns the whole Integer api_level value. A non-Integer value, a missing meta-data bundle
     * or an unknown package gives -1.
     */
    private static int getApiLevel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPlatformPackageName(context), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Object apiLevel = applicationInfo.metaData.get("api_level");
                if (apiLevel != null && apiLevel instanceof Integer) {
                    return (int) apiLevel;
                }
            }
        } catch (Exception e) {
            Logger.logException("VersionUtil", e);
        }
        return -1;
    }

    /**
     * Uses the same lookup as getApiLevel but reads the platformVersion key.
     */
    private static int getPlatformVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPlatformPackageName(context), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Object platformVersion = applicationInfo.metaData.get("platformVersion");
                if (platformVersion != null && platformVersion instanceof Integer) {
                    return (int) platformVersion;
                }
            }
        } catch (Exception e) {
            Logger.logException("VersionUtil", e);
        }
        return -1;
    }

    /**
     * Uses the same lookup as getApiLevel but reads the biz_version key.
     */
    private static int getBizVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPlatformPackageName(context), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Object bizVersion = applicationInfo.metaData.get("biz_version");
                if (bizVersion != null && bizVersion instanceof Integer) {
                    return (int) bizVersion;
                }
            }
        } catch (Exception e) {
            Logger.logException("VersionUtil", e);
        }
        return -1;
    }

    /**
     * Tries the fixed package name first and then the brand-based fallback, and returns the first
     * one that is installed. If BoolFlags.alwaysTrue() is false, the .tv pair is checked instead
     * when BoolFlags.alwaysFalse() is true. If both flags are false, or nothing matches, it
     * returns an empty string.
     */
    private static String findInstalledPackage(Context context) {
        if (BoolFlags.alwaysTrue()) {
            if (isPackageInstalled(context, "com.oplus.instant.platform")) {
                return "com.oplus.instant.platform";
            }
            if (isPackageInstalled(context, platformPackage)) {
                return platformPackage;
            }
        } else if (BoolFlags.alwaysFalse()) {
            if (isPackageInstalled(context, "com.oplus.instant.platform.tv")) {
                return "com.oplus.instant.platform.tv";
            }
            if (isPackageInstalled(context, platformTvPackage)) {
                return platformTvPackage;
            }
        }
        return "";
    }
}
