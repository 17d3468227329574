/*
 * Declares an empty abstract class with no members or behaviour.
 */
package zensalio.graphics;

public abstract class GraphicsClip {}
