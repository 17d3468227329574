/*
 * Evaluates left > right in an expression tree. Both children are evaluated against the same
 * argument map, and GreaterThanComparisons does the comparison itself.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.GreaterThanComparisons;
import zensalio.parser.token.Operator;

public class GreaterThanOperator extends BinaryOperator {

    public GreaterThanOperator() {
        super(Operator.GT);
    }

    @Override
    public Object evaluate(Map map) {
        Object leftValue = left.evaluate(map);
        // Null on either side yields null; right is not evaluated when left is null.
        if (leftValue == null){
            return null;
        }
        Object rightValue = right.evaluate(map);
        if (rightValue == null){
            return null;
        }

        // A non-null right value that is not a Number throws ClassCastException; the left value is
        // passed on without a cast.
        Number rightNumberValue = (Number) rightValue;

        return GreaterThanComparisons.greaterThan(leftValue, rightNumberValue);
    }
}
