/*
 * Base for keyframe animations run on the uptime clock: subclasses supply getDuration, applyTime
 * and parse, and tick maps the time since startTime onto the loop. start, pause, stop, holdClock
 * and releaseClock change the flags and startTime that tick reads.
 */
package com.zk.adengine.lk_animation;

import android.os.SystemClock;

import org.xmlpull.v1.XmlPullParser;

public abstract class Animation2 {
    //Variables
    private boolean running;
    private boolean paused;
    private boolean clockHeld;
    private long startTime;
    private long holdStart;

    public void tick() {
        if(!this.running) {
            return;
        }

        long time = SystemClock.uptimeMillis() - this.startTime;
        // With a duration of 1000 ms, elapsed 1000 restarts at 0; a zero duration applies time 0
        // on every tick.
        if(time >= this.getDuration() || time < 0L) {
            this.startTime = SystemClock.uptimeMillis();
            time = 0L;
        }

        this.applyTime(time);
    }

    public abstract long getDuration();

    public abstract void applyTime(long time);

    public abstract boolean parse(XmlPullParser parser);

    public void pause() {
        this.running = false;
        this.paused = true;
    }

    public void holdClock() {
        this.holdStart = SystemClock.uptimeMillis();
        this.clockHeld = true;
    }

    public void releaseClock() {
        if(this.clockHeld) {
            this.clockHeld = false;
            long timeHeld = SystemClock.uptimeMillis() - this.holdStart;
            // Moving startTime forward by the held span keeps elapsed time from jumping; a 200 ms
            // hold resumes where it stopped.
            this.startTime += timeHeld;
        }
    }

    public void start() {
        if(this.running) {
            return;
        }

        this.running = true;
        if(this.paused) {
            this.paused = false;
        } else {
            this.startTime = SystemClock.uptimeMillis();
            this.applyTime(0L);
        }
    }

    public void stop() {
        if(this.running) {
            this.running = false;
            this.applyTime(0L);
        }
    }

}
