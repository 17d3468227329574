/*
 * Wraps Android logging under one tag; debug output is suppressed unless debugEnabled is set,
 * while errors always log.
 */
package zensalio.idhelper;

import android.util.Log;

public abstract class IdLog {
    public static boolean debugEnabled = false;
    private static final String MSG_TAG="IDHelper";
    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(MSG_TAG, msg);
        }
    }

    public static void logException(String context,Exception e) {
        String msg=context+":";
        // Falls back to the localized message when getMessage is null.
        msg+= e.getMessage() != null ? e.getMessage() : e.getLocalizedMessage();
        Log.e(MSG_TAG, msg);
    }

    public static void error(String msg) {
        Log.e(MSG_TAG, msg);
    }
}
