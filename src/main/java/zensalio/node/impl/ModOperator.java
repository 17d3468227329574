/*
 * Evaluates a remainder node: both operands come from the same map, a null on either side gives
 * null, and the wider of the two types picks the arithmetic.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.parser.token.Operator;

public class ModOperator extends BinaryOperator {

    public ModOperator() {
        super(Operator.MOD);
    }

    @Override
    public Object evaluate(Map map) {
        Object leftValue = left.evaluate(map);
        if (leftValue == null) {
            return null;
        }
        Object rightValue = right.evaluate(map);
        if (rightValue == null) {
            return null;
        }

        // Non-null operands must be Numbers, otherwise ClassCastException; Java's numeric promotion.
        Number a = (Number) leftValue;
        Number b = (Number) rightValue;
        // Double wins over every other type, e.g. Integer 7 and Double 2.5 give 2.0.
        if (a instanceof Double || b instanceof Double) {
            return a.doubleValue() % b.doubleValue();
        }
        if (a instanceof Float || b instanceof Float) {
            return a.floatValue() % b.floatValue();
        }
        if (a instanceof Long || b instanceof Long) {
            return a.longValue() % b.longValue();
        }
        // All remaining Number types use int remainder, e.g. 7 and 3 give 1; a zero divisor here
        // or in the long branch throws ArithmeticException.
        return a.intValue() % b.intValue();
    }
}
