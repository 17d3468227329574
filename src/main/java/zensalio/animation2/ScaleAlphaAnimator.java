/*
 * Fades and scales a view between 95% and full size, about a pivot chosen by the style. prepare
 * shrinks the view, sets its alpha to zero and posts the pivot choice. show grows the view back
 * with a slight overshoot. hide shrinks and fades it again unless the hidden flag is already set.
 * targetView, style, animationDuration and hidden come from BaseAnimator.
 */
package zensalio.animation2;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import zensalio.popup.AnimationType;

public class ScaleAlphaAnimator extends BaseAnimator {

    /**
     * The start state in prepare and the end state in hide both use this scale, so a shown view
     * goes from 0.95 to 1 and back.
     */
    float scaleFactor = 0.95f;

    public ScaleAlphaAnimator(View target, int style, AnimationType listener) {
        super(target, style, listener);
    }

    @Override
    public void show() {
        // If prepare was called first, its pivot runnable is already queued ahead of this one, so
        // the growth starts from the chosen pivot.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                targetView.animate().scaleX(1).scaleY(1).alpha(1)
                        .setDuration(animationDuration).setInterpolator(new OvershootInterpolator(1))
                        .start();
            }
        });
    }

    @Override
    public void hide() {
        if (hidden) return;
        animate(targetView.animate().scaleX(scaleFactor).scaleY(scaleFactor).alpha(0)
                .setDuration(animationDuration).setInterpolator(new FastOutSlowInInterpolator()))
                .start();
    }

    @Override
    public void prepare() {
        targetView.setScaleX(scaleFactor);
        targetView.setScaleY(scaleFactor);
        targetView.setAlpha(0);

        // pivot depends on the measured size, so it is applied after layout
        targetView.post(new Runnable() {
            @Override
            public void run() {
                applyPivot();
            }
        });
    }

    /**
     * Example: a measured 200×100 view with ScaleAlphaFromCenter gets pivot (100, 50). A style
     * that matches no case leaves the pivot unchanged.
     */
    private void applyPivot() {
        switch (style) {
            case ScaleAlphaFromCenter:
                targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
                targetView.setPivotY(targetView.getMeasuredHeight() / 2f);
                break;
            case ScaleAlphaFromLeftTop:
                targetView.setPivotX(0);
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                targetView.setPivotX(0);
                targetView.setPivotY(targetView.getMeasuredHeight());
                break;
            case ScaleAlphaFromRightBottom:
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(targetView.getMeasuredHeight());
                break;
        }
    }
}
