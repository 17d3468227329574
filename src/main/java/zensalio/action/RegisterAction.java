/*
 * Action that, once executed, joins the host's channel named by actionId and, for every message
 * dispatched there, fires the callback with the binding's handlers, ignoring the message text.
 */
package zensalio.action;

import android.content.Context;

import zensalio.listener.ChannelRegistry;
import zensalio.listener.ListenerGroup;
import zensalio.listener.ListenerList;
import zensalio.listener.StringListener;

public class RegisterAction extends ActionBase implements StringListener {

    public RegisterAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        // Each call adds this action to the group again, so after n calls one dispatch fires the
        // callback n times; the result is always false.
        ChannelRegistry registry = host.getChannelRegistry();
        if (registry != null) {
            ListenerGroup group = registry.getGroup(actionId);
            this.group = group;
            if (group != null) {
                group.add(this);
            } else {
                registry.register(actionId, new ListenerList());
                group = registry.getGroup(actionId);
                this.group = group;
                group.add(this);
            }
        }
        return false;
    }

    @Override
    public void handle(String input) {
        callback.onAction(host, actionId, source.getHandlers());
    }

    private ListenerGroup group;
}
