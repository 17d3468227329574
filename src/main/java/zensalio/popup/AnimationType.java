package zensalio.popup;

/**
 * How a popup comes in and goes: scaled and faded from a corner or the centre, or moved in from
 * a side.
 */
public enum AnimationType {
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop,
    ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom,
    TranslateFromLeft,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom
}
