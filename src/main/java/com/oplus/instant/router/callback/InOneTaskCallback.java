package com.oplus.instant.router.callback;

import android.content.Context;

import zensalio.util3.Logger;

/**
 * Callback of a hap:// request that opens the app in the caller's task: the answer is logged with
 * the URL and handed on to the caller's callback.
 */
public class InOneTaskCallback extends Callback {
    private final String url;
    private final Callback callback;

    public InOneTaskCallback(Context context, String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(Response response) {
        Logger.logInfo("router_in_one_task", url + " " + response);
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
