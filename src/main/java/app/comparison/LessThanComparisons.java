/*
 * Evaluates a "less than" test between a value of mixed type and a Number, and returns a boxed
 * Boolean. lessThan picks a primitive helper from the left operand's runtime type, and that helper
 * picks the right operand's accessor, so the < itself uses Java's binary numeric promotion. A
 * numeric string on the left is parsed as float. Unsupported types on either side, and unparsable
 * strings, throw UnsupportedOperationException.
 */
package app.comparison;

public abstract class LessThanComparisons {
    private static Object lessThanDouble(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        }
        if (b instanceof Long) {
            return a < b.longValue();
        }
        if (b instanceof Float) {
            return a < b.floatValue();
        }
        if (b instanceof Double) {
            return a < b.doubleValue();
        }
        throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
    }

    private static Object lessThanFloat(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        }
        if (b instanceof Long) {
            return a < b.longValue();
        }
        if (b instanceof Float) {
            return a < b.floatValue();
        }
        if (b instanceof Double) {
            return a < b.doubleValue();
        }
        throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
    }

    private static Object lessThanInt(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        }
        if (b instanceof Long) {
            return a < b.longValue();
        }
        // An int against a Float is promoted to float, which is exact only up to 2^24. For
        // example, 16777219 < 16777220f yields false because 16777219 rounds to 16777220f.
        if (b instanceof Float) {
            return a < b.floatValue();
        }
        if (b instanceof Double) {
            return a < b.doubleValue();
        }
        throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
    }

    /**
     * A long against a Long or an Integer compares exactly as long. Against a Float or a Double,
     * the long is converted to floating point first.
     */
    private static Object lessThanLong(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        }
        if (b instanceof Long) {
            return a < b.longValue();
        }
        if (b instanceof Float) {
            return a < b.floatValue();
        }
        if (b instanceof Double) {
            return a < b.doubleValue();
        }
        throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
    }

    public static Object lessThan(Object a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return lessThanInt(((Number) a).intValue(), b);
        }
        if (a instanceof Long) {
            return lessThanLong((Long) a, b);
        }
        if (a instanceof Float) {
            return lessThanFloat((Float) a, b);
        }
        if (a instanceof Double) {
            return lessThanDouble((Double) a, b);
        }
        // The string path reuses lessThanFloat, so "0.1" < Double 0.1 is false: 0.1f widens to
        // 0.10000000149..., which exceeds the double 0.1. Non-numeric text is rethrown as
        // UnsupportedOperationException.
        if (a instanceof String) {
            try {
                float i = Float.parseFloat((String) a);
                return lessThanFloat(i, b);
            } catch (NumberFormatException e) {
                throw new UnsupportedOperationException(a.getClass().getName() + "This type of addition operation is not supported");
            }
        }
        throw new UnsupportedOperationException(a.getClass().getName() + "This type of addition operation is not supported");
    }
}
