/*
 * Base for actions built from a JSON event binding. Factory.create parses the binding, picks
 * RegisterAction for the "custom" scheme or asks GestureRegistry for a type matching the trigger
 * name, then sets host and source and calls init. init copies the trigger's params, name and
 * scheme into the protected fields. Subclasses read those fields in execute, which receives event
 * arguments such as a MotionEvent, and report a match through callback with the host, actionId and
 * the binding's handlers.
 */
package zensalio.action;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import zensalio.event.ActionListener;
import zensalio.event.EventBinding;
import zensalio.event.GestureRegistry;
import zensalio.event.GestureType;
import zensalio.layout2.ViewHost;

public abstract class ActionBase {
    public abstract boolean execute(Object... args);

    public ActionBase(Context context) {
        this.context = context;
    }

    public void setHost(ViewHost host) {
        this.host = host;
    }

    public void setSource(EventBinding source) {
        this.source = source;
    }

    public void setActionListener(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * Runs after setSource; with no source or no trigger every derived field stays null, so
     * subclasses see null params and keep their own defaults.
     */
    public void init() {
        if (source == null) {
            return;
        }
        config = source.getTrigger();
        if (config == null) {
            return;
        }
        params = config.getParams();
        actionId = config.getName();
        type = config.getScheme();
    }

    public String getActionId() {
        return actionId;
    }

    public static abstract class Factory {

        /**
         * Returns null when host or businessJson is null, the binding fails to parse, it has no
         * trigger, or no gesture type is registered under the trigger name.
         */
        public static ActionBase create(Context context, ViewHost host, JSONObject businessJson, JSONObject globalJson) {
            if (host == null || businessJson == null) {
                return null;
            }
            EventBinding eventBinding = EventBinding.parse(businessJson, globalJson);
            if (eventBinding == null) {
                return null;
            }
            EventBinding.Action action = eventBinding.getTrigger();
            if (action == null) {
                return null;
            }
            if (TextUtils.equals(action.getScheme(), "custom")) {
                ActionBase customAction = new RegisterAction(context);
                customAction.setHost(host);
                customAction.setSource(eventBinding);
                customAction.init();
                return customAction;
            }
            GestureType type = GestureRegistry.find(action.getName());
            if (type == null) {
                return null;
            }
            // Callbacks are not set here; the caller must call setActionListener before events arrive,
            // since several actions call the callback without a null check.
            ActionBase actionCase = type.create(context);
            actionCase.setHost(host);
            actionCase.setSource(eventBinding);
            actionCase.init();
            return actionCase;
        }
    }

    protected Context context;
    protected String type;
    protected String actionId;
    protected ViewHost host;
    protected ActionListener callback;
    protected Map<String, String> params;
    protected EventBinding.Action config;
    protected EventBinding source;
}
