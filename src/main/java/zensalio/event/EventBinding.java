/*
 * Holds one parsed event binding. The trigger Action comes from the JSON "on" string, and the
 * handler Actions come from the "handlers" string array. Both go through ActionParser, with
 * placeholders resolved against the data object.
 */
package zensalio.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBinding {

    public static class Action {
        /**
         * Replaced only when the parsed string has a non-empty scheme.
         */
        private String scheme = "global";
        private String name;
        /**
         * Query parameter names mapped to resolved values; ActionParser always sets it, to an
         * empty map when there are none.
         */
        private Map params;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public Map getParams() {
            return params;
        }

        public void setParams(Map params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "Action{" +
                    "scheme='" + scheme + '\'' +
                    ", name='" + name + '\'' +
                    ", params=" + params +
                    '}';
        }
    }

    private Action trigger;
    private List handlers;

    public List getHandlers() {
        return handlers;
    }

    public Action getTrigger() {
        return trigger;
    }

    /**
     * Returns null for null json and also when "handlers" is missing or empty, so a binding with
     * no handlers is never produced. The trigger can still be null, because a missing "on" gives
     * "" and ActionParser returns null for it.
     */
    public static EventBinding parse(JSONObject json, JSONObject data) {
        if (json == null) {
            return null;
        }

        EventBinding binding = new EventBinding();

        String on = json.optString("on");
        JSONArray handlers = json.optJSONArray("handlers");

        Action trigger = ActionParser.parseAction(on, data);
        binding.trigger = trigger;

        if (handlers != null && handlers.length() > 0) {
            List list = new ArrayList();

            for (int i = 0; i < handlers.length(); i++) {
                Action action = ActionParser.parseAction(handlers.optString(i), data);
                if (action != null) {
                    list.add(action);
                }
            }

            binding.handlers = list;
        } else {
            return null;
        }

        return binding;
    }
}
