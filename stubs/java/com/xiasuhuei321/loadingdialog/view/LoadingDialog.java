/* Stand-in for the LoadingDialog library (com.xiasuhuei321.loadingdialog), which no registry here serves: a plain dialog with a spinner and a status line, under the (obfuscated) names the code calls. */
package com.xiasuhuei321.loadingdialog.view;

import android.content.Context;

/** The same dialog under its plain name, whose setters return this type. */
public class LoadingDialog extends OooO00o {
    public enum Speed {
        SPEED_ONE,
        SPEED_TWO
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public LoadingDialog OooOOoo(String text) {
        super.OooOOoo(text);
        return this;
    }

    @Override
    public LoadingDialog OooOo0o(String text) {
        super.OooOo0o(text);
        return this;
    }

    @Override
    public LoadingDialog OooOOOO(String text) {
        super.OooOOOO(text);
        return this;
    }

    @Override
    public LoadingDialog OooOOOo(boolean interceptBack) {
        super.OooOOOo(interceptBack);
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed speed) {
        return this;
    }
}
