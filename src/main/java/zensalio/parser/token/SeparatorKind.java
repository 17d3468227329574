/*
 * Separator token types, each carrying the symbol text it stands for. The parse rules use
 * LEFT_PAREN and COMMA as markers on the stack.
 */
package zensalio.parser.token;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum SeparatorKind implements TokenType
{
    LEFT_PAREN("("), RIGHT_PAREN(")"), LEFT_BRACKET("["), RIGHT_BRACKET("]"), COMMA(",");

    private static final Map BY_SYMBOL = new HashMap(128);
    private final String symbol;

    static
    {
        // iterates the map's own values, which are still empty here
        for (SeparatorKind kind : (Collection<SeparatorKind>) BY_SYMBOL.values())
            BY_SYMBOL.put(kind.getSymbol(), kind);
    }

    private SeparatorKind(String symbol)
    {
        this.symbol = symbol;
    }

    /**
     * True only for SeparatorKind values. null or any other TokenType gives false.
     */
    public static boolean isSeparator(TokenType type)
    {
        return type instanceof SeparatorKind;
    }

    public String getSymbol()
    {
        return symbol;
    }
}
