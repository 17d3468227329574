package app.util.array;

import kotlin.collections.ArraysKt;

/**
 * Copy and fill over Kotlin's array functions. In the forms that end in (mask, marker), a set bit
 * of mask puts the default back for that argument: bit 4 the first index argument, bit 8 the
 * second, bit 16 the third.
 */
abstract class ArrayCopyHelper extends ArrayHelperImpl {

    static Object[] copyRange(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex,
            int mask, Object marker) {
        if ((mask & 4) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 8) != 0) {
            startIndex = 0;
        }
        if ((mask & 16) != 0) {
            endIndex = source.length;
        }
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    static void copyIntRange(int[] array, int element, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysKt.fill(array, element, (mask & 4) != 0 ? 0 : fromIndex, (mask & 8) != 0 ? array.length : toIndex);
    }

    static void fillRange(Object[] array, Object element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    static void setRange(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
        fillRange(array, element, (mask & 4) != 0 ? 0 : fromIndex, (mask & 8) != 0 ? array.length : toIndex);
    }
}
