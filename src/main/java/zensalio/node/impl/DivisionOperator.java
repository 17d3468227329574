/*
 * Divides two numeric operands through the number helper; a null operand returns null before the
 * other side or the division is reached.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.NumberDivider;
import zensalio.parser.token.Operator;

public class DivisionOperator extends BinaryOperator {

    public DivisionOperator() {
        super(Operator.DIVISION);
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

        // Non-numeric operands fail these casts with ClassCastException.
        Number leftNumberValue = (Number) leftValue;
        Number rightNumberValue = (Number) rightValue;

        return NumberDivider.divide(leftNumberValue,rightNumberValue);
    }
}
