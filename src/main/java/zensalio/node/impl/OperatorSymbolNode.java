/*
 * A node for a bare operator symbol in the token stream. It reports the operator as its type and
 * prints its symbol, but it cannot be evaluated.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.Operator;
import zensalio.parser.token.TokenType;

public class OperatorSymbolNode implements ExpressionNode{

    private final Operator operatorKind;

    @Override
    public Object evaluate(Map args) {
        // Reaching this during evaluation throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public TokenType getType() {
        return operatorKind;
    }

    public OperatorSymbolNode(Operator kind) {
        this.operatorKind = kind;
    }

    public String toExpressionString() {
        return operatorKind.getSymbol();
    }


    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
