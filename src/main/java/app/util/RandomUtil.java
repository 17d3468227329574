package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.SecureRandom;

/**
 * Random keys, and the app's mark at the end of the web view's user agent.
 */
public final class RandomUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /** " <package>/<version name>", or "" when the package can't be read. */
    public static String getUserAgentSuffix(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return " " + context.getPackageName() + "/" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
