package app.util.array;

import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * Element access over Kotlin's array functions.
 */
public abstract class ArrayElementHelper extends ArrayCopyHelper {

    static int lengthOf(Object[] array) {
        return array.length;
    }

    /** Null when the index is out of range. */
    static Object getElement(Object[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }

    /** Throws NoSuchElementException on an empty array. */
    static char firstChar(char[] array) {
        return ArraysKt.first(array);
    }

    static Object firstElement(Object[] array) {
        return ArraysKt.first(array);
    }

    /** A fixed-size view that writes through to the array. */
    static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
