/*
 * Fires a widget event once, after a delay taken from the event's "delay" value resolved against
 * the node's data. start() schedules message 1001 on a main-looper handler. When the message
 * arrives, an "onAnimation" event plays the configured animator set on the node found by "nodeId"
 * from the root; any other type is forwarded to the listener.
 */
package zensalio.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

import zensalio.expr2.PlaceholderResolver;
import zensalio.layout2.ViewHost;
import zensalio.template.AnimatorPlayer;
import zensalio.template.AnimatorSet;
import zensalio.template.EventListener;
import zensalio.template.WidgetEvent;
import zensalio.util2.WeakMessageHandler;

/**
 * The trigger with a certain delay.
 */
public class DelayTrigger implements WeakMessageHandler.MessageCallback {
    private Context context;
    private WidgetEvent event;
    private EventListener listener;
    /**
     * Bound to the main looper, so onMessage runs on the main thread.
     */
    private Handler handler = new WeakMessageHandler(Looper.getMainLooper(), this);
    private ViewHost node;
    private int delay;

    public DelayTrigger(Context context, WidgetEvent event, ViewHost node) {
        this.context = context;
        this.event = event;
        this.node = node;
    }

    public void start() {
        if (event == null) {
            return;
        }
        String delayStr = event.getEvent().optString("delay");
        delayStr = PlaceholderResolver.resolvePlaceholder(delayStr, node.getData());
        // A value that does not parse as an int is logged and nothing is scheduled.
        try {
            delay = Integer.parseInt(delayStr);
            handler.sendEmptyMessageDelayed(1001, delay);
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
                JSONObject config = event.getEvent();
                String t = config.optString("type");
                if (TextUtils.equals(t, "onAnimation")) {
                    // 触发动画
                    String targetId = config.optString("nodeId");
                    // The search starts from the root of this node's tree, so the target may sit
                    // anywhere in it; an unknown id ends handling without playing anything.
                    ViewHost targetNode = node.findRoot(node).findById(targetId);
                    if (targetNode == null) {
                        break;
                    }
                    JSONObject animation = config.optJSONObject("animatorSet");
                    AnimatorSet animatorSet = AnimatorSet.parse(animation, targetNode);
                    AnimatorPlayer player = new AnimatorPlayer(targetNode.getView(), animatorSet);
                    player.start();
                    break;
                }
                // The listener is not called for animation events; node is passed as both the
                // callback and the tag.
                if (listener != null) {
                    listener.onEventAction(event, node, node);
                }
            }
            break;
            default:
                return;
        }
        // Clears any other pending 1001 messages, so if start ran twice the first delivery cancels
        // the second; other message codes return early and skip this.
        handler.removeMessages(1001);
    }
}
