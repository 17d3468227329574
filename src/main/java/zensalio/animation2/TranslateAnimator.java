/*
 * Slides a view in from one edge of its parent and back out. prepare records the current
 * translation as the resting position, then moves the view just past the parent edge named by
 * style. show animates back to the recorded position. hide animates to an off-edge position
 * recomputed from the current layout, taking 80% of the show duration. Left and right styles move
 * only along X, and top and bottom only along Y.
 */
package zensalio.animation2;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import zensalio.popup.AnimationType;

public class TranslateAnimator extends BaseAnimator {

    /**
     * The translation the view had before prepare moved it away; show animates back to these
     * values.
     */
    public float initialTranslationX;
    public float initialTranslationY;
    /**
     * The off-edge target. prepare sets it to the starting position, and hide overwrites it with a
     * value taken from the current layout.
     */
    public float exitTranslationY;
    public float exitTranslationX;

    public TranslateAnimator(View target, int style, AnimationType listener) {
        super(target, style, listener);
    }

    @Override
    public void show() {
        ViewPropertyAnimator animator = null;
        switch (style) {
            case TranslateFromLeft:
            case TranslateFromRight:
                animator = targetView.animate().translationX(initialTranslationX);
                break;
            case TranslateFromTop:
            case TranslateFromBottom:
                animator = targetView.animate().translationY(initialTranslationY);
                break;
        }
        // For any style other than the four slide styles the animator stays null, so no animation
        // runs.
        if (animator != null) animator.setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(animationDuration)
                .withLayer()
                .start();
        Log.e("part", "start: "+targetView.getTranslationY()+"  endy: "+initialTranslationY);
    }

    @Override
    public void hide() {
        if (hidden) return;
        ViewPropertyAnimator animator = null;
        switch (style) {
            case TranslateFromLeft:
                exitTranslationX = -targetView.getRight();
                animator = targetView.animate().translationX(exitTranslationX);
                break;
            case TranslateFromTop:
                exitTranslationY = -targetView.getBottom();
                animator = targetView.animate().translationY(exitTranslationY);
                break;
            case TranslateFromRight:
                // Example: a parent measured width of 1080 and a view left of 100 give 980, which
                // puts the view's left edge on the parent's right edge.
                exitTranslationX = ((View) targetView.getParent()).getMeasuredWidth() - targetView.getLeft();
                animator = targetView.animate().translationX(exitTranslationX);
                break;
            case TranslateFromBottom:
                exitTranslationY = ((View) targetView.getParent()).getMeasuredHeight() - targetView.getTop();
                animator = targetView.animate().translationY(exitTranslationY);
                break;
        }
        if (animator != null) animate(animator.setInterpolator(new FastOutSlowInInterpolator())
                .setDuration((long) (animationDuration * 0.8))
                .withLayer())
                .start();
    }

    @Override
    public void prepare() {
        if (prepared) return;
        initialTranslationX = targetView.getTranslationX();
        initialTranslationY = targetView.getTranslationY();
        adjustTranslation();
        exitTranslationX = targetView.getTranslationX();
        exitTranslationY = targetView.getTranslationY();
    }

    // moves the view just outside the parent on the side it slides in from
    private void adjustTranslation() {
        switch (style) {
            case TranslateFromLeft:
                // The offset is added to the current translation rather than replacing it.
                // Example: right = 300 and translation 0 give -300, so the view's right edge lands
                // on the parent's left edge.
                targetView.setTranslationX(-targetView.getRight() + targetView.getTranslationX());
                break;
            case TranslateFromTop:
                targetView.setTranslationY(-targetView.getBottom() + targetView.getTranslationY());
                break;
            case TranslateFromRight:
                targetView.setTranslationX(((View) targetView.getParent()).getMeasuredWidth() - targetView.getLeft() + targetView.getTranslationX());
                break;
            case TranslateFromBottom:
                targetView.setTranslationY(((View) targetView.getParent()).getMeasuredHeight() - targetView.getTop() + targetView.getTranslationY());
                break;
        }
    }
}
