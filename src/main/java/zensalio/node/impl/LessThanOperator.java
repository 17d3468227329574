/*
 * Evaluates a less-than node against the map, giving LessThanComparisons' result, or null as soon
 * as either operand evaluates to null.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.LessThanComparisons;
import zensalio.parser.token.Operator;

public class LessThanOperator extends BinaryOperator {

    public LessThanOperator() {
        super(Operator.LT);
    }

    @Override
    public Object evaluate(Map map) {
        Object leftValue = left.evaluate(map);
        if (leftValue == null){
            return null;
        }
        // The right side is skipped when the left is null.
        Object rightValue = right.evaluate(map);
        if (rightValue == null){
            return null;
        }

        Number rightNumberValue = (Number) rightValue;

        return LessThanComparisons.lessThan(leftValue, rightNumberValue);
    }
}
