/*
 * Defines an abstract type that has no fields or methods.
 */
package app.theme;

public abstract class Palette {
}
