/*
 * Container node whose view is a FlexLayout. setAttribute turns the container's flex attribute
 * strings into int codes kept in fields. createView builds the FlexLayout and links it back to
 * this node. refresh copies the codes onto that view. The nested LayoutParams do the same per
 * child, parsing order, grow, shrink, alignSelf and basis percent, and toFlexLayoutParams packs
 * them into FlexLayout.LayoutParams. refresh casts this.view to FlexLayout, so the view must be
 * the one createView made.
 */
package zensalio.flex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import zensalio.layout2.ContainerLayout;

/**
 * Container node that creates a flex layout view.
 */
public class FlexContainer extends ContainerLayout {

    /**
     * Code 0 to 3 from parseFlexDirection; 0 until a flexDirection attribute is set.
     */
    private int flexDirection;
    private int flexWrap;
    private int justifyContent;
    /**
     * 0 until an alignItems attribute is set, although an unknown string given later parses to 4.
     */
    private int alignItems;
    /**
     * 0 until an alignContent attribute is set; any set value maps to a code from 0 to 5.
     */
    private int alignContent;

    public FlexContainer(Context context) {
        super(context);
    }

    /**
     * "row" and any unknown string map to 0; for example "column_reverse" gives 3.
     */
    int parseFlexDirection(String value) {
        int flexDirection;
        switch (value) {
            //from top to bottom
            case "column":
                flexDirection = 2;
                break;
            //reverse from top to bottom
            case "column_reverse":
                flexDirection = 3;
                break;
            //reverse from right to left
            case "row_reverse":
                flexDirection = 1;
                break;
            //from left to right
            default:
                flexDirection = 0;
                break;
        }
        return flexDirection;
    }

    /**
     * Only the exact string "wrap" gives 1; every other string gives 0.
     */
    private int parseFlexWrap(String value) {
        int flexWrap;
        switch (value) {
            case "wrap":
                flexWrap = 1;
                break;
            default:
                flexWrap = 0;
                break;
        }
        return flexWrap;
    }

    /**
     * "flex_start" and unknown strings share code 0; the four named cases give 1 to 4 in the order
     * listed.
     */
    private int parseJustifyContent(String value) {
        int justifyContent;
        switch (value) {
            case "flex_end":
                justifyContent = 1;
                break;
            case "center":
                justifyContent = 2;
                break;
            case "space_between":
                justifyContent = 3;
                break;
            case "space_around":
                justifyContent = 4;
                break;
            default:
                justifyContent = 0;
                break;
        }
        return justifyContent;
    }

    /**
     * "stretch" and unknown strings both give 4.
     */
    private int parseAlignItems(String value) {
        int alignItems;
        switch (value) {
            case "flex_start":
                alignItems = 0;
                break;
            case "flex_end":
                alignItems = 1;
                break;
            case "center":
                alignItems = 2;
                break;
            case "baseline":
                alignItems = 3;
                break;
            case "stretch":
                alignItems = 4;
                break;
            default:
                alignItems = 4;
                break;
        }
        return alignItems;
    }

    /**
     * Here space_between is 3 and space_around is 4, the reverse of their codes in
     * parseJustifyContent. "stretch" and unknown strings give 5.
     */
    private int parseAlignContent(String value) {
        int alignContent;
        switch (value) {
            case "flex_start":
                alignContent = 0;
                break;
            case "flex_end":
                alignContent = 1;
                break;
            case "center":
                alignContent = 2;
                break;
            case "space_around":
                alignContent = 4;
                break;
            case "space_between":
                alignContent = 3;
                break;
            case "stretch":
                alignContent = 5;
                break;
            default:
                alignContent = 5;
                break;
        }
        return alignContent;
    }

    @Override
    public void setAttribute(String name, String value) {
        if (TextUtils.isEmpty(name)) return;
        super.setAttribute(name, value);
        switch (name) {
            case "flexDirection":
                flexDirection = parseFlexDirection(value);
                break;
            case "flexWrap":
                flexWrap = parseFlexWrap(value);
                break;
            case "justifyContent":
                justifyContent = parseJustifyContent(value);
                break;
            case "alignItems":
                alignItems = parseAlignItems(value);
                break;
            case "alignContent":
                alignContent = parseAlignContent(value);
                break;
        }
    }

    @Override
    public ContainerLayout.LayoutParams createLayoutParams() {
        return new FlexContainer.LayoutParams(this);
    }

    public static class LayoutParams extends ContainerLayout.LayoutParams {

        /**
         * Defaults used when a child sets no attribute; the parse methods fall back to these same
         * values on bad input.
         */
        public int order = 1;
        public float flexGrow = 0;
        public float flexShrink = 0;
        public int alignSelf = -1;
        public float flexBasisPercent = -1;
        public int minWidth2 = -1;
        public int minHeight2 = -1;
        public int maxWidth = 16777215;
        public int maxHeight = 16777215;

        public LayoutParams(ContainerLayout parent) {
            super(parent);
        }

        /**
         * Any failure, null included, since Float.parseFloat(null) throws NullPointerException,
         * gives -1; "0.5" gives 0.5f.
         */
        private float parseFlexBasisPercent(String value) {
            float flexBasisPercent;
            try {
                flexBasisPercent = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                flexBasisPercent = -1;
            }
            return flexBasisPercent;
        }

        /**
         * Unlike the container parsers, an unknown string keeps -1 instead of a named code. A null
         * value throws here, since the switch runs outside any try.
         */
        private int parseAlignSelf(String value) {
            int result = -1;
            switch (value) {
                case "flex_end":
                    result = 1;
                    break;
                case "center":
                    result = 2;
                    break;
                case "baseline":
                    result = 3;
                    break;
                case "stretch":
                    result = 4;
                    break;
                case "flex_start":
                    result = 0;
                    break;
            }
            return result;
        }

        /**
         * Unparsable text gives 0; "1.5" gives 1.5f.
         */
        private float parseFlexShrink(String value) {
            float flexShrink;
            try {
                flexShrink = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                flexShrink = 0;
            }
            return flexShrink;
        }

        /**
         * Only NumberFormatException is caught, and Integer.parseInt throws it for null too. So
         * "2.5", "x" and null all fall back to 1.
         */
        private int parseOrder(String value) {
            int order;
            try {
                order = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                order = 1;
            }
            return order;
        }

        /**
         * Unparsable text gives 0; "2" gives 2.0f.
         */
        private float parseFlexGrow(String value) {
            float flexGrow;
            try {
                flexGrow = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                flexGrow = 0;
            }
            return flexGrow;
        }

        @Override
        public void setAttribute(Context ctx, String name, String value) {
            if (TextUtils.isEmpty(name)) return;
            super.setAttribute(ctx, name, value);
            switch (name) {
                case "order":
                    order = parseOrder(value);
                    break;
                case "flexGrow":
                    flexGrow = parseFlexGrow(value);
                    break;
                case "flexShrink":
                    flexShrink = parseFlexShrink(value);
                    break;
                case "alignSelf":
                    alignSelf = parseAlignSelf(value);
                    break;
                case "flexBasisPercent":
                    flexBasisPercent = parseFlexBasisPercent(value);
                    break;
            }
        }

        @Override
        public ViewGroup.LayoutParams toLayoutParams() {
            return toFlexLayoutParams();
        }

        /**
         * Width, height and margins are cast to int, which truncates any fraction toward zero, for
         * example 12.7 becomes 12.
         */
        public FlexLayout.LayoutParams toFlexLayoutParams() {
            //width and height property
            FlexLayout.LayoutParams layoutParams = new FlexLayout.LayoutParams((int) width, (int) height);
            //margin property
            layoutParams.leftMargin = (int) marginLeft;
            layoutParams.rightMargin = (int) marginRight;
            layoutParams.topMargin = (int) marginTop;
            layoutParams.bottomMargin = (int) marginBottom;
            layoutParams.setOrder(this.order);
            layoutParams.setAlignSelf(this.alignSelf);
            layoutParams.setFlexGrow(this.flexGrow);
            layoutParams.setFlexShrink(this.flexShrink);
            layoutParams.setFlexBasisPercent(this.flexBasisPercent);

            return layoutParams;
        }

        @Override
        public String toString() {
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + params +
                    ", mOrder=" + order +
                    ", mFlexGrow=" + flexGrow +
                    ", mFlexShrink=" + flexShrink +
                    ", mAlignSelf=" + alignSelf +
                    ", mFlexBasisPercent=" + flexBasisPercent +
                    ", mMinWidth=" + minWidth2 +
                    ", mMinHeight=" + minHeight2 +
                    ", mMaxWidth=" + maxWidth +
                    ", mMaxHeight=" + maxHeight +
                    "} " + super.toString();
        }
    }

    /**
     * Uses the context held by the base node; setFlexContainer links the new view back to this
     * node.
     */
    public FlexLayout createFlexLayout() {
        FlexLayout flexLayout = new FlexLayout(context);
        flexLayout.setFlexContainer(this);
        return flexLayout;
    }

    @Override
    public View createView() {
        return createFlexLayout();
    }

    @Override
    public void refresh() {
        super.refresh();
        ((FlexLayout) this.view).setFlexDirection(this.flexDirection);
        ((FlexLayout) this.view).setFlexWrap(this.flexWrap);
        ((FlexLayout) this.view).setJustifyContent(this.justifyContent);
        ((FlexLayout) this.view).setAlignItems(this.alignItems);
        ((FlexLayout) this.view).setAlignContent(this.alignContent);
    }
}
