/*
 * Answers the OUID and OUID_STATUS requests itself with fixed values, an empty string and "FALSE".
 * Each value is cached in the inherited idCache with an expiry time. Every other requested name is
 * passed on to FallbackProvider. Holder keeps one shared instance.
 */
package zensalio.ids;

import android.content.Context;

import java.util.List;

import zensalio.idhelper.IdSource;
import zensalio.idhelper.TimedToken;
import zensalio.provider.BaseProvider;

public class OuidProvider extends BaseProvider {

    public static abstract class Holder {
        public static final OuidProvider INSTANCE = new OuidProvider();
    }

    @Override
    public void collectIds(Context context, List needIds, boolean forceUpdate) {
        transferKey(needIds, "OUID", "");
        transferKey(needIds, "OUID_STATUS", "FALSE");
        // The remaining ids are handed on to the next provider
        FallbackProvider.Holder.INSTANCE.requestIds(context, needIds, forceUpdate);
    }

    /**
     * Acts only when the name was requested. The expiry is the current time plus IdSource's cache
     * duration for that name. Removing the name from the caller's list stops the next provider
     * from handling it again.
     */
    public final void transferKey(List<String> keys, String name, String value) {
        if (keys.contains(name)) {
            idCache.put(name, new TimedToken(value, System.currentTimeMillis() + IdSource.getCacheDuration(name)));
            keys.remove(name);
        }
    }
}
