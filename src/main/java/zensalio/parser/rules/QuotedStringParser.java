/*
 * Reads single-quoted string literals into StringLiteral nodes, taking every character up to the
 * next quote with no escape handling.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import zensalio.exception.ParseException2;
import zensalio.node.impl.StringLiteral;

public class QuotedStringParser extends AbstractParser
{

    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        char charAt = peekChar(pos, content);
        if ('\'' == charAt)
        {
            pos++;
            int startPos = pos;
            // For the text 'ab' the literal is ab and the returned position is 4, just past the
            // closing quote. For '' the literal is empty.
            for (int length = content.length(); pos < length && peekChar(pos, content) != '\''; pos++);
            // With no closing quote, the error carries the text from the opening quote onward.
            if (peekChar(pos, content) != '\'')
                throw new ParseException2("String expression not surrounded by '", content.substring(--startPos));
            String expString = content.substring(startPos, pos);
            stack.push(new StringLiteral(expString));
            pos++;
        } else
        {
            pos = parserChain.parseNext(content, pos, stack);
        }
        return pos;
    }

}
