/*
 * Wraps an AnimationPlayer built from the view's context and the set's host and model, and start
 * plays only when createAnimator returns an animator.
 */
package zensalio.template;

import android.view.View;

import zensalio.animation.AnimationPlayer;

/**
 * Plays an AnimatorSet on its widget's view.
 */
public class AnimatorPlayer {
    private final AnimationPlayer player;

    public AnimatorPlayer(View view, AnimatorSet set) {
        player = new AnimationPlayer(view.getContext(), set.host, set.model);
    }

    public void start() {
        if (player.createAnimator() != null) {
            player.start();
        }
    }
}
