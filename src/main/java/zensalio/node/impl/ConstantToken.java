/*
 * Wraps a literal-keyword token as an expression node. The keyword is resolved once from the text
 * when the node is built, evaluation maps it to a Boolean or null, and the original text is kept
 * for printing.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.LiteralKeyword;
import zensalio.parser.token.TokenCategory;
import zensalio.parser.token.TokenType;

/**
 * The keywords true, false and null, in any case.
 */
public class ConstantToken implements ExpressionNode {

    private final String text;
    private final LiteralKeyword keyword;

    public ConstantToken(String text) {
        this.text = text;
        this.keyword = LiteralKeyword.valueOfName(text);
    }

    @Override
    public Object evaluate(Map args) {
        if (keyword == LiteralKeyword.TRUE) {
            return Boolean.TRUE;
        }
        // Any keyword other than TRUE or FALSE evaluates to null, including whatever valueOfName
        // gives for other text.
        return keyword == LiteralKeyword.FALSE ? Boolean.FALSE : null;
    }

    @Override
    public TokenType getType() {
        return TokenCategory.CONSTANT;
    }

    public String toExpressionString() {
        return text;
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
