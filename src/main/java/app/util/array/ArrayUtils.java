/*
 * Public static entry point for array helpers. The four copy and fill methods pass their arguments
 * unchanged to ArrayCopyHelper and return its result. The six length, element and list methods do
 * the same with ArrayElementHelper. No method here does any checking or work of its own, so each
 * one's behaviour on null, empty or out-of-range input is entirely that of its target. The class
 * is abstract, so its methods are reached only statically.
 */
package app.util.array;

import java.util.List;

public abstract class ArrayUtils extends ArrayElementHelper {

    public static Object[] copyRange(Object[] array, Object[] b, int newLength, int offset, int srcStart, int length, Object value) {
        return ArrayCopyHelper.copyRange(array, b, newLength, offset, srcStart, length, value);
    }

    public static void copyIntRange(int[] original, int newLength, int count, int start, int index, Object value) {
        ArrayCopyHelper.copyIntRange(original, newLength, count, start, index, value);
    }

    public static void fillRange(Object[] array, Object value, int start, int end) {
        ArrayCopyHelper.fillRange(array, value, start, end);
    }

    public static void setRange(Object[] destination, Object destinationPos, int source, int sourcePos, int length, Object name) {
        ArrayCopyHelper.setRange(destination, destinationPos, source, sourcePos, length, name);
    }

    public static int lengthOf(Object[] jsonObject) {
        return ArrayElementHelper.lengthOf(jsonObject);
    }

    public static Object getElement(Object[] value, int index) {
        return ArrayElementHelper.getElement(value, index);
    }

    public static char firstChar(char[] array) {
        return ArrayElementHelper.firstChar(array);
    }

    public static Object firstElement(Object[] objects) {
        return ArrayElementHelper.firstElement(objects);
    }

    public static List asList(Object[] value) {
        return ArrayElementHelper.asList(value);
    }

    public static List toList(Object[] value) {
        return ArrayElementHelper.toList(value);
    }
}
