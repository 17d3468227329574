// Stand-in for an internal class of the Pangle ad SDK's event pipeline (obfuscated name kept), used by
// zensalio.dispatch.ActionDispatcher. Plain replacement: one request per event, no chained rules.
package com.bytedance.sdk.component.no.dq;

import org.json.JSONObject;

import com.bytedance.sdk.component.no.p.ox;

/** A pipeline run for one event type; built by d.dq, started by dq(). */
public class d {
    private final dq builder;

    private d(dq builder) {
        this.builder = builder;
    }

    public void dq() {
        if (builder.callback != null) {
            builder.callback.dq(new dq_2(builder.type, builder.config));
        }
    }

    public static class dq {
        private final String type;
        private JSONObject config;
        private ox callback;

        public dq(String type) {
            this.type = type;
        }

        public dq d(JSONObject config) {
            this.config = config;
            return this;
        }

        public dq dq(ox callback) {
            this.callback = callback;
            return this;
        }

        public d dq() {
            return new d(this);
        }
    }
}
