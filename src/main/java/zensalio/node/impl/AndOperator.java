package zensalio.node.impl;

import java.util.Map;

import zensalio.tree.TreeParser;
import zensalio.parser.token.Operator;

public class AndOperator extends BinaryOperator {

    public AndOperator() {
        super(Operator.DOUBLE_AMP);
    }

    @Override
    public Object evaluate(Map args) {
        // Right is evaluated only when left is truthy; the result is always a Boolean.
        return TreeParser.isTruthy(left.evaluate(args)) && TreeParser.isTruthy(right.evaluate(args));
    }

    @Override
    public String toString() {
        return toExpressionString();
    }
}
