/*
 * Declares an empty abstract type that holds no data or logic.
 */
package app.data;

public abstract class Filter {
}
