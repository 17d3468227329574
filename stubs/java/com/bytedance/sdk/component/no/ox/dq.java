// Stand-in for an internal class of the Pangle ad SDK's event pipeline (obfuscated name kept), used by
// zensalio.dispatch.ActionDispatcher. Plain replacement: one request per event, no chained rules.
package com.bytedance.sdk.component.no.ox;

import java.util.Map;

/** An action: its type and parameters. */
public class dq {
    private final String type;
    private final Map<String, String> params;

    public dq(String type, Map<String, String> params) {
        this.type = type;
        this.params = params;
    }

    public String dq() {
        return type;
    }

    public Map<String, String> ox() {
        return params;
    }
}
