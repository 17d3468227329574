/*
 * Schedules a runnable to run on the given view at its next animation frame through
 * View.postOnAnimation.
 */
package app.animation2;

import android.view.View;

abstract class AnimationHelper {
    public static void post(View view, Runnable act) {
        runOnAnimation(view, act);
    }

    private static void runOnAnimation(View view, Runnable act) {
        view.postOnAnimation(act);
    }
}
