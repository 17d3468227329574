/*
 * A node whose name is a separator kind, which it reports as its token type and prints as its
 * symbol; evaluation always throws UnsupportedOperationException.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.SeparatorKind;
import zensalio.parser.token.TokenType;

public class VariableNode implements ExpressionNode {

    /**
     * This one value serves as both the token type and the printed symbol.
     */
    private SeparatorKind name;

    @Override
    public Object evaluate(Map args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TokenType getType() {
        return name;
    }

    public VariableNode(SeparatorKind name) {
        this.name = name;
    }

    public String toExpressionString() {
        return name.getSymbol();
    }


    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
