/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.core.api;

public class ATShowConfig {
    public static class Builder {
        public ATShowConfig build() {
            return new ATShowConfig();
        }
    }
}
