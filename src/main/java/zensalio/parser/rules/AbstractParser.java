/*
 * Base for the character-level parse rules. Each subclass looks at the text at a position and then
 * does one of two things: it pushes a token onto the shared deque and returns the advanced
 * position, or it passes the same position on through the ParseChain.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import app.expression.CharUtils;

public abstract class AbstractParser
{
    /**
     * Stops at the first character CharUtils does not count as whitespace. Past the end it tests
     * peekChar's fixed end value.
     */
    protected int skipWhitespace(int pos, String content)
    {
        do
        {
            char chr = peekChar(pos, content);
            if (!CharUtils.isWhitespace(chr))
                return pos;
            pos++;
        }  while (true);
    }

    protected char peekChar(int pos, String content)
    {
        // Reading past the end returns a fixed character instead of throwing, so scanning loops
        // need no bounds checks of their own.
        if (pos >= content.length())
            return '\032';
        else
            return content.charAt(pos);
    }

    public abstract int parse(String s, int i, Deque deque, ParseChain parsechain);


    protected int getIdentifier(int pos, String content)
    {
        int includeLength = 0;
        // Returns the position just past the run of letters and digits that starts at pos, or pos
        // itself if the run is empty.
        for (char chr = peekChar(includeLength + pos, content); CharUtils.isLetter(chr) || CharUtils.isDigit(chr); chr = peekChar(++includeLength + pos, content));
        return includeLength + pos;
    }

}
