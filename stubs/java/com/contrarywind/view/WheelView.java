// Stand-in for the Android-PickerView WheelView (com.contrarywind:wheelview is not served by the
// registries here): only the fling entry WheelFlingListener calls, which scrolls the wheel's
// content with a decaying fling.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

public class WheelView extends View {

    private final OverScroller scroller;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    /** Flings the wheel: a downward finger velocity moves the content back towards earlier items. */
    public void OooOOo(float velocityY) {
        scroller.forceFinished(true);
        scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
