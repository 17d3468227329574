/*
 * Reads names that start with a letter and pushes each one as a constant or variable token.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import app.expression.CharUtils;
import zensalio.node.impl.ConstantToken;
import zensalio.node.impl.VariableToken;
import zensalio.parser.token.LiteralKeyword;

public class NameParser extends AbstractParser
{
    private int readName(String content, int pos, Deque stack)
    {
        int includeLength;
        char chr;
        // After the first letter a name may hold digits, '.', '[', ']', '_' and '-'. So
        // user.items[0] is a single token, and so is a-b.
        for (includeLength = 0; CharUtils.isLetter(chr = peekChar(pos + includeLength, content))
                || CharUtils.isDigit(chr) || chr == '.' || chr == '[' || chr == ']' || chr == '_' || chr == '-';
                includeLength++);

        String name = content.substring(pos, pos + includeLength);
        // The lookup ignores case, so True and NULL become ConstantToken. The pushed text keeps
        // its original case.
        if (LiteralKeyword.valueOfName(name) != null)
            stack.push(new ConstantToken(name));
        else
            stack.push(new VariableToken(name));
        pos += includeLength;
        return pos;
    }

    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        char charAt;
        if (CharUtils.isLetter(charAt = peekChar(pos, content)))
            pos = readName(content, pos, stack);
        else
            pos = parserChain.parseNext(content, pos, stack);
        return pos;
    }

}
