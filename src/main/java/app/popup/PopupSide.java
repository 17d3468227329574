/*
 * Enumerates the four sides Left, Right, Top and Bottom as constants.
 */
package app.popup;

public enum PopupSide {
    Left, Right, Top, Bottom,
}
