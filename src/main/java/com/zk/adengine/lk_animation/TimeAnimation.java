/*
 * Publishes the current time as the engine variable "time" on each applyTime call, ignoring the
 * passed time; its duration is the engine's frame delay, and parse reads no XML and returns false.
 */
package com.zk.adengine.lk_animation;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.LayoutEngine;

public class TimeAnimation extends Animation2
{
	private LayoutEngine context;

	public TimeAnimation(LayoutEngine context)
	{
		this.context=context;
		start();
	}

	@Override
	public long getDuration()
	{
		return context.frameDelay;
	}

	@Override
	public void applyTime(long ms)
	{
		// milliseconds within the current hour
		context.variables.setValueAsync("time",""+(System.currentTimeMillis()%(1000*60*60)));
	}

	@Override
	public boolean parse(XmlPullParser xml)
	{
		return false;
	}

}
