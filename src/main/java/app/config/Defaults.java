/*
 * Declares an empty abstract class that holds no state or methods.
 */
package app.config;

public abstract class Defaults {
}
