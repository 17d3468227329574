// Stand-in for the Tencent GDT (Youlianghui) ad SDK, which no registry here serves: it loads no ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** A loaded template ad's view; render() draws it. */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }
}
