/*
 * Literal keyword constants, looked up by name with case ignored.
 */
package zensalio.parser.token;

import java.util.HashMap;
import java.util.Map;

public enum LiteralKeyword implements TokenType
{
    TRUE, FALSE, NULL;
    private static final Map byName = new HashMap(128);

    static
    {
        LiteralKeyword[] keywords = LiteralKeyword.values();
        for (LiteralKeyword keyword : keywords)
            byName.put(keyword.name().toLowerCase(), keyword);
    }

    /**
     * The input is lower-cased to match the map's keys. An unknown name gives null, and a null
     * name throws.
     */
    public static LiteralKeyword valueOfName(String identifier)
    {
        return (LiteralKeyword) byName.get(identifier.toLowerCase());
    }
}
