package zensalio.flex;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Information set of the flex line.
 */
public class FlexLine {

    /**
     * Package-private, so flex lines can only be created inside this package.
     */
    FlexLine() {}

    /**
     * The value of the MainStart position.
     */
    int mainStart;

    /**
     * The value of the MainEnd position.
     */
    int mainEnd;

    /**
     * The value of the CrossStart position.
     */
    int crossStart;

    /**
     * The value of the CrossEnd position.
     */
    int crossExtent;

    /**
     * The real size of the cross axis which is the maximum size of the items contained in this flex line.
     */
    int crossSize;

    /**
     * The real size of the main axis which is the sum of the sizes of the items contained in this flex line.
     */
    int maxLength;

    /**
     * The minimum left position of the items contained in this flex line.
     */
    int minLeft = Integer.MAX_VALUE;

    /**
     * The minimum top position of the items contained in this flex line.
     */
    int minTop = Integer.MAX_VALUE;

    /**
     * The maximum right position of the items contained in this flex line.
     */
    int maxRight = Integer.MIN_VALUE;

    /**
     * The maximum bottom position of the items contained in this flex line.
     */
    int maxBottom = Integer.MIN_VALUE;

    /**
     * The total flex grow of the flex items contained in this flex line.
     */
    float totalFlexGrow;

    /**
     * The total flex shrink of the flex items contained in this flex line.
     */
    float totalFlexShrink;

    /**
     * The amount of the items contain in this flex line.
     */
    int itemCount;

    /**
     * The first valid index of the flex items in this flex line.
     */
    int firstIndex;

    /**
     * The last valid index of the flex items in this flex line.
     */
    int lastIndex;

    /**
     * {@code true} if this flex line is the last flex line on the flex container, otherwise {@code false}.
     */
    boolean isLast;

    /**
     * True if this flex line has to be broken before starting.
     */
    boolean hasBreak;

    /**
     * The list to hold the items contained in this flex line.
     */
    List items = new ArrayList();

    /**
     * Extends the bounds of this line so that they include the given child and its margins.
     *
     * @param child The child view of type {@link View} to extract from it.
     * @param left  The left padding value.
     * @param top   The top padding value.
     * @param right The right padding value.
     * @param bottom The bottom padding value.
     */
    void updateExtents(View child, int left, int top, int right, int bottom) {
        // The child's layout params must implement FlexItem; any other params type makes this cast
        // throw ClassCastException.
        FlexItem flexItem = (FlexItem) child.getLayoutParams();
        // minLeft and minTop start at Integer.MAX_VALUE and maxRight and maxBottom at
        // Integer.MIN_VALUE, so the first child always sets all four bounds. Margins and padding
        // push the box outward. For example, left 20, margin 4 and padding 8 give minLeft 8.
        this.minLeft = Math.min(this.minLeft, child.getLeft() - flexItem.getMarginLeft() - left);
        this.minTop = Math.min(this.minTop, child.getTop() - flexItem.getMarginTop() - top);
        this.maxRight = Math.max(this.maxRight, child.getRight() + flexItem.getMarginRight() + right);
        this.maxBottom = Math.max(this.maxBottom, child.getBottom() + flexItem.getMarginBottom() + bottom);
    }

    /**
     * Get the main size of this flex line, which is the sum of the flex items contained in this flex line.
     *
     * @return The size of the main axis.
     */
    public int getMainSize() {
        // An untouched line has mainStart and mainEnd both 0, so its main size is 0.
        return mainEnd - mainStart;
    }

    /**
     * Get the amount of the items contained in this flex line.
     *
     * @return The item count.
     */
    public int getItemCount() {
        return itemCount;
    }
}
