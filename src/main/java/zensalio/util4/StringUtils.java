/*
 * Holds no state, and the private constructor stops anyone making an instance. Only isTrimmedEmpty
 * is renamed; it calls the library's isTrimEmpty. The other three keep the library's names and
 * arguments.
 */
package zensalio.util4;

/**
 * String checks under the names the callers use; each hands on to AndroidUtilCode's StringUtils.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(text);
    }

    public static boolean isTrimmedEmpty(String text) {
        return com.blankj.utilcode.util.StringUtils.isTrimEmpty(text);
    }

    public static boolean equals(CharSequence first, CharSequence second) {
        return com.blankj.utilcode.util.StringUtils.equals(first, second);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        return com.blankj.utilcode.util.StringUtils.equalsIgnoreCase(first, second);
    }
}
