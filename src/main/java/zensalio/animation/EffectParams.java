/*
 * Read access to the four effect progress values that EffectView holds.
 */
package zensalio.animation;

public interface EffectParams {
    float getStretch();
    float getRubIn();
    float getShine();
    float getRipple();
}
