/*
 * Operations an engine element exposes so it can be transformed and driven: position, scale,
 * pivot, extra rotations and alpha, visibility and active values, show, hide, reset, a script
 * string, and access to its LayoutEngine.
 */
package com.zk.adengine.lk_sdk.interfaces;

import com.zk.adengine.lk_sdk.LayoutEngine;

public interface AdElement {
	public void setPosition(float position, float h);
	public void setExtraAlpha(float d);
	public void setVisibility(float visibility);
	public void reset();
	public void setScale(float scaleX, float scaleY);
	public void setScript(String value);
	public LayoutEngine getEngineUtil();
	public void setPivot(float fromXType, float toXType);
	public void setActive(float value);
	public void show();
	public void hide();
	public void setExtraRotationY(float angleY);
	public void setExtraRotationX(float angleX);
	public void setExtraRotation(float angle);
}
