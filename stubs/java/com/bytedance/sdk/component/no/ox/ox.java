// Stand-in for an internal class of the Pangle ad SDK's event pipeline (obfuscated name kept), used by
// zensalio.dispatch.ActionDispatcher. Plain replacement: one request per event, no chained rules.
package com.bytedance.sdk.component.no.ox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Chaining rules of a protocol: the stand-in has none, so no action has children or parents. */
public class ox {
    public List<dq> dq(dq action, JSONObject data, Map extra) {
        return new ArrayList<>();
    }

    public List<dq> d(dq action, JSONObject data, Map extra) {
        return new ArrayList<>();
    }
}
