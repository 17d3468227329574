package zensalio.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ids the payment gateway hands back (key and value pairs) across runs.
 */
public final class Tracker {
    private static Tracker instance;
    private final SharedPreferences prefs;

    private Tracker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("tracker_ids", Context.MODE_PRIVATE);
    }

    public static synchronized Tracker getInstance(Context context) {
        if (instance == null) {
            instance = new Tracker(context);
        }
        return instance;
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
