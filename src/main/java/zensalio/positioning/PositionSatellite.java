/*
 * Declares an empty abstract class; it holds no data or behaviour.
 */
package zensalio.positioning;

public abstract class PositionSatellite {}
