/*
 * Builds one linear 300 ms fade that animates a view's alpha from the constructor's start value up
 * to fully opaque. It returns the fade as a one-element array, as BaseAnimation requires.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Simple fade-in animation for views.
 */
public final class AlphaInAnimation implements BaseAnimation {
    
    private final float startAlpha;

    
    public AlphaInAnimation(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The start value is used as given, and the end value is always 1, so a start of 1 gives a
        // fade with no visible change.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }
    
    // Default-argument constructor: bit 0 of the mask selects the default start alpha
    public AlphaInAnimation(float startAlpha, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 1 ignores the passed value and fades from 0, while a mask of 0
        // keeps startAlpha.
        this((mask & 1) != 0 ? 0f : startAlpha);
    }
    
    public static final Companion companion = new Companion(null);
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
