/*
 * org.json helpers that tolerate null: they parse strings into arrays or objects with a fallback,
 * append one array's elements to another, and copy one object's entries into another.
 */
package zensalio.util2;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    public static JSONArray parseArray(String json, JSONArray def) {
        // Null or empty text, like malformed JSON below, returns def unchanged, and def may itself
        // be null.
        if (TextUtils.isEmpty(json)) {
            return def;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return def;
        }
    }

    public static JSONObject parseObject(String json, JSONObject def) {
        if (TextUtils.isEmpty(json)) {
            return def;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return def;
    }

    public static void appendArray(JSONArray into, JSONArray source) {
        if (source != null && source.length() > 0) {
            if (into == null) {
                into = new JSONArray();
            }
            for (int i = 0; i < source.length(); i ++) {
                Object obj = source.opt(i);
                // Null slots are skipped, so fewer than source.length() elements may be appended.
                if (obj != null) {
                    into.put(obj);
                }
            }
        }
    }

    public static void copyAll(JSONObject src, JSONObject dst) {
        if (src != null && dst != null) {
            Iterator<String> keys = src.keys();
            while (keys.hasNext())
            {
                String key = keys.next();
                try {
                    // A key present in both objects ends with src's value; a failed put is printed
                    // and the loop moves on to the next key.
                    dst.put(key, src.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
