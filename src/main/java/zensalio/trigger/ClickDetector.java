/*
 * Turns a DOWN/MOVE/UP touch sequence into a single click dispatch of the stored WidgetEvent, and
 * rejects the gesture once the pointer strays 15 px or more from the down point on either axis.
 */
package zensalio.trigger;

import android.content.Context;
import android.view.MotionEvent;

import zensalio.layout2.ViewHost;
import zensalio.template.EventListener;
import zensalio.template.WidgetEvent;

public class ClickDetector {
    private Context context;
    private WidgetEvent event;
    private float downX;
    private float downY;
    /**
     * Set by a MOVE beyond 15 px; cleared on CANCEL and on UP.
     */
    private boolean moved;

    public ClickDetector(Context context, WidgetEvent event) {
        this.context = context;
        this.event = event;
    }

    public boolean handleTouch(EventListener dispatcher, ViewHost node,
                               MotionEvent event) {
        // The MotionEvent parameter shadows the field, so the WidgetEvent is reached through
        // this.event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    return false;
                }
                float absX = event.getX() - downX;
                float absY = event.getY() - downY;
                // Example: down at (100,100) and up at (110,112) dispatches; up at (100,116) does
                // not dispatch, yet still returns true.
                if (Math.abs(absX) >= 15 || Math.abs(absY) >= 15) {
                    moved = false;
                    break;
                }
                if (dispatcher != null) {
                    // node is passed as both the callback and the tag.
                    dispatcher.onEventAction(this.event, node, node);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(x - downX) >= 15 || Math.abs(y - downY) >= 15) {
                    moved = true;
                }
                break;
        }
        // Every path except an UP after a flagged move consumes the event.
        return true; // consume
    }
}
