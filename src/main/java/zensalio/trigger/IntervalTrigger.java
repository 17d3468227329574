/*
 * Sends a widget event to the listener after an interval read from the event's "interval" value,
 * resolved against the node's data, and keeps sending it at that interval when "repeat" is true.
 */
package zensalio.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import zensalio.expr2.PlaceholderResolver;
import zensalio.layout2.ViewHost;
import zensalio.template.EventListener;
import zensalio.template.WidgetEvent;
import zensalio.util2.WeakMessageHandler;

/**
 * The trigger with a certain interval.
 */
public class IntervalTrigger implements WeakMessageHandler.MessageCallback {

    private Context context;
    private WidgetEvent event;
    private EventListener listener;
    /**
     * Bound to the main looper, so each fire runs on the main thread.
     */
    private Handler handler = new WeakMessageHandler(Looper.getMainLooper(), this);
    private ViewHost node;
    private int interval;
    private boolean repeat;

    public IntervalTrigger(Context context, WidgetEvent event, ViewHost node) {
        this.context = context;
        this.event = event;
        this.node = node;
    }

    public void start() {
        if (event == null) {
            return;
        }
        JSONObject config = event.getEvent();
        // A missing "interval" key falls back to 8000 ms.
        String intervalStr = (config.optString("interval", "8000"));
        intervalStr = PlaceholderResolver.resolvePlaceholder(intervalStr, node.getData());
        try {
            interval = Integer.parseInt(intervalStr);
            // optBoolean defaults to false, so repeating stays off unless set; it is read only
            // after a successful parse.
            repeat = config.optBoolean("repeat");
            handler.sendEmptyMessageDelayed(1001, interval);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                if (listener != null) {
                    listener.onEventAction(event, node, node);
                }
                if (repeat) {
                    // Each delivery schedules the next and returns before removeMessages; for
                    // example, interval 500 with repeat fires at 500, 1000 and 1500 ms and onward.
                    handler.sendEmptyMessageDelayed(1001, interval);
                    return;
                }
            }
            break;
            default:
                return;
        }
        // Reached only after a non-repeating fire; clears any duplicate pending message.
        handler.removeMessages(1001);
    }
}
