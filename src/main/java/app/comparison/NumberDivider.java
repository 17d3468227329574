/*
 * Divides a by b in the widest type present, tested as Double, then Float, then Long, then
 * int-sized; a pair matching none of these throws UnsupportedOperationException.
 */
package app.comparison;

/**
 * Evaluates a / b; Byte and Short widen to int, and each pair follows Java's numeric promotion.
 */
public abstract class NumberDivider {
    public static Object divide(Number a, Number b) {
        if (a instanceof Double || b instanceof Double) {
            return a.doubleValue() / b.doubleValue();
        }
        if (a instanceof Float || b instanceof Float) {
            return a.floatValue() / b.floatValue();
        }
        if (a instanceof Long || b instanceof Long) {
            // Long and int division truncate toward zero, so 7L / 2 gives 3L, and a zero divisor
            // throws ArithmeticException; the float and double branches give Infinity or NaN
            // instead.
            return a.longValue() / b.longValue();
        }
        if (isInt(a) && isInt(b)) {
            return a.intValue() / b.intValue();
        }
        throw new UnsupportedOperationException(a.getClass().getName() + "This type of operation is not supported");
    }

    private static boolean isInt(Number n) {
        return n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
