/*
 * Evaluates plus: it concatenates when either side is a string and otherwise adds the two values
 * as numbers, and a null operand on either side yields null.
 */
package zensalio.node.impl;

import java.util.Map;

import app.comparison.NumberAdder;
import zensalio.parser.token.Operator;

public class AddOperator extends BinaryOperator {
    /**
     * One StringBuilder per thread is reused for concatenation, so concurrent evaluations never
     * share a buffer.
     */
    private static final ThreadLocal BUILDER_CACHE = new ThreadLocal() {
        protected StringBuilder createBuilder() {
            return new StringBuilder();
        }

        @Override
        protected Object initialValue() {
            return createBuilder();
        }
    };

    public AddOperator() {
        super(Operator.PLUS);
    }

    @Override
    public Object evaluate(Map args) {
        Object leftValue = left.evaluate(args);
        if (leftValue == null) {
            return null;
        }

        // The right operand is evaluated only after the left is known to be non-null.
        Object rightValue = right.evaluate(args);
        if (rightValue == null) {
            return null;
        }

        Object result;

        //instance of 对象类型检查
        if(leftValue instanceof String || rightValue instanceof String)
        {
            StringBuilder builder = (StringBuilder) BUILDER_CACHE.get();
            builder.append(leftValue);
            builder.append(rightValue);
            result = builder.toString();
            // Resetting the length empties the cached builder; without it, the next concatenation
            // on this thread would start with this result.
            builder.setLength(0);
        } else {

            // Non-string operands must be Numbers; for example, a Boolean plus an Integer fails
            // here with ClassCastException.
            Number leftNumberValue = (Number) leftValue;
            Number rightNumberValue = (Number) rightValue;
            result = NumberAdder.add(leftNumberValue, rightNumberValue);
        }
        return result;
    }

}
