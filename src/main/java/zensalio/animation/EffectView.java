/*
 * Stores the progress of four visual effects for a view and also changes the view's background
 * corner radius and color. Each progress setter stores its value and calls postInvalidate, so the
 * view redraws with the new value. Drawing code reads the values back through the EffectParams
 * getters.
 */
package zensalio.animation;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class EffectView implements EffectParams {
    private View view;
    private float rubIn;
    private float stretch;
    private float ripple;
    private float shine;
    private float cornerRadius;

    public EffectView(View view) {
        this.view = view;
    }

    @Override
    public float getRipple() {
        return ripple;
    }

    public void setRipple(float ripple) {
        // With no view the call is ignored and the old value is kept.
        if (null == view) return;
        this.ripple = ripple;
        view.postInvalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public float getRubIn() {
        return rubIn;
    }

    public void setRubIn(float rubIn) {
        this.rubIn = rubIn;
        view.postInvalidate();
    }

    @Override
    public float getShine() {
        return shine;
    }

    public void setShine(float shine) {
        if (null == view) return;
        this.shine = shine;
        view.postInvalidate();
    }

    @Override
    public float getStretch() {
        return stretch;
    }

    public void setStretch(float progress) {
        this.stretch = progress;
        view.postInvalidate();
    }

    public void setCornerRadius2(float radius) {
        if (null == view) return;
        this.cornerRadius = radius;

        // Only a GradientDrawable background takes the radius; for any other background the value
        // is still recorded for getCornerRadius.
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadius(radius);
        }
    }

    public void setColor2(int color) {
        if (null == view) return;

        Drawable background = view.getBackground();


        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ColorDrawable) {
            // Mutated first so the color change stays on this view's drawable instead of its
            // shared constant state.
            ColorDrawable mutate = ((ColorDrawable) background.mutate());
            mutate.setColor(color);
        }

    }
}
