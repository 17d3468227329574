package zensalio.template;

import zensalio.event.EventBinding;
import zensalio.layout2.ViewHost;

/**
 * 事件监听器接口类
 */
public interface EventListener {

    /**
     * @param view component the event occurred on
     * @param eventType event type {@link EventBinding}
     * @param action action of event handler
     */
    public void onWidgetEvent(ViewHost view, String eventType,
                              EventBinding.Action action);

    /**
     * Called with a WidgetEvent and a callback for reporting back. EventTag declares no methods
     * and only marks the call.
     */
    public void onEventAction(WidgetEvent event, EventCallback callback,
                              EventTag tag);

    // event callback
    public interface EventCallback {
        public void onEvent(WidgetEvent event);
    }

    // event tag
    public interface EventTag {

    }
}
