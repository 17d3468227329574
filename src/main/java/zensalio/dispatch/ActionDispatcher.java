/*
 * Routes widget event actions either straight to a wrapped delegate listener or through a dispatch
 * pipeline from the com.bytedance component library, choosing the route on each call with
 * useNewProtocol. On the pipeline route, dispatchAsync loads the event, callback and tag into one
 * shared DispatchTask and starts a pipeline keyed by the event's "type" with the stored config.
 * The pipeline's callback hands each request to processRequest. processRequest replaces the task's
 * event with a chain built from the request's action, with at most one child and one parent event,
 * and passes the task to the request; the task's dq() then forwards the stored event to the
 * delegate. setVersion and setConfig must be called before events arrive for the pipeline route to
 * be taken.
 */
package zensalio.dispatch;

import com.bytedance.sdk.component.no.dq.d;
import com.bytedance.sdk.component.no.dq.dq_2;
import com.bytedance.sdk.component.no.ox.dq;
import com.bytedance.sdk.component.no.p.ox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zensalio.event.EventBinding;
import zensalio.layout2.ViewHost;
import zensalio.template.EventListener;
import zensalio.template.WidgetEvent;

/**
 * Event dispatcher.
 * Use this class for event dispatching.
 */
public class ActionDispatcher implements EventListener {

    /**
     * Read only by useNewProtocol, where it is compared as a string.
     */
    private String version;                         // Dispatch protocol version.
    private JSONObject config;                      // Configuration for the new event dispatch protocol.
    /**
     * One DispatchTask shared by all calls and created lazily by obtainTask; volatile so the
     * unlocked null check there sees a fully published instance.
     */
    private volatile DispatchTask task;             // Event dispatch task
    private boolean enabled = true;
    private EventListener delegate;
    /**
     * When true, processRequest drops pipeline requests, so the new-protocol route never reaches
     * the delegate; the legacy route ignores this flag.
     */
    private boolean skipRender = false;


    /**
     * delegate may be null; both forwarding paths then silently do nothing.
     */
    public ActionDispatcher(EventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEventAction(WidgetEvent widgetEvent, EventCallback callback, EventTag tag) {
        // Check whether to use the new event dispatch protocol.
        if (this.useNewProtocol()) {
            this.dispatchAsync(widgetEvent, callback, tag);
        } else {
            this.dispatchToDelegate(widgetEvent, callback, tag);
        }
    }

    @Override
    public void onWidgetEvent(ViewHost node, String id, EventBinding.Action action) {
        if (delegate == null) {
            return;
        }
        delegate.onWidgetEvent(node, id, action);
    }

    /**
     * Get event dispatch task instance.
     *
     * @return The event dispatch task instance.
     */
    private DispatchTask obtainTask() {
        if (task != null) {
            return task;
        }
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside the class-level lock stops two threads from each creating a task.
        synchronized (DispatchTask.class) {
            if (task != null) {
                return task;
            }
            task = new DispatchTask();
        }
        return task;
    }

    private void dispatchToDelegate(WidgetEvent widgetEvent, EventCallback callback, EventTag tag) {
        if (delegate == null) {
            return;
        }
        delegate.onEventAction(widgetEvent, callback, tag);
    }

    /**
     * Event dispatch task class.
     * Used to do the actual task of event dispatching.
     */
    class DispatchTask implements com.bytedance.sdk.component.no.p.d {
        private WidgetEvent event;
        /**
         * The names are swapped: callback holds the EventTag and listener holds the EventCallback.
         * dq() passes them in the order that gives the delegate (event, EventCallback, EventTag).
         */
        EventTag callback;
        private EventCallback listener;

        public void setListener(EventCallback listener) {
            this.listener = listener;
        }

        public void setCallback(EventTag callback) {
            this.callback = callback;
        }

        public void setEvent(WidgetEvent event) {
            this.event = event;
        }

        @Override
        public void dq() {
            dispatchToDelegate(event, listener, callback);
        }
    }


    private JSONObject buildEventJson(ViewHost node, WidgetEvent event, dq action) {
        try {
            // Build event params.
            JSONObject params = new JSONObject();
            // A null action yields an empty object and leaves the event's widget unset.
            if (action == null) {
                return params;
            }
            Map<String, String> map = action.ox();
            String type = action.dq();
            event.setWidget(node);
            // type is written first, so a map entry with key "type" overwrites it.
            params.put("type", type);
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            return params;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Process the original dispatch event request.
     *
     * @param request Original dispatch request.
     */
    private void processRequest(dq_2 request) {
        if (skipRender) {
            return;
        }
        DispatchTask task = this.obtainTask();
        // Builds on task.event as stored by dispatchAsync, so dispatchAsync must run first; an
        // event without a widget comes back unchanged.
        WidgetEvent event = this.buildChainedEvent(task.event, request);
        task.setEvent(event);
        request.dq(task);
    }

    private void dispatchAsync(WidgetEvent widgetEvent, EventCallback callback, EventTag tag) {
        if (task == null) {
            task = obtainTask();
        }
        // The event, callback and tag are stored on the shared task before the null check below,
        // so even an event without JSON overwrites what the previous call left there.
        task.setEvent(widgetEvent);
        task.setListener(callback);
        task.setCallback(tag);
        JSONObject event = widgetEvent.getEvent();
        if (event == null) {
            return;
        }
        // The pipeline is keyed by the event JSON's "type", which is an empty string if absent,
        // and carries the config from setConfig; its ox callback routes each request into
        // processRequest.
        new d.dq(event.optString("type"))
                .d(config)
                .dq(new ox() {
                    @Override
                    public void dq(dq_2 request) {
                        processRequest(request);
                    }
                })
                .dq().dq();
    }

    public void setSkipRender(boolean skipRender) {
        this.skipRender = skipRender;
    }

    /**
     * Build chained WidgetEvent from dispatch request.
     *
     * @param request Original dispatch request.
     * @return Chained WidgetEvent object.
     */
    protected WidgetEvent buildChainedEvent(WidgetEvent origin, dq_2 request) {
        // Returns the original event untouched when there is nothing to chain onto.
        if (origin == null || request == null) {
            return origin;
        }
        WidgetEvent newEvent = new WidgetEvent();
        ViewHost node = origin.getWidget();
        if (node == null) {
            return origin;
        }
        newEvent.setEventType(origin.getEventType());
        dq action = request.mn();
        JSONObject params = this.buildEventJson(node, newEvent, action);
        // The action resolver is looked up in a shared registry by request.p(); its dq and d
        // methods return the child and parent actions for this action and the node's data.
        com.bytedance.sdk.component.no.ox.ox al = com.bytedance.sdk.component.no.ox.d.INSTANCE.dq(request.p());
        List<dq> childActions = al.dq(action, node.getData(), new HashMap());
        newEvent.setEvent(params);
        // Childs.
        if (!childActions.isEmpty()) {
            // Only the first child action is used; a null first entry returns at once, so no
            // parent is attached either.
            dq childAction = childActions.get(0);
            if (childAction == null) {
                return newEvent;
            }
            WidgetEvent childWe = new WidgetEvent();
            JSONObject childEventParams = this.buildEventJson(node, childWe, childAction);
            childWe.setEvent(childEventParams);
            childWe.setWidget(node);
            newEvent.setNext(childWe);
        }
        // Parents.
        List<dq> parentActions = al.d(action, node.getData(), new HashMap());
        if (!parentActions.isEmpty()) {
            // Likewise, only the first parent action becomes the parent event.
            dq parentAction = parentActions.get(0);
            if (parentAction == null) {
                return newEvent;
            }
            WidgetEvent parentWe = new WidgetEvent();
            JSONObject parentEventParams = this.buildEventJson(node, parentWe, parentAction);
            parentWe.setEvent(parentEventParams);
            parentWe.setWidget(node);
            newEvent.setParent(parentWe);
        }
        return newEvent;
    }

    /********************
     * Protocol control.
     ********************/
    public void setVersion(String version) {
        this.version = version;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Check whether to use the new event dispatcher protocol.
     *
     * @return true or false.
     */
    public boolean useNewProtocol() {
        // All four conditions must hold; version is compared as a String, so "3", "3.1" and "4"
        // pass while "2" fails.
        return enabled && this.version != null && "3".compareTo(this.version) <= 0 && this.config != null;
    }
}
