/*
 * Declares three callbacks for drag, fling and stretch, taking deltas, velocities and fractions.
 */
package app.animation2;

interface DragTransformer {
    void onDrag(float dx, float dy);

    void onFling(float velocityX, float velocityY, float fraction);

    void onStretch(float dragX, float dragY, float fractionW, float fractionH);
}
