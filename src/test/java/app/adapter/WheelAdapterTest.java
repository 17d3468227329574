/*
 * Each test builds an adapter and reads positions inside its ends, at them and past them. For the
 * list, positions 2 and -1 give "", and adding to the list after construction raises the count.
 * For the range 1 to 12, the count is 12 - 1 + 1 = 12, and position 12 gives 0.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The wheel's item providers: a list by reference, an inclusive number range, safe out of range. */
public class WheelAdapterTest {

    @Test
    public void listItemsFollowTheList() {
        List<String> months = new ArrayList<>(Arrays.asList("Jan", "Feb"));
        ListAdapter adapter = new ListAdapter(months);
        assertEquals(2, adapter.getCount());
        assertEquals("Feb", adapter.getItem(1));
        assertEquals("", adapter.getItem(2));
        assertEquals("", adapter.getItem(-1));
        months.add("Mar");
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void rangeIsInclusive() {
        RangeAdapter hours = new RangeAdapter(1, 12);
        assertEquals(12, hours.getCount());
        assertEquals(1, hours.getItem(0));
        assertEquals(12, hours.getItem(11));
        assertEquals(0, hours.getItem(12));
        // A reversed range, 5 to 3, gives 0 even at position 0.
        assertEquals(0, new RangeAdapter(5, 3).getItem(0));
    }
}
