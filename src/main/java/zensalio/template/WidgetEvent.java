/*
 * Describes one widget event: the source widget, its event JSON and an integer type. A next
 * reference lets one event point to the event after it, and a parent reference to the event it
 * belongs to, so events can be chained; only the next link has a getter.
 */
package zensalio.template;

import org.json.JSONObject;

import zensalio.layout2.ViewHost;

public class WidgetEvent {
    private ViewHost widget;
    private JSONObject event;
    private int eventType;
    private WidgetEvent next;
    private WidgetEvent parent;

    public WidgetEvent getNext() {
        return next;
    }

    public int getEventType() {
        return eventType;
    }

    public void setParent(WidgetEvent parent) {
        this.parent = parent;
    }

    public ViewHost getWidget() {
        return widget;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setWidget(ViewHost widget) {
        this.widget = widget;
    }

    public void setEvent(JSONObject event) {
        this.event = event;
    }

    public void setNext(WidgetEvent next) {
        this.next = next;
    }

    public JSONObject getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "UGenEvent{" +
                "mWidget=" + widget +
                ", mEventType=" + eventType +
                ", mEvent=" + event +
                '}';
    }
}
