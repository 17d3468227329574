/*
 * A constant string node: evaluation ignores the argument map and returns the stored text, and
 * printing wraps the text in single quotes.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.TokenCategory;
import zensalio.parser.token.TokenType;

public class StringLiteral implements ExpressionNode {

    private final String value;

    @Override
    public Object evaluate(Map args) {
        return value;
    }

    @Override
    public TokenType getType() {
        return TokenCategory.STRING;
    }

    public StringLiteral(String value) {
        this.value = value;
    }

    public String toExpressionString() {
        // For example, the value abc prints as 'abc', with no escaping of the contents.
        return "'" + value + "'";
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
