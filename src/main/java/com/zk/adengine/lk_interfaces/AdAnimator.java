package com.zk.adengine.lk_interfaces;

import android.graphics.Bitmap;

/**
 * A bitmap the host loads or creates for the engine; its size is known before the pixels arrive.
 */
public interface AdAnimator {
	public Bitmap getBitmap();
	public int getWidth();
	public int getHeight();
}
