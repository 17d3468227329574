/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    private View parentView;
    private View ctaView;
    private List<View> clickViewList;

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }
}
