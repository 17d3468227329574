/*
 * Evaluates a less-than-or-equal node: both operands are evaluated against the same map, and the
 * result is a Boolean, or null as soon as either side is null.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.GreaterThanComparisons;
import zensalio.parser.token.Operator;

public class LessEqualOperator extends BinaryOperator {

    public LessEqualOperator() {
        super(Operator.LT_EQ);
    }

    @Override
    public Object evaluate(Map map) {
        Object leftValue = left.evaluate(map);
        if (leftValue == null){
            return null;
        }
        // The right side is evaluated only when the left is non-null.
        Object rightValue = right.evaluate(map);
        if (rightValue == null){
            return null;
        }

        // A non-null right value that is not a Number throws ClassCastException here.
        Number rightNumberValue = (Number) rightValue;

        // Computed as the negation of left > right.
        return !(boolean) GreaterThanComparisons.greaterThan(leftValue, rightNumberValue);
    }
}
