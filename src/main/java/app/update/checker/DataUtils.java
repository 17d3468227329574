/*
 * Static helpers for emptiness checks and substring extraction. isEmpty tests any object against
 * null and against the zero-length forms of strings, arrays, collections, maps and the Android
 * sparse containers, and isNotEmpty negates it. isEmpty2 is the string-only variant that also
 * treats blank text as empty. substringBetween returns the text between the first start marker and
 * the next end marker after it.
 */
package app.update.checker;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public abstract class DataUtils {

    /**
     * 判断指定的参数对象是否为空
     * @param value 指定的参数对象
     * @return true：空，false：非空
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        // Only the length is tested, so a whitespace-only string such as " " counts as non-empty
        // here, unlike in isEmpty2.
        if (value instanceof String && value.toString().length() == 0) {
            // 空字符串
            return true;
        }
        // Array.getLength also accepts primitive arrays, so new int[0] returns true.
        if (value.getClass().isArray() && Array.getLength(value) == 0) {
            // 空数组
            return true;
        }
        if (value instanceof Collection && ((Collection<?>) value).isEmpty()) {
            // 空集合
            return true;
        }
        if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
            // 空Map
            return true;
        }
        if (value instanceof SparseArray && ((SparseArray<?>) value).size() == 0) {
            return true;
        }
        if (value instanceof SparseBooleanArray && ((SparseBooleanArray) value).size() == 0) {
            return true;
        }
        if (value instanceof SparseIntArray && ((SparseIntArray) value).size() == 0) {
            return true;
        }
        if (value instanceof SparseLongArray && ((SparseLongArray) value).size() == 0) {
            return true;
        }
        // Any other type, such as an Integer 0 or an empty StringBuilder, counts as non-empty.
        return false;
    }

    /**
     * True for a null, empty or blank string.
     */
    public static boolean isEmpty2(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * 判断指定的参数对象是否为非空
     * @param value 指定的参数对象
     * @return 即：!isEmpty(value)
     */
    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * 截取 start 之后、end 之前的内容，找不到时返回 null
     */
    public static String substringBetween(String str, String start, String end) {
        if (str != null && start != null && end != null) {
            int startIndex = str.indexOf(start);
            if (startIndex != -1) {
                // The end search starts after the start marker. For "a[b]c" with "[" and "]",
                // startIndex is 1, the search from 2 finds 3, and the result is "b".
                int endIndex = str.indexOf(end, startIndex + start.length());
                if (endIndex != -1) {
                    return str.substring(startIndex + start.length(), endIndex);
                }
            }
        }
        return null;
    }

}
