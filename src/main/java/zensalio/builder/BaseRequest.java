/*
 * Holds the state every built request sends; the constructor copies the builder's map, callback
 * and URL references, so the request shares the builder's maps rather than cloning them.
 */
package zensalio.builder;

import com.oplus.instant.router.Instant;
import com.oplus.instant.router.callback.Callback;

import java.util.Map;

public abstract class BaseRequest extends Instant.Req {
    Map navParams;

    Map params;

    Map stats;

    Map extras;

    Callback callback;

    String requestUrl;

    BaseRequest(RequestBuilder builder) {
        this.navParams = builder.navParams;
        this.params = builder.params;
        this.stats = builder.stats;
        this.extras = builder.extras;
        this.callback = builder.callback;
        this.requestUrl = builder.requestUrl;
    }
}
