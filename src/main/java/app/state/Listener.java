/*
 * Declares an abstract class whose body has no members or behavior.
 */
package app.state;

public abstract class Listener {
}
