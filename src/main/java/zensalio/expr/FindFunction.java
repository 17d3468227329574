/*
 * Looks up a key in a JSON object that is given as text in the first argument, and returns the
 * third argument when the key is absent.
 */
package zensalio.expr;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFunction implements ExprFunction {

    @Override
    public Object call(JSONObject json, Object[] args) {
        return find(json, args);
    }

    /**
     * Arguments: JSON text, key to look up, fallback value.
     */
    public String find(JSONObject obj, Object[] args) {
        if (args == null || args.length != 3) return null;
        String key = String.valueOf(args[0]);
        if (TextUtils.isEmpty(key)) return null;
        try {
            // Text that is not a JSON object throws here and gives null; a null argument becomes
            // "null" and fails the same way. Example: args {"{\"a\":1}", "a", "x"} return "1", and
            // key "b" returns "x".
            JSONObject json = new JSONObject(key);
            String result = String.valueOf(args[1]);
            if (TextUtils.isEmpty(result)) return null;
            return json.optString(result, String.valueOf(args[2]));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
