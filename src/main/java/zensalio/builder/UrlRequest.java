/*
 * Passes the builder's requestUrl to RequestUtil unchanged, along with the collected maps and
 * callback; preload switches to the application context, while request keeps the caller's context.
 */
package zensalio.builder;

import android.content.Context;

import zensalio.util3.RequestUtil;

public class UrlRequest extends BaseRequest {

    UrlRequest(RequestBuilder builder) {
        super(builder);
    }

    @Override
    public void request(Context context) {
        RequestUtil.request(context, requestUrl, navParams, params, stats, extras, callback);
    }

    @Override
    public void preload(Context context) {
        RequestUtil.preload(context.getApplicationContext(), requestUrl, navParams, params, stats, extras, callback);
    }

}
