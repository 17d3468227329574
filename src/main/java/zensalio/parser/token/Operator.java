/*
 * Lists the operator symbols with their binding levels and looks operators up by their exact
 * symbol text.
 */
package zensalio.parser.token;

/**
 * Operator symbols with their binding levels: 5 binds tightest, 1 loosest; ? and : sit at 0, they
 * are folded after the binary operators.
 */
public enum Operator implements TokenType
{
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    /**
     * With * at 5 above + at 4, a + b * c groups as a + (b * c); all six comparisons share level
     * 3.
     */
    GT(">", 3), LT("<", 3), GT_EQ(">=", 3), LT_EQ("<=", 3), EQ("==", 3), NOT_EQ("!=", 3),
    DOUBLE_AMP("&&", 2),
    DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    private final String symbol;
    private final int precedence;

    Operator(String symbol, int precedence)
    {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public int getPrecedence()
    {
        return precedence;
    }

    public static Operator fromSymbol(String symbol)
    {
        // Matching is exact string equality, so ">=" finds GT_EQ rather than GT, and an unknown
        // symbol gives null.
        for (Operator operator : values())
            if (operator.symbol.equals(symbol))
                return operator;
        return null;
    }

    public static boolean isOperator(TokenType type)
    {
        return type instanceof Operator;
    }
}
