/*
 * Wraps android.util.Log behind one static switch. While it is off, debug, info and error calls
 * are dropped. It starts on.
 */
package zensalio.util5;

import android.util.Log;

public abstract class Logger {

    private static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }
}
