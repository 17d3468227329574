/*
 * Shows a horizontal row of oval dots that marks which pager page is selected. addDot appends an
 * unselected dot, and removeDots clears both the child views and the dots list. setCurrentItem
 * maps pager positions to dot indexes through PositionUtils with the loop flag, then swaps the
 * selected colour from the old dot to the new one. updateSelection instead resets every dot and
 * highlights a dot index directly. Both store the pager item in current, which the next
 * setCurrentItem converts back to find the dot to clear.
 */
package zensalio.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import zensalio.banner.PositionUtils;
import zensalio.util2.DisplayUtils;

public class DotIndicator extends LinearLayout {

    private boolean loop;
    private Context context;
    /**
     * current holds a pager item, not a dot index.
     */
    private int current;
    private int selectedColor = Color.RED;
    private int unselectedColor = Color.BLUE;
    /**
     * Sizes and margins are in pixels, because they go straight into LayoutParams.
     */
    private int dotMargin = 5;
    private int dotWidth = 20;
    private int dotHeight = 20;
    private List dots;

    public DotIndicator(Context context) {
        super(context);
        this.context = context;
        this.dots = new ArrayList<>();
        this.init();
    }


    private GradientDrawable createDot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        return dot;
    }

    public void addDot() {
        View dot = new View(getContext());
        dot.setClickable(false);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(dotWidth, dotHeight);
        // Each dot gets the margin on both sides, so neighbouring dots sit 2 × dotMargin apart,
        // which is 10 px by default.
        params.leftMargin = params.rightMargin = dotMargin;
        addView(dot, params);
        dot.setBackground(createDot(unselectedColor));
        dots.add(dot);
    }

    public void removeDots() {
        removeAllViews();
        dots.clear();
    }

    public void init() {
        // These FrameLayout params place the row full width at the bottom of its parent, 10 dp
        // above the edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Centres the dots inside the full-width row.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        params.bottomMargin = (int) DisplayUtils.dpToPx(context, 10.0f);
        setLayoutParams(params);
    }


    public void setCurrentItem(int current) {
        // Both dots receive fresh params with the same size and margins, so selected and
        // unselected dots keep one size.
        final LayoutParams selectedLayoutParams =
                new LayoutParams(dotWidth, dotHeight);
        selectedLayoutParams.leftMargin = selectedLayoutParams.rightMargin = dotMargin;

        final LayoutParams unselectedLayoutParams =
                new LayoutParams(dotWidth, dotHeight);
        unselectedLayoutParams.leftMargin = unselectedLayoutParams.rightMargin = dotMargin;

        // The old position is derived from the stored pager item, using the same loop rule and the
        // current dot count.
        int oldPosition = PositionUtils.toRealPosition(loop, this.current, dots.size());
        int newPosition = PositionUtils.toRealPosition(loop, current, dots.size());

        if (this.dots.size() == 0) {
            newPosition = 0;
        }
        // With no dots, or with either position out of range, nothing is recoloured.
        if (!this.dots.isEmpty() && PositionUtils.isValidPosition(oldPosition, dots)
                && PositionUtils.isValidPosition(newPosition, dots)) {
            ((View) dots.get(oldPosition)).setBackground(createDot(unselectedColor));
            ((View) dots.get(oldPosition)).setLayoutParams(unselectedLayoutParams);
            ((View) dots.get(newPosition)).setBackground(createDot(selectedColor));
            ((View) dots.get(newPosition)).setLayoutParams(selectedLayoutParams);
            // current changes only on success, so a rejected request leaves the previous selection
            // and its stored item in place.
            this.current = current;
        }
    }


    /**
     * Every dot is reset first. An index outside the dot list falls back to the first dot. The
     * pager's own item is kept, as setCurrentItem keeps it.
     */
    public void updateSelection(int current, int pagerItem) {
        // dots is a raw List, so it is cast in order to iterate its elements as Views.
        for (View dot : (Iterable<View>) dots) {
            dot.setBackground(createDot(unselectedColor));
        }
        if (current < 0 || current >= dots.size()) {
            current = 0;
        }
        if (dots.size() > 0) {
            View view = (View) dots.get(current);
            view.setBackground(createDot(selectedColor));
            // current is left unchanged when there are no dots.
            this.current = pagerItem;
        }
    }

    public int getSize() {
        return dots.size();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * The new colour reaches only dots that are recoloured or added later. Existing dots keep
     * their drawable until the next selection change.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setUnSelectedColor(int color) {
        this.unselectedColor = color;
    }
}
