package app.comparison;

/**
 * Evaluates a == b across number types, following Java's numeric promotion: 1 equals 1L and 1.0.
 */
public abstract class NumberEqualityChecker {
    public static boolean isEqual(Number a, Number b) {
        if (a instanceof Double || b instanceof Double) {
            return a.doubleValue() == b.doubleValue();
        }
        if (a instanceof Float || b instanceof Float) {
            return a.floatValue() == b.floatValue();
        }
        return a.longValue() == b.longValue();
    }
}
