/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.nativead.api;

public class ATNativeMaterial {
    public int getNativeAdInteractionType() {
        return 0;
    }
}
