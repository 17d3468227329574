package zensalio.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import zensalio.popup.AnimationType;

/**
 * Shows and hides one popup view: prepare puts it in its start state, show animates it in, hide
 * animates it out over animationDuration milliseconds in the given style.
 */
public abstract class BaseAnimator {

    public View targetView;
    public int animationDuration;
    public AnimationType style;
    /** True while a hide animation runs, so a second hide does nothing until it ends. */
    public boolean hidden;
    /** Set by the popup once prepare has run for this view. */
    public boolean prepared;

    public BaseAnimator(View targetView, int animationDuration, AnimationType style) {
        this.targetView = targetView;
        this.animationDuration = animationDuration;
        this.style = style;
    }

    public abstract void prepare();

    public abstract void show();

    public abstract void hide();

    /** Marks the hide under way until the given animation ends. */
    protected ViewPropertyAnimator animate(ViewPropertyAnimator animator) {
        hidden = true;
        return animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hidden = false;
                animator.setListener(null);
            }
        });
    }
}
