package zensalio.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import zensalio.idhelper.TimedToken;

/**
 * One link of the id provider chain. The cache is shared by all links: an id is collected only
 * when it is missing or no longer valid there.
 */
public abstract class BaseProvider {
    protected static final Map<String, TimedToken> idCache = new ConcurrentHashMap<>();

    public abstract void collectIds(Context context, List needIds, boolean forceUpdate);

    public HashMap<String, String> queryIds(Context context, List<String> names) {
        List<String> need = new ArrayList<>();
        for (String name : names) {
            TimedToken token = idCache.get(name);
            if (token == null || !token.verify(name)) {
                need.add(name);
            }
        }
        if (!need.isEmpty()) {
            collectIds(context, need, false);
        }
        HashMap<String, String> ids = new HashMap<>();
        for (String name : names) {
            TimedToken token = idCache.get(name);
            ids.put(name, token == null ? "" : token.value);
        }
        return ids;
    }
}
