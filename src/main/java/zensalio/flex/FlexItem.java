package zensalio.flex;

import android.os.Parcelable;

/**
 * Flex layout item
 */
public interface FlexItem extends Parcelable {

    /**
     * get width
     *
     * @return int
     */
    int getWidth();

    /**
     * set width
     *
     * @param width int
     */
    void setWidth(int width);

    /**
     * get height
     *
     * @return int
     */
    int getHeight();

    /**
     * set height
     *
     * @param height int
     */
    void setHeight(int height);

    /**
     * get left margin
     *
     * @return int
     */
    int getMarginLeft();

    /**
     * get right margin
     *
     * @return int
     */
    int getMarginRight();

    /**
     * get top margin
     *
     * @return int
     */
    int getMarginTop();

    /**
     * get bottom margin
     *
     * @return int
     */
    int getMarginBottom();

    /**
     * get order
     *
     * @return int
     */
    int getOrder();

    /**
     * get flex grow
     *
     * @return float
     */
    float getFlexGrow();

    /**
     * get flex shrink
     *
     * @return float
     */
    float getFlexShrink();

    /**
     * get min width
     *
     * @return int
     */
    int getMinWidth();

    /**
     * get min height
     *
     * @return int
     */
    int getMinHeight();

    /**
     * get max width
     *
     * @return int
     */
    int getMaxWidth();

    /**
     * get max height
     *
     * @return int
     */
    int getMaxHeight();

    /**
     * get align self
     *
     * @return int
     */
    int getAlignSelf();

    /**
     * is wrap before
     *
     * @return boolean
     */
    boolean isWrapBefore();

    /**
     * get flex basis size by fraction
     *
     * @return float
     */
    float getFlexBasisPercent();
}
