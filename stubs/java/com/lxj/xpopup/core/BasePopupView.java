/* Stand-in for the XPopup library, which no registry here serves: popups shown in a plain Dialog window, with the members the code calls (obfuscated names kept as the code calls them). */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's content layout; 0 when a subclass builds its content itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the content into the popup (the layout of getImplLayoutId). */
    protected void OooOoOO() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    /** Called once, after the content is in place: subclasses look up their views here. */
    protected void OooOoo() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            OooOoOO();
            OooOoo();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        dialog.show();
        return this;
    }

    public BasePopupView Oooo0() {
        return show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void delayDismissWith(long delay, Runnable afterDismiss) {
        postDelayed(() -> {
            dismiss();
            if (afterDismiss != null) {
                afterDismiss.run();
            }
        }, delay);
    }
}
