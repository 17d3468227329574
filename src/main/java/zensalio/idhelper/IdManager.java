/*
 * IdManager is a lazy singleton created through its Holder class. getIds copies the requested
 * names into a new String list and passes them to OuidProvider's singleton, returning that
 * provider's map.
 */
package zensalio.idhelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zensalio.ids.OuidProvider;

/**
 * Answers id requests through the provider chain (OuidProvider, then FallbackProvider).
 */
public final class IdManager {

    public static final class Holder {
        public static final IdManager INSTANCE = new IdManager();
    }

    public HashMap getIds(Context context, List ids) {
        return OuidProvider.Holder.INSTANCE.queryIds(context, new ArrayList<String>(ids));
    }
}
