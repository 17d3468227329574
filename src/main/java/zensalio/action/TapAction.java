/*
 * Tap detector on raw screen coordinates: DOWN stores the point, MOVE marks the gesture moved once
 * either axis drifts 15 or more, and UP fires the callback only when no such drift occurred.
 */
package zensalio.action;

import android.content.Context;
import android.view.MotionEvent;

import zensalio.layout2.ViewHost;

/**
 * 点击手势实现
 * <p>
 * 监听触摸事件并触发回调
 */
public class TapAction extends ActionBase {
    public TapAction(Context context) {
        super(context);
    }

    private float downX;
    private float downY;
    private boolean moved;

    public boolean handleTouch(ViewHost host, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                if (Math.abs(moveX - downX) >= 15 || Math.abs(moveY - downY) >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A moved gesture clears its state and returns false, the only false result.
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                // Example: down at (100, 100) and up at (120, 100) differ by 20 on x, so true is
                // returned with no callback; up at (110, 105) fires it.
                if (moved || Math.abs(upX - downX) >= 15 || Math.abs(upY - downY) >= 15) {
                    moved = false;
                    return true;
                }
                if (callback != null) {
                    callback.onAction(host, actionId, source.getHandlers());
                    downX = 0;
                    downY = 0;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL clears only the moved flag; the next DOWN overwrites the stored point.
                moved = false;
                break;
        }
        return true;
    }

    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];

        return handleTouch(host, event);
    }
}
