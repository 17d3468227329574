/*
 * Turns a JSON object's "name" string into ApiCall entries: the string is split on semicolons into
 * actions, each action is kept only when ActionType.fromName recognises it, and its quoted
 * arguments are taken from between its outer parentheses into parts. applyTid then reads those
 * parts and, for a tid call, passes a key and value to the shared Tracker instance.
 */
package app.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zensalio.core.AppConfig;
import zensalio.storage.Tracker;

public class ApiCall {
    private String[] parts;
    private String rawName;
    private ActionType type;

    public ApiCall(String name, ActionType type) {
        rawName = name;
        this.type = type;
    }

    public static List parseFromJson(JSONObject json) {
        if (json == null) {
            return new ArrayList();
        }

        // A missing name becomes empty, which splitActions turns into null and so into an empty
        // list.
        String name = json.optString("name", "");
        List apiCalls = new ArrayList();
        String[] splitActions = splitActions(name);
        if (splitActions == null) {
            return apiCalls;
        }
        for (int i = 0; i < splitActions.length; i++) {
            ActionType type = ActionType.fromName(splitActions[i]);
            // Actions that map to ActionType.None are dropped, so the list can be shorter than the
            // number of semicolon pieces.
            if (type != ActionType.None) {
                ApiCall apiCall = new ApiCall(splitActions[i], type);
                apiCall.parts = splitArgs(splitActions[i]);
                apiCalls.add(apiCall);
            }
        }

        return apiCalls;
    }

    public static void applyTid(ApiCall apiCall) {
        String[] parts = apiCall.getParts();
        // Only calls with exactly three arguments qualify, for example x('tid','k','v') parsed to
        // [tid, k, v], which passes k and v to Tracker.save when neither is empty.
        if (parts == null || parts.length != 3) {
            return;
        }

        if (TextUtils.equals("tid", parts[0])) {
            Tracker tracker = Tracker.getInstance(AppConfig.getInstance().getContext());
            if (!TextUtils.isEmpty(parts[1]) && !TextUtils.isEmpty(parts[2])) {
                tracker.save(parts[1], parts[2]);
            }
        }

    }

    // Extracts the quoted, comma-separated arguments between the outer parentheses
    private static String[] splitArgs(String name) {
        List parts = new ArrayList();
        // 40 and 41 are the char codes of '(' and ')'; lastIndexOf keeps any inner parentheses
        // inside the argument text.
        int start = name.indexOf(40);
        int end = name.lastIndexOf(41);
        String[] pieces = null;
        if (start != -1 && end != -1 && end > start) {
            // Splitting on quote-comma-quote with limit -1 keeps empty trailing pieces; 'a', 'b'
            // splits into 'a and b', and the loop strips the leftover quotes. Empty parentheses
            // give one empty string.
            pieces = name.substring(start + 1, end).split("' *, *'", -1);
        }
        // Without a '(' before a ')', parts is null rather than an empty array.
        if (pieces == null) {
            return null;
        }

        for (String s : pieces) {
            parts.add(s.trim().replaceAll("'", "").replaceAll("\"", ""));
        }

        return  (String[]) parts.toArray(new String[0]);
    }

    private static String[] splitActions(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        return name.split(";");
    }

    public ActionType getType() {
        return type;
    }

    public String[] getParts() {
        return parts;
    }
}
