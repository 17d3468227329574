/*
 * Declares an abstract class that holds no state and no methods.
 */
package app.data;

public abstract class Row {
}
