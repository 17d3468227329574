/*
 * Drives one variable through keyframes read from AniFrame children. parse collects each frame's
 * value expression and time and keeps the largest time as the duration. applyTime linearly
 * interpolates between the frames around the given millisecond and writes the result to the
 * variable. applyTime scans frames in list order and stops at the first frame at or after ms, so
 * the document must list frames in ascending time. A write is skipped when the new value equals
 * the last one written.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_variable.Variable;

public class VariableAnimation extends Animation2
{
	private Variable variable;
	private ArrayList frames;
	private long duration;
	private float lastValue;
	private LayoutEngine context;

	private static class Frame
	{
		Expression expression;
		long time;
		
		public Frame(Expression expression, long time)
		{
			this.expression=expression;
			this.time=time;
		}
	}

	public VariableAnimation(LayoutEngine context,Variable v)
	{
		this.context=context;
		variable=v;
		frames=new ArrayList();
		// MAX_VALUE as the starting value differs from any ordinary frame value, so the first
		// computed value gets written.
		lastValue=Float.MAX_VALUE;
		start();
	}


	private void addFrame(Expression expression, long time)
	{
		Frame frame=new Frame(expression,time);
		frames.add(frame);
	}

	@Override
	public long getDuration()
	{
		return duration;
	}

	@Override
	public void applyTime(long ms)
	{
		int c=frames.size();
		float prevValue=0;
		// Before the first frame, interpolation starts from value 0 at time 0; e.g. a single frame
		// at 1000 ms with value 10 gives 0 + 10 * 0.5 = 5 at 500 ms.
		long prevTime=0;
		// If ms is past every frame time, the loop ends without writing, so the variable keeps its
		// last written value.
		for (int i=0;i<c;i++)
		{
			Frame frame=(Frame)frames.get(i);
			if (ms>frame.time)
			{
				prevValue=frame.expression.evaluate();
				prevTime=frame.time;
				continue;
			}else if (ms==frame.time)
			{
				if(!Float.valueOf(frame.expression.evaluate()).equals(lastValue))
				{
					variable.setValue(""+frame.expression.evaluate());
					lastValue=frame.expression.evaluate();
				}
				return;
			} else
			{
				// linear interpolation between the previous frame and this one
				float progress=(ms-prevTime)/((float)(frame.time-prevTime));
				float value=prevValue+(frame.expression.evaluate()-prevValue)*progress;
				if(!Float.valueOf(value).equals(lastValue))
				{
					variable.setValue(""+value);
					lastValue=value;
				}
				return;
			}
		}
	}

	@Override
	public boolean parse(XmlPullParser xml)
	{
		try
		{
			while(true)
			{
				int eventType=xml.next();
				if (eventType==XmlPullParser.END_DOCUMENT)
					return false;
				if (eventType==XmlPullParser.START_TAG)
				{
					if (xml.getName().equals("AniFrame"))
					{
						Expression expression=new Expression(context,null,xml.getAttributeValue(null,"value"),0,null,false);
						long time=Long.parseLong(xml.getAttributeValue(null,"time"));
						// The duration is the largest frame time seen, whatever order the frames
						// come in.
						if (time>duration)
							duration=time;
						addFrame(expression,time);
					}
				}else if (eventType==XmlPullParser.END_TAG&&xml.getName().equals("VariableAnimation"))
				{
					return true;
				}
			}
		}catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

}
