package zensalio.idhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids a caller may ask for, one bit each in a source or target mask, and how long each stays
 * cached. Check results: 10000 valid, 10001 empty or unknown bits.
 */
public abstract class IdSource {
    private static final String[] NAMES = {"OUID", "OUID_STATUS", "DUID", "GUID", "AUID", "APID"};
    private static final long HOUR = 3600 * 1000L;

    public static int checkSource(int source) {
        return source > 0 && (source >> NAMES.length) == 0 ? 10000 : 10001;
    }

    public static List getTargetIds(int source) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            if ((source & (1 << i)) != 0) {
                ids.add(NAMES[i]);
            }
        }
        return ids;
    }

    public static int checkTarget(int target) {
        return checkSource(target);
    }

    public static List<String> getIdNames(int target) {
        return getTargetIds(target);
    }

    /**
     * The open ids are asked for again after an hour, the others after a day.
     */
    public static long getCacheDuration(String name) {
        return name.startsWith("OUID") ? HOUR : 24 * HOUR;
    }

    /**
     * A cached id that expires further ahead than its duration was stored under another clock.
     */
    public static long toleranceFor(String name) {
        return getCacheDuration(name);
    }
}
