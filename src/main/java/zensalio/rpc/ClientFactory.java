package zensalio.rpc;

import android.content.Context;

import com.alipay.sdk.m.i0.c;

/**
 * Makes the gateway service for a gateway address, through the Alipay SDK's report client.
 */
public final class ClientFactory {
    private ClientFactory() {
    }

    public static ApiService create(Context context, String gateway) {
        return new ApiService(c.a(context, gateway));
    }
}
