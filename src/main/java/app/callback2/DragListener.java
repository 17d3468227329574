/*
 * Two-method callback that reports a move with a direction and deltas, then a release.
 */
package app.callback2;

public interface DragListener {
    void onMove(int direction, float dx, float dy);
    void onRelease();
}
