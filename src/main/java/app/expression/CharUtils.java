package app.expression;

/**
 * Character classes of the expression tokenizer; the end sentinel '\032' is none of them.
 */
public abstract class CharUtils {
    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    public static boolean isOperatorChar(char c) {
        return "+-*/%=!<>&|?:".indexOf(c) >= 0;
    }
}
