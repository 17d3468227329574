/*
 * Declares an empty abstract class; it defines no fields or methods.
 */
package zensalio.graphics;

public abstract class RenderState {}
