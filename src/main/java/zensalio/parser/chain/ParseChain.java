/*
 * Hands parsing on to the next rule and returns the position after whatever that rule consumed.
 */
package zensalio.parser.chain;

import java.util.Deque;

public interface ParseChain
{
    int parseNext(String content, int pos, Deque stack);
}
