/*
 * Turns operator characters into OperatorSymbolNode tokens, preferring a two-character symbol over
 * a one-character one. A null from Operator.fromSymbol means the symbol is unknown.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import app.expression.CharUtils;
import zensalio.node.impl.OperatorSymbolNode;
import zensalio.parser.token.Operator;

public class OperatorParser extends AbstractParser
{

    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        char charAt = peekChar(pos, content);
        if (CharUtils.isOperatorChar(charAt))
        {
            int startPos = pos;
            pos++;
            // The pair with the next character is tried first, so a known two-character symbol
            // such as >= is not split into > and =. A match consumes both characters.
            String nextChar = String.valueOf(charAt) + String.valueOf(peekChar(pos, content));
            String fistChar = "";
            if (Operator.fromSymbol(nextChar) != null)
            {
                Operator symbol = Operator.fromSymbol(nextChar);
                stack.push(new OperatorSymbolNode(symbol));
                pos++;
            } else if (Operator.fromSymbol((fistChar = String.valueOf(charAt))) != null)
            {
                Operator symbol = Operator.fromSymbol(fistChar);
                stack.push(new OperatorSymbolNode(symbol));
            } else
            {
                throw new IllegalArgumentException(
                        (new StringBuilder("Unrecognized:")).append(fistChar).append("examine:")
                                .append(content.substring(0, startPos)).toString());
            }
        } else
        {
            pos = parserChain.parseNext(content, pos, stack);
        }
        return pos;
    }

}
