// Stand-in for an internal class of the Pangle ad SDK's event pipeline (obfuscated name kept), used by
// zensalio.dispatch.ActionDispatcher. Plain replacement: one request per event, no chained rules.
package com.bytedance.sdk.component.no.dq;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.component.no.p.d;

/** A request for one event type: its action takes its params from the config entry of that type. */
public class dq_2 {
    private final String type;
    private final JSONObject config;

    dq_2(String type, JSONObject config) {
        this.type = type;
        this.config = config;
    }

    public com.bytedance.sdk.component.no.ox.dq mn() {
        Map<String, String> params = new HashMap<>();
        JSONObject entry = config == null ? null : config.optJSONObject(type);
        if (entry != null) {
            for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, entry.optString(key));
            }
        }
        return new com.bytedance.sdk.component.no.ox.dq(type, params);
    }

    public JSONObject p() {
        return config;
    }

    /** Runs the task for this request at once. */
    public void dq(d task) {
        task.dq();
    }
}
