/*
 * Static wrappers around android.util.Log that prefix every tag through tagFor and return the Log
 * call's result. Each of the debug, error, info, verbose and warn levels has a form with a
 * Throwable and one without.
 */
package zensalio.log2;

import android.util.Log;

public abstract class Logger {

    /**
     * Every public method goes through here, so tag "Net" is logged as "_V_Net"; changing this
     * prefix changes all log tags at once.
     */
    private static String tagFor(String tag) {
        return "_V_" + tag;
    }

    public static int debug(String tag, String msg) {
        return Log.d(tagFor(tag), msg);
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return Log.d(tagFor(tag), msg, tr);
    }

    public static int error(String tag, String msg) {
        return Log.e(tagFor(tag), msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(tagFor(tag), msg, tr);
    }

    public static int info(String tag, String msg, Throwable tr) {
        return Log.i(tagFor(tag), msg, tr);
    }

    public static int info(String tag, String msg) {
        return Log.i(tagFor(tag), msg);
    }

    public static int verbose(String tag, String msg) {
        return Log.v(tagFor(tag), msg);
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        return Log.v(tagFor(tag), msg, tr);
    }

    public static int warn(String tag, String msg) {
        return Log.w(tagFor(tag), msg);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(tagFor(tag), msg, tr);
    }
}
