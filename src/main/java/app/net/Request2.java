/*
 * Defines an empty abstract class that holds no data or logic.
 */
package app.net;

public abstract class Request2 {
}
