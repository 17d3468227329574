/*
 * Wraps one Callback: responses whose code is not 1 are reported to the stat listener with their
 * message under failMsg, every response is logged, and only the first response after setDelegate
 * reaches the delegate.
 */
package com.oplus.instant.router.callback;

import java.util.HashMap;
import java.util.Map;

import zensalio.instant.InstantClient;
import zensalio.util3.Logger;

public class RouterResponseCallback extends Callback {

    private Callback delegate;

    public void setDelegate(Callback delegate) {
        if (delegate == null) {
            // A null argument installs a DefaultCallback so the next response is still forwarded.
            this.delegate = new DefaultCallback();
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public void onResponse(Response response) {
        if (1 != response.getCode()) {
            //主动上报状态
            Map<String, String> params = new HashMap<>();
            params.put("failMsg", response.getMsg());
            InstantClient.getInstance().getStatListener().onStat(params);
        }
        Logger.logInfo("router_response",response.toString());
        if(delegate != null) {
            delegate.onResponse(response);
            // Later responses are not forwarded until setDelegate is called again.
            delegate = null;
        }
    }
}
