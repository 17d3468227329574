// Stand-in for an internal class of the Pangle ad SDK's event pipeline (obfuscated name kept), used by
// zensalio.dispatch.ActionDispatcher. Plain replacement: one request per event, no chained rules.
package com.bytedance.sdk.component.no.p;

import com.bytedance.sdk.component.no.dq.dq_2;

/** Receives the request the pipeline builds. */
public interface ox {
    void dq(dq_2 request);
}
