/*
 * Empty interface that declares no methods, so implementers gain only this type.
 */
package app.animation2;

public interface PopupMarkerF {
}
