/*
 * Declares an empty abstract type that has no fields or methods.
 */
package app.callback;

public abstract class Callback2 {
}
