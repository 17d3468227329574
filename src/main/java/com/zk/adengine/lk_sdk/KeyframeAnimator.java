/*
 * Runs a two-phase animation on the main looper, reporting a value every 16 ms through
 * AnimationCallback until no tick is left scheduled. The first phase reports the remaining share
 * of distance r under start speed w and acceleration h. After that, a speed damped by friction
 * carries the value across the segments between consecutive entries of values, clamping it at each
 * entry.
 */
package com.zk.adengine.lk_sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class KeyframeAnimator {
	private static float[] ZERO_VALUES = new float[]{0,0};
	private float[] values;
	private int step;
	private float offset;
	private float speed;
	private float friction;
	private float decay;

	/**
	 * deltas needs at least two entries and r must be nonzero. A null deltas reuses the previous
	 * call's values, or {0,0} on first use; {0,0} reports 0 and ends on the first tick after the
	 * first phase.
	 */
	public void animate(final float w, final float h, final float r, final AnimationCallback callback,float[] deltas) {
		if(deltas!=null){
			values = deltas.clone();
		}
		if(values==null){
			values = ZERO_VALUES;
		}
		step = 1;
		offset = 0;
		speed = 0;
		friction = 0.036f;
		decay = 0.0006f;
		final long vv = SystemClock.uptimeMillis();
		Handler h1;
		h1 = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				float dt = (SystemClock.uptimeMillis() - vv) / 1000.0f;
				// Example: r=100, w=200, h=0 gives v=0.5 at 0.25 s and 0 at 0.5 s, so the callback
				// receives 50 and then 0.
				float v = (r - (w * dt + h * dt * dt / 2)) / r;
				if(v<0){
					speed -= friction;
					friction -= decay;
					if(friction < 0.01f){
						friction = 0.01f;
					}
					v = speed;
				}
				if (v > 0) {
					this.sendEmptyMessageDelayed(0, 16);
				} else {
					if(values[step]>=values[step-1]){
						v = values[step-1] - v - offset;
						if(v>=values[step]){
							v = values[step];
							offset += Math.abs(values[step]) + Math.abs(values[step-1]);
							step++;
						}
						if(step < values.length){
							this.sendEmptyMessageDelayed(0, 16);
						}
					}
					else{
						v = values[step-1] + v + offset;
						if(v<=values[step]){
							v = values[step];
							offset += Math.abs(values[step]) + Math.abs(values[step-1]);
							step++;
						}
						if(step < values.length){
							this.sendEmptyMessageDelayed(0, 16);
						}
					}
				}
				callback.onAnimationUpdate(v * r);
				if (!this.hasMessages(0)) {
					callback.onAnimationEnd();
				}
			}
		};
		h1.sendEmptyMessageDelayed(0, 16);
	}

	public interface AnimationCallback {
		public void onAnimationUpdate(float y);
		public void onAnimationEnd();
	}
}
