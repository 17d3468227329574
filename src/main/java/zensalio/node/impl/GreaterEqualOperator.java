/*
 * Greater-or-equal is computed as the negation of the less-than helper, and a null on either side
 * returns null.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.LessThanComparisons;
import zensalio.parser.token.Operator;

public class GreaterEqualOperator extends BinaryOperator {

    public GreaterEqualOperator() {
        super(Operator.GT_EQ);
    }

    @Override
    public Object evaluate(Map map) {
        Object leftValue = left.evaluate(map);
        if (leftValue == null){
            return null;
        }
        Object rightValue = right.evaluate(map);
        if (rightValue == null){
            return null;
        }

        // Only the right operand is cast to Number; the left is passed unchanged to the helper.
        Number rightNumberValue = (Number) rightValue;

        return !(boolean) LessThanComparisons.lessThan(leftValue, rightNumberValue);
    }
}
