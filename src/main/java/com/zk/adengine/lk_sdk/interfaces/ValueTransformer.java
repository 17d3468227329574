/*
 * Turns one raw value into an object of any type.
 */
package com.zk.adengine.lk_sdk.interfaces;

public interface ValueTransformer {
	public Object transform(Object rawValue);
}
