/*
 * Empty interface that declares no methods, so implementers gain only this type.
 */
package app.callback2;

public interface EventMarker {
}
