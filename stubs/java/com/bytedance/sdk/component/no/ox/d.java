// Stand-in for an internal class of the Pangle ad SDK's event pipeline (obfuscated name kept), used by
// zensalio.dispatch.ActionDispatcher. Plain replacement: one request per event, no chained rules.
package com.bytedance.sdk.component.no.ox;

import org.json.JSONObject;

/** Looks up the chaining rules for a protocol configuration. */
public enum d {
    INSTANCE;

    public ox dq(JSONObject config) {
        return new ox();
    }
}
