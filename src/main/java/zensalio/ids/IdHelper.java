/*
 * Returns one id string by name for a numeric target. The value comes either from a remote query
 * through the shared OuidProvider, when remoteMode is set, or from the map kept by
 * zensalio.idhelper.IdHelper. The static flags initialized, remoteMode and supported, and
 * appContext for the remote path, must be set before any call. When the helper is not initialized,
 * calls log code 1001 and return an empty string or false.
 */
package zensalio.ids;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import zensalio.idhelper.IdSource;

public abstract class IdHelper {

    public static boolean initialized;
    public static Context appContext;
    public static boolean remoteMode;
    public static boolean supported;

    public static String getId(int target, String id) {
        if (!initialized) {
            Log.e("IDHelper", "1001");
            return "";
        }
        HashMap<String,String> ids;
        if (remoteMode) {
            // The remote query runs only when checkMainThread passes, so it never runs on the UI
            // thread; otherwise the caller gets an empty string.
            if (!checkMainThread()) return "";
            ids = loadIds(target);
        } else {
            ids = zensalio.idhelper.IdHelper.getIdMap(target);
        }
        // A missing key gives an empty string, never null.
        if(ids.get(id) != null){
            return ids.get(id);
        }
        return "";
    }

    /**
     * Any code from checkTarget other than 10000 aborts with a RuntimeException whose message is
     * that code as text. Otherwise the target's id names are queried through the OuidProvider
     * singleton using appContext.
     */
    public static HashMap loadIds(int target) {
        int code = IdSource.checkTarget(target);
        if (code != 10000) {
            throw new RuntimeException("" + code);
        }
        List<String> ids = IdSource.getIdNames(target);
        return OuidProvider.Holder.INSTANCE.queryIds(appContext, ids);
    }

    public static boolean isSupported() {
        if (!initialized) {
            Log.e("IDHelper", "1001");
            return false;
        }
        // In remote mode the answer is the supported flag alone.
        if (remoteMode) {
            return supported;
        }

        // An uninitialized local helper is only logged; the result is still taken from its flags.
        if (!zensalio.idhelper.IdHelper.initialized) {
            Log.e("IDHelper", "1001");
        }
        // True when either the local helper's threadCheckDisabled flag or its busy flag is set.
        return zensalio.idhelper.IdHelper.threadCheckDisabled || zensalio.idhelper.IdHelper.busy;
    }

    public static boolean checkMainThread() {
        // The supported check comes first, so an unsupported setup logs 1002 even when called on
        // the main thread.
        if (!supported) {
            Log.e("IDHelper", "1002");
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("IDHelper", "1003");
            return false;
        }
        return true;
    }
}
