package zensalio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time the server sends as epoch milliseconds as "yyyy-MM-dd HH:mm:ss"; any other text
 * is returned as it is.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatTime(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
