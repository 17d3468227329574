/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

/** The views a loaded ad binds to; with no ad loaded there is nothing to bind, and no call-to-action view. */
public class ATNativePrepareInfo {
    public void setParentView(View parentView) {
    }

    public View getCtaView() {
        return null;
    }

    public void setClickViewList(List<View> clickViewList) {
    }
}
