/*
 * Runs a frame loop on the main thread that ticks every registered Animation2 and reposts itself.
 * Only resumeAll starts the loop; pauseAll, clearAnimations or a destroyed engine stop it. Message
 * code 0 is the single frame signal.
 */
package com.zk.adengine.lk_animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import com.zk.adengine.lk_sdk.LayoutEngine;

public class AnimationDriver {
    //Variables
    private LayoutEngine engine;
    private ArrayList animations;
    private Handler frameHandler;

    public AnimationDriver(LayoutEngine engine) {
        this.engine = engine;
        this.animations = new ArrayList();
        this.frameHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(AnimationDriver.this.engine.destroyed) {
                    removeMessages(0);
                    return;
                }

                for (Object animation : animations) {
                    Animation2 anim = (Animation2) animation;
                    anim.tick();
                }

                // Reposts 3 ms earlier than frameDelay, so a frameDelay of 16 schedules the next
                // frame 13 ms later.
                this.sendEmptyMessageDelayed(0, AnimationDriver.this.engine.frameDelay - 3L);
            }
        };
    }

    public void clearAnimations() {
        this.animations.clear();
        this.frameHandler.removeMessages(0);
    }

    public void addAnimation(Animation2 anim) {
        this.animations.add(anim);
    }

    public void pauseAll() {
        this.frameHandler.removeMessages(0);

        for (Object animation : this.animations) {
            Animation2 anim = (Animation2) animation;
            // Holding each clock lets resumeAll shift start times by the paused span so animations
            // continue where they stopped.
            anim.holdClock();
        }

    }

    public void resumeAll() {
        if(this.animations.size() > 0) {
            for (Object animation : this.animations) {
                Animation2 anim = (Animation2) animation;
                anim.releaseClock();
            }

            this.frameHandler.sendEmptyMessageDelayed(0, this.engine.frameDelay);
        }
    }

}
