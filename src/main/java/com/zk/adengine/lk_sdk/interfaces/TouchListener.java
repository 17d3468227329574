package com.zk.adengine.lk_sdk.interfaces;

/**
 * A touch target of the root layout: hit test, the gesture phases, a confirmed single tap
 * (onSingleTap) and a double tap (onDoubleTap).
 */
public interface TouchListener {
	public boolean acceptTouch(float x, float y);
	public boolean isAnimated();
	public void onTouchDown(float x, float y);
	public void onTouchMove(float x, float y);
	public void onTouchUp(float x, float y);
	public void onTouchCancel(float x, float y);
	public void onSingleTap();
	public void onDoubleTap();
}
