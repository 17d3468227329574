/* Stand-in for the XPopup library, which no registry here serves: popups shown in a plain Dialog window, with the members the code calls (obfuscated names kept as the code calls them). */
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup in the middle of the screen. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
