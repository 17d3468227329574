/*
 * Parses a numeric literal once, when the node is built, into the narrowest of Double, Integer or
 * Long. Every evaluation returns that same Number, and the source text is kept for printing.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.TokenCategory;
import zensalio.parser.token.TokenType;

/**
 * A number literal: with a decimal point a Double, else an Integer, or a Long past the int range.
 */
public class NumberToken implements ExpressionNode {

    private final String text;
    private final Number value;

    public NumberToken(String text) {
        this.text = text;
        if (text.indexOf('.') >= 0) {
            value = Double.valueOf(text);
        } else {
            // Text without a '.' must be a whole number in long range, else Long.parseLong throws
            // NumberFormatException.
            long number = Long.parseLong(text);
            // The round trip through int keeps only values that fit: 3000000000 casts to
            // -1294967296, which differs, so it stays a Long.
            if (number == (int) number) {
                value = Integer.valueOf((int) number);
            } else {
                value = Long.valueOf(number);
            }
        }
    }

    @Override
    public Object evaluate(Map args) {
        return value;
    }

    @Override
    public TokenType getType() {
        return TokenCategory.NUMBER;
    }

    public String toExpressionString() {
        return text;
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
