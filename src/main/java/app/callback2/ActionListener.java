/*
 * Callback with a single no-argument method, so it can be a lambda target.
 */
package app.callback2;

public interface ActionListener {
    void onAction();
}
