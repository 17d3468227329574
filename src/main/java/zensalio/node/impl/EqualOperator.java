/*
 * Equality test in which two nulls are equal and a single null is unequal. Two Numbers go to the
 * numeric checker, and everything else uses equals.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.NumberEqualityChecker;
import zensalio.parser.token.Operator;

public class EqualOperator extends BinaryOperator {

    public EqualOperator() {
        super(Operator.EQ);
    }

    @Override
    public Object evaluate(Map map) {

        // Both sides are evaluated before any null check, unlike the arithmetic nodes, which stop
        // at a null left operand.
        Object leftValue = left.evaluate(map);
        Object rightValue = right.evaluate(map);

        if (leftValue == null && rightValue == null){
            return true;
        } else if (leftValue == null && rightValue != null) {
            return false;
        } else if (leftValue != null && rightValue == null) {
            return false;
        }

        if (leftValue instanceof Number && rightValue instanceof Number) {
            return NumberEqualityChecker.isEqual((Number) leftValue, (Number) rightValue);
        } else {
            return leftValue.equals(rightValue);
        }
    }
}
