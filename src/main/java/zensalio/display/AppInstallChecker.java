/*
 * Checks whether WeChat or QQ is installed by asking PackageManager for the package's info and
 * treating NameNotFoundException as absent.
 */
package zensalio.display;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat or QQ app is on the device, asked before signing in through it.
 */
public final class AppInstallChecker {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    private AppInstallChecker() {
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, QQ);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
