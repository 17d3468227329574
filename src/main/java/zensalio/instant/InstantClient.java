package zensalio.instant;

import java.util.Map;

import zensalio.util3.Logger;

/**
 * Holds the listener that receives the launcher's failure stats; by default they are logged.
 */
public final class InstantClient {
    private static final InstantClient INSTANCE = new InstantClient();
    private final StatListener statListener = params -> Logger.logInfo("router_stat", String.valueOf(params));

    public static InstantClient getInstance() {
        return INSTANCE;
    }

    public StatListener getStatListener() {
        return statListener;
    }

    public interface StatListener {
        void onStat(Map<String, String> params);
    }
}
