/*
 * Each method returns either the parsed value or the caller's fallback. The number parsers trim
 * the text and catch any runtime exception, so null and malformed text both give the fallback.
 * Boolean text is not trimmed, so " true" gives the fallback.
 */
package zensalio.util2;

/**
 * Parses attribute text, giving the fallback for missing or malformed text.
 */
public abstract class ValueParser {
    public static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static float parseFloat(String value, float def) {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static boolean parseBoolean(String value, boolean def) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        return "false".equalsIgnoreCase(value) ? false : def;
    }
}
