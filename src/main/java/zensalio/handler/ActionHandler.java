package zensalio.handler;

import zensalio.event.EventBinding;
import zensalio.layout2.ViewHost;

/**
 * Runs one handler of a gesture binding by handing it to the widget's event listener.
 */
public class ActionHandler {
    private final ViewHost host;
    private final String on;
    private final EventBinding.Action action;

    private ActionHandler(ViewHost host, String on, EventBinding.Action action) {
        this.host = host;
        this.on = on;
        this.action = action;
    }

    public void run() {
        if (host.getEventListener() != null) {
            host.getEventListener().onWidgetEvent(host, on, action);
        }
    }

    public static class ActionHandlerFactory {
        /**
         * Null for a missing host or action.
         */
        public static ActionHandler create(ViewHost host, String on, EventBinding.Action action) {
            if (host == null || action == null) {
                return null;
            }
            return new ActionHandler(host, on, action);
        }
    }
}
