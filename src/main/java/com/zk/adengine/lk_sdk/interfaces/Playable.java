/*
 * Named media that can be played, paused or stopped by id.
 */
package com.zk.adengine.lk_sdk.interfaces;

public interface Playable {
	public void play(String id);
	public void pause(String id);
	public void stop(String id);
	public String getName();
}
