/*
 * Chooses the mobile gateway address: when Environment2 reports sandbox mode a fixed development
 * URL is returned, otherwise the value comes from Endpoints.gatewayUrl.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import zensalio.config.Endpoints;
import zensalio.gateway.Environment2;

public abstract class GatewayUrl {
    public static String getGatewayUrl(Context context) {
        return Environment2.isSandbox() ? "https://mobilegw.alipaydev.com/mgw.htm" : getReleaseGatewayUrl(context);
    }

    private static String getReleaseGatewayUrl(Context context) {
        // A null context is accepted and gives the same configured endpoint.
        if (context == null) {
            return Endpoints.gatewayUrl;
        }
        String endpoint = Endpoints.gatewayUrl;
        return !TextUtils.isEmpty(endpoint) ? endpoint : Endpoints.gatewayUrl;
    }
}
