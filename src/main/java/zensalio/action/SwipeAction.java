/*
 * Swipe detector: execute refreshes direction and distance from the params and passes the
 * MotionEvent to handleTouch. handleTouch keeps the DOWN point and, on UP or CANCEL, measures the
 * travel and fires the callback when it reaches distance.
 */
package zensalio.action;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import zensalio.util2.DisplayUtils;
import zensalio.util2.ValueParser;
import zensalio.layout2.ViewHost;

public class SwipeAction extends ActionBase {
    public SwipeAction(Context context) {
        super(context);
    }

    private float startX;
    private float startY;

    /**
     * Returns false only when the travel falls short; matched swipes with or without a callback,
     * and all other event actions, return true.
     */
    private boolean handleTouch(ViewHost host, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float endX = event.getX();
                float endY = event.getY();
                int exceedTarget = 0;
                if (distance == 0 && callback != null) {
                    callback.onAction(host, actionId, source.getHandlers());
                    return true;
                }
                float offsetX = endX - startX;
                float offsetY = endY - startY;
                offsetX = DisplayUtils.pxToDp(context, offsetX);
                offsetY = DisplayUtils.pxToDp(context, offsetY);
                // Offsets pass through DisplayUtils.pxToDp first; screen y grows downward, so a
                // drag from y 500 to y 200 gives a negative offsetY that "up" negates into a
                // positive amount.
                switch (direction) {
                    case "up":
                        exceedTarget = (int) -offsetY;
                        break;
                    case "down":
                        exceedTarget = (int) offsetY;
                        break;
                    case "left":
                        exceedTarget = (int) -offsetX;
                        break;
                    case "right":
                        exceedTarget = (int) offsetX;
                        break;
                    default:
                        // Any other direction, "all" included, uses straight-line length: offsets
                        // 30 and 40 give 50, with fractions truncated by the cast.
                        exceedTarget = (int) Math.abs(Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2)));
                        break;
                }
                if (exceedTarget < distance) {
                    return false;
                }
                if (callback != null) {
                    startX = 0;
                    startY = 0;
                    callback.onAction(host, actionId, source.getHandlers());
                    return true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        if (params != null) {
            // A missing or empty direction becomes "all"; the field default "up" and distance 0
            // apply only while params is null, and distance 0 fires on every release.
            direction = TextUtils.isEmpty(params.get("direction")) ? "all" : params.get("direction");
            distance = ValueParser.parseInt(params.get("distance"), 0);
        }
        MotionEvent event = (MotionEvent) args[0];
        return handleTouch(host, event);
    }

    private int distance = 0;
    private String direction = "up";
}
