/* Stand-in for the XPopup library, which no registry here serves: popups shown in a plain Dialog window, with the members the code calls (obfuscated names kept as the code calls them). */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A popup whose content sits in its own container, OooOoOO, which takes the content's background. */
public abstract class AttachPopupView extends BasePopupView {
    protected FrameLayout OooOoOO;

    public AttachPopupView(Context context) {
        super(context);
        OooOoOO = new FrameLayout(context);
        addView(OooOoOO);
    }

    @Override
    protected void OooOoOO() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), OooOoOO, true);
        }
    }

    /** Moves the content's background to the container; the default keeps it where it is. */
    protected void Oooo0o() {
    }

    protected View getPopupImplView() {
        return OooOoOO.getChildAt(0);
    }
}
