/*
 * Declares an empty abstract class; no subclass of it appears here.
 */
package zensalio.positioning;

public abstract class PositionGeofenceBase {}
