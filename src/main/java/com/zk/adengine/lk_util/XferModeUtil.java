package com.zk.adengine.lk_util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

/**
 * Turns a layout's xfermode attribute (a PorterDuff mode name such as "dst_in" or "src_over") into
 * a Xfermode; an unknown or missing name gives null, which draws normally.
 */
public class XferModeUtil {
	public static Xfermode parse(String name) {
		return getXfermode(name);
	}

	public static Xfermode getXfermode(String name) {
		if (name == null) {
			return null;
		}
		try {
			return new PorterDuffXfermode(PorterDuff.Mode.valueOf(name.trim().toUpperCase()));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
