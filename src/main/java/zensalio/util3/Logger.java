/*
 * Wraps android.util.Log behind a static switch that starts off and can only be turned on by
 * enable(). Debug and info output is dropped while the switch is off, but error output always goes
 * through. Throwable logging chooses between a full stack trace and just the exception message
 * depending on the switch.
 */
package zensalio.util3;

import android.util.Log;

public abstract class Logger {
    private static boolean enabled;

    public static void  enable(){
        enabled = true;
    }

    public static void logDebug(String str, String str2) {
        if (enabled) {
            Log.d(str, str2);
        }
    }

    /**
     * With a throwable, the text is msg + "##Throwable##" + stack trace when enabled, or msg
     * directly followed by th.getMessage() when not (msg "" and message "boom" give "boom"). It
     * goes to debug and error output. A null throwable logs only msg + "throwable is null" as an
     * error.
     */
    public static void logThrowable(String str, String msg, Throwable th) {
        String str2;
        if (th != null) {
            StringBuilder sb;
            if(enabled){
                sb = new StringBuilder();
                sb.append(msg);
                sb.append("##Throwable##");
                sb.append(Log.getStackTraceString(th));
                str2 = sb.toString();
            }
             else {
                 sb = new StringBuilder();
                 sb.append(msg);
                 sb.append(th.getMessage());
                 str2 = sb.toString();
            }
            // This debug line is written whether or not the switch is on.
            Log.d(str, str2);
        } else {
            str2 = msg + "throwable is null";
        }
        logError(str, str2);
    }

    public static void logException(String str, Throwable th) {
        logThrowable(str, "", th);
    }


    /**
     * Never gated by the switch, so errors reach logcat even when debug and info output is
     * suppressed.
     */
    public static void logError(String str, String msg) {
        Log.e(str, msg);
    }

    public static void logInfo(String str, String msg) {
        if (enabled) {
            Log.i(str, msg);
        }
    }

}
