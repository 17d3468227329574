/*
 * Builds a new JSON object holding the top-level keys of two source objects, reading the sources
 * without changing them.
 */
package app.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonMerger {
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();

        try {
            JSONObject[] sources = {first, second};
            // The second source is copied last, so on a duplicate key its value wins; a null
            // source is skipped, and two nulls give an empty object.
            for (int i = 0; i < 2; i++) {
                JSONObject source = sources[i];
                if (source != null) {
                    Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // On an error the keys copied so far are still returned.
            Logger.logThrowable(e);
        }

        return merged;
    }
}
