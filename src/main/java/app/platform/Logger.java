/*
 * Writes messages at error level under the OkHttp tag, but only while the static DEBUG flag is
 * true.
 */
package app.platform;

import android.util.Log;

/**
 * 调试信息输出工具
 */
public abstract class Logger {

    private static boolean DEBUG;

    public static void log(String log) {
        if (DEBUG) {
            Log.e("OkHttp", log);
        }
    }
}
