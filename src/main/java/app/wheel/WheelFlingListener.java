/*
 * Passes each fling's vertical velocity to the wrapped WheelView and ignores the horizontal
 * velocity.
 */
package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * Custom gesture listener to handle fling actions for standard WheelView.
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.OooOOo(velocityY);
        // Returning true reports every fling as consumed, whatever the wheel does with it.
        return true;
    }
}
