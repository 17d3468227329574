/*
 * Turns a JSON value into a Long or an Integer, and gives null for null, blank or "null" text.
 * Text with a decimal point or an exponent goes through BigDecimal, which drops the fraction:
 * "2.9" gives 2 and "1e3" gives 1000. Any other text must parse as a whole long.
 */
package zensalio.util;

/**
 * Converts parsed JSON values (numbers, numeric strings) to boxed integers; null, "" and "null" give null.
 */
public abstract class ValueConverter {

    public static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        if (text.length() == 0 || "null".equalsIgnoreCase(text)) {
            return null;
        }
        if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0 || text.indexOf('E') >= 0) {
            return new java.math.BigDecimal(text).longValue();
        }
        return Long.parseLong(text);
    }

    public static Integer toInteger(Object value) {
        Long number = toLong(value);
        // Narrowing keeps only the low 32 bits, so 4294967297 gives 1.
        return number == null ? null : number.intValue();
    }
}
