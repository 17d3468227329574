/*
 * Repeating timer: execute reads loop and duration from the params and posts message 1001 with
 * duration as its millisecond delay on a handler bound to the main looper. onMessage fires the
 * callback and reposts while loops remain.
 */
package zensalio.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import zensalio.util2.ValueParser;
import zensalio.util2.WeakMessageHandler;

/**
 * 计时器手势实现
 * <p>
 * 定时循环触发事件
 */
public class TimerAction extends ActionBase implements WeakMessageHandler.MessageCallback {
    public TimerAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (params != null) {
            loopCount = ValueParser.parseInt(params.get("loop"), 0);
            // Loop 0 or less sets remaining to -1, which keeps falling below zero so firing
            // repeats indefinitely; loop 3 fires three times as remaining goes from 3 to 0.
            if (loopCount <= 0) {
                remaining = -1;
            } else {
                remaining = loopCount;
            }
            delay = ValueParser.parseInt(params.get("duration"), 0);
        }
        handler.sendEmptyMessageDelayed(1001, delay);
        return true;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1001) {
            callback.onAction(host, actionId, source.getHandlers());
            remaining--;
            // A delay of 0 makes the first firing the last.
            if (remaining < 0 && delay != 0) {
                handler.sendEmptyMessageDelayed(1001, delay);

            } else if (remaining > 0 && delay != 0) {
                handler.sendEmptyMessageDelayed(1001, delay);
            } else {
                handler.removeMessages(1001);
            }
        }
    }

    private int loopCount;

    private int delay = 0;

    private Handler handler = new WeakMessageHandler(Looper.getMainLooper(), this);

    private int remaining = 0;
}
