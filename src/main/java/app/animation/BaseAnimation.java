package app.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Base interface for all animations.
 */
public interface BaseAnimation {
    /**
     * Returns every animator to play on the given view, possibly several.
     */
    Animator[] createAnimators(View view);
}
