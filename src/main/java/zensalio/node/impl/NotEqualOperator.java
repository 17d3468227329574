/*
 * The inverse of equality: two nulls are not unequal and a single null is unequal. Numbers use the
 * negated numeric check, and other values use the negated equals.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.NumberEqualityChecker;
import zensalio.parser.token.Operator;

public class NotEqualOperator extends BinaryOperator {

    public NotEqualOperator() {
        super(Operator.NOT_EQ);
    }

    @Override
    public Object evaluate(Map map) {
        // Both sides are always evaluated, so any effects of the right operand happen even when
        // the left is null.
        Object leftValue = left.evaluate(map);
        Object rightValue = right.evaluate(map);

        if (leftValue == null && rightValue == null){
            return false;
        } else if (leftValue == null && rightValue != null) {
            return true;
        } else if (leftValue != null && rightValue == null) {
            return true;
        }

        if (leftValue instanceof Number && rightValue instanceof Number) {
            return !NumberEqualityChecker.isEqual((Number) leftValue, (Number) rightValue);
        } else {
            return !leftValue.equals(rightValue);
        }
    }
}
