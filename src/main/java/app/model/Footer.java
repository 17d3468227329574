/*
 * Defines an empty abstract type with no state or behavior.
 */
package app.model;

public abstract class Footer {
}
