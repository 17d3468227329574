/*
 * Sends debug messages to logcat, gated by the settings' debug flag, which is read once at class
 * load.
 */
package zensalio.log3;

import android.util.Log;

import zensalio.settings.SdkSettings;

public abstract class DebugLog {

    private static boolean debugEnabled = SdkSettings.getInstance().debug;

    public static void log(String message) {
        if (!debugEnabled) {
            return;
        }

        Log.d("DKPlayer", message);
    }
}
