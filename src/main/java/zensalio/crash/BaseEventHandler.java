/*
 * Abstract event handler base whose public constructor accepts HandlerOptions but ignores them,
 * delegating to a private no-argument constructor.
 */
package zensalio.crash;

import zensalio.options.HandlerOptions;
import zensalio.base.EventBase;
import zensalio.base.EventListener;

public abstract class BaseEventHandler extends EventBase implements EventListener {

    public BaseEventHandler(HandlerOptions options) {
        this();
    }

    private BaseEventHandler() {
    }
}
