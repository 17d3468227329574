package zensalio.banner;

import java.util.Collection;

public abstract class PositionUtils {

    /**
     * Maps a pager position to an index into the item list. Looping pagers count
     * from the middle of the position range (1073741823).
     */
    public static int toRealPosition(boolean loop, int position, int realCount) {
        // With no items the position is returned as is, which avoids a modulo by zero.
        if (realCount == 0) return position;
        int actualPosition;
        if (loop) {
            int delta = position - 1073741823;
            // For realCount 3, position 1073741821 gives delta -2 and offset 2, so item 1;
            // position 1073741825 gives item 2.
            int offset = Math.abs(delta) % realCount;
            if (delta < 0) {
                if (offset == 0) {
                    actualPosition = offset;
                } else {
                    actualPosition = realCount - offset;
                }
            } else {
                actualPosition = offset;
            }
        } else {
            actualPosition = position;
        }
        return actualPosition;
    }

    public static boolean isValidPosition(int position, Collection collection) {
        return position >= 0 && position < collection.size();
    }

}
