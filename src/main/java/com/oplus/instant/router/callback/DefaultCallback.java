package com.oplus.instant.router.callback;

import zensalio.util3.Logger;

/**
 * Receiver for requests made without a callback: the answer is only logged.
 */
public class DefaultCallback extends Callback {
    @Override
    public void onResponse(Response response) {
        Logger.logInfo("router_default", String.valueOf(response));
    }
}
