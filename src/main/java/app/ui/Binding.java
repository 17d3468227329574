/*
 * Declares an empty abstract class that has no state or methods.
 */
package app.ui;

public abstract class Binding {
}
