/*
 * Detects a tap or a slide between a touch's down point and its up or cancel point, and dispatches
 * the matching WidgetEvent. The slide threshold in dp and the direction come from the primary
 * event's "slideThreshold" and "slideDirection" fields, read once in the constructor. When taps
 * are enabled, a tap dispatches the secondary event instead. handleSlide must see ACTION_DOWN
 * first so the start point is recorded; reset() returns the start point to its sentinel after each
 * decision.
 */
package zensalio.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import zensalio.layout2.ViewHost;
import zensalio.template.EventListener;
import zensalio.template.WidgetEvent;
import zensalio.util2.DisplayUtils;

/**
 * Slide event detector.
 */
public class SlideDetector {
    private Context context;
    private WidgetEvent event;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks that no down point is recorded.
     */
    private float downX = Float.MIN_VALUE;
    private float downY = Float.MIN_VALUE;
    /**
     * Stays 0 when the event is null or has no slideThreshold, so any up then dispatches the
     * primary event.
     */
    private int threshold = 0;
    private String direction;
    private boolean tapEnabled;
    /**
     * Dispatched on a tap; null when the three-argument constructor is used.
     */
    private WidgetEvent secondaryEvent;

    public SlideDetector(Context context, WidgetEvent event, boolean tapEnabled) {
        this.context = context;
        this.event = event;
        this.tapEnabled = tapEnabled;
        this.readConfig();
    }

    public SlideDetector(Context context, WidgetEvent event,
                         WidgetEvent secondaryEvent, boolean tapEnabled) {
        this.context = context;
        this.event = event;
        this.secondaryEvent = secondaryEvent;
        this.tapEnabled = tapEnabled;
        this.readConfig();
    }

    private void readConfig() {
        if (event == null) {
            return;
        }
        threshold = event.getEvent().optInt("slideThreshold");
        direction = event.getEvent().optString("slideDirection");
    }

    public void reset() {
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;
    }

    public boolean handleSlide(EventListener dispatcher, ViewHost node,
                               MotionEvent me) {
        int eventType = me.getAction();
        switch (eventType) {
            case MotionEvent.ACTION_DOWN:
                downX = me.getX();
                downY = me.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel with no recorded down is ignored and not consumed; an up goes on
                // regardless.
                if (eventType == MotionEvent.ACTION_CANCEL
                        && (downX == Float.MIN_VALUE || downY == Float.MIN_VALUE)) {
                    return false;
                }
                float x = me.getX();
                float y = me.getY();
                // A tap is a movement of at most 10 px on both axes; with a null dispatcher it
                // falls through to the slide checks.
                if (tapEnabled && Math.abs(x - downX) <= 10 &&
                        Math.abs(y - downY) <= 10) {
                    if (dispatcher != null) {
                        reset();
                        dispatcher.onEventAction(secondaryEvent, node, node);
                        return true;
                    }
                }
                // A zero threshold dispatches the primary event without measuring the distance.
                if (threshold == 0) {
                    if (dispatcher != null) {
                        reset();
                        dispatcher.onEventAction(event, node, node);
                        return true;
                    }
                }
                // Slide distance in dp along the configured direction.
                int distanceX = DisplayUtils.pxToDp(context, x - downX);
                int distanceY = DisplayUtils.pxToDp(context, y - downY);
                int distance;
                // Screen y grows downward, so the up and left cases negate the delta: moving up
                // 120 dp gives distanceY -120 and distance 120.
                if (TextUtils.equals(direction, "up")) {
                    // VERTICAL/UP.
                    distance = -distanceY;
                } else if (TextUtils.equals(direction, "down")) {
                    // VERTICAL/DOWN.
                    distance = distanceY;
                } else if (TextUtils.equals(direction, "left")) {
                    // HORIZONTAL/LEFT.
                    distance = -distanceX;
                } else if (TextUtils.equals(direction, "right")) {
                    // HORIZONTAL/RIGHT.
                    distance = distanceX;
                } else {
                    // UNKNOWN/UNSPECIFIED.
                    // Calc hypotenuse.
                    distance = (int) Math.abs(Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2)));
                }
                // An unknown or missing direction uses the straight-line length, so dx 30 and dy
                // 40 give 50. Slides shorter than the threshold reset and are not consumed.
                if (distance < threshold) {
                    reset();
                    return false;
                }
                if (dispatcher != null) {
                    reset();
                    dispatcher.onEventAction(event, node, node);
                    return true;
                }
                // With no dispatcher, the gesture is still consumed and the start point cleared.
                reset();
                return true;
            default:
                // MOVE and other actions are consumed without changing state.
                return true;
        }
    }
}
