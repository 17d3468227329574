/*
 * Checks ArrayUtils' range copy and fill helpers, including calls where mask bits replace explicit
 * arguments with defaults. It also covers the element accessors, with out-of-range and empty
 * input. Finally it checks that a list view follows later array writes while a list copy does not.
 */
package app.util.array;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

/** Copy and fill honour the default-argument masks; element access is safe where it says so. */
public class ArrayUtilsTest {

    @Test
    public void copyAndFillWithDefaults() {
        String[] source = {"a", "b", "c"};
        String[] dest = new String[5];
        // Mask 0 uses every explicit argument: source indices 1 up to 3 go to dest index 2, so b
        // and c land at 2 and 3.
        ArrayUtils.copyRange(source, dest, 2, 1, 3, 0, null);
        assertArrayEquals(new String[] {null, null, "b", "c", null}, dest);
        // With bits 4, 8 and 16 set, the three 9s are ignored and the whole source lands at index
        // 0, leaving the earlier c at 3.
        ArrayUtils.copyRange(source, dest, 9, 9, 9, 4 | 8 | 16, null);
        assertArrayEquals(new String[] {"a", "b", "c", "c", null}, dest);

        int[] numbers = new int[4];
        // Although end is given as 0, mask 8 makes the fill run from index 1 to the array's end,
        // so slots 1 to 3 hold 7.
        ArrayUtils.copyIntRange(numbers, 7, 1, 0, 8, null);
        assertArrayEquals(new int[] {0, 7, 7, 7}, numbers);
        ArrayUtils.setRange(dest, "z", 0, 2, 0, null);
        // setRange writes z into 0 and 1; fillRange with 4 and 5 writes y into index 4 only, an
        // end-exclusive range.
        ArrayUtils.fillRange(dest, "y", 4, 5);
        assertArrayEquals(new String[] {"z", "z", "c", "c", "y"}, dest);
    }

    @Test
    public void elementAccess() {
        String[] letters = {"x", "y"};
        assertEquals(2, ArrayUtils.lengthOf(letters));
        assertEquals("y", ArrayUtils.getElement(letters, 1));
        // Index 2 is past the end and gives null instead of throwing.
        assertNull(ArrayUtils.getElement(letters, 2));
        assertEquals('q', ArrayUtils.firstChar(new char[] {'q', 'r'}));
        assertEquals("x", ArrayUtils.firstElement(letters));
        assertThrows(NoSuchElementException.class, () -> ArrayUtils.firstElement(new Object[0]));
        List view = ArrayUtils.asList(letters);
        List copy = ArrayUtils.toList(letters);
        // The view from asList must show this write, while the list from toList keeps the old
        // value.
        letters[0] = "changed";
        assertEquals("changed", view.get(0));
        assertEquals("x", copy.get(0));
    }
}
