/*
 * Further token types that classify node kinds such as variables, strings and numbers.
 */
package zensalio.parser.token;

public enum TokenCategory implements TokenType
{

    OPERATOR_RESULT, BRACKET, VARIABLE, PROPERTY, METHOD, STRING, NUMBER, TYPE, TYPE_ENUM, ENUM, CONSTANT;

    private TokenCategory()
    {
    }
}
