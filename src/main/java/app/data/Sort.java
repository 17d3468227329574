/*
 * Defines an abstract type with an empty body and no members.
 */
package app.data;

public abstract class Sort {
}
