/*
 * Base command read from a command element. parseCommand splits the target into an element name
 * and a property, and builds the condition and delay expressions. execute runs the property
 * change, at once or after a delay, when the condition is non-zero. The runnable looks up the
 * target in the engine's elements map and routes the value by property name: visibility to pause,
 * animation to play, clickable to stop, and any other property to a numeric onValueChanged.
 * Subclasses reuse condition, delay, delayCondition and readSceneAttributes.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.Playable;
import com.zk.adengine.lk_view.BaseElementView;

public class BaseCommand
{
	protected LayoutEngine context;
	protected Expression condition;
	private String targetGroup;
	private String targetProperty;
	private String value;
	protected int delay;
	protected Expression delayCondition;
	protected int sceneType=-1;
	protected String sceneName;
	protected StringExpression extend;
	protected String report;

	/**
	 * If the element lookup finds nothing, the command does nothing; a non-numeric value for a
	 * generic property throws inside the try and is only printed.
	 */
	private Runnable propertyRunnable=new Runnable()
	{
		@Override
		public void run()
		{
			Playable baseElement=(Playable)context.elements.get(targetGroup);
			if (baseElement!=null)
			{
				if (targetProperty.equals("visibility"))
				{
					baseElement.pause(value);
				}else if (targetProperty.equals("animation"))
				{
					baseElement.play(value);
				} else if (targetProperty.equals("clickable"))
				{
					baseElement.stop(value);
				}
				else
				{
					try
					{
						float propertyValue=Float.parseFloat(value);
						((BaseElementView)baseElement).onValueChanged(targetProperty,propertyValue);
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	};

	public BaseCommand(LayoutEngine context)
	{
		this.context=context;
	}

	public void execute()
	{
		condition.update(null,null);
		if (condition.evaluate()!= 0)
		{
			// The delay applies only when delayCondition evaluates to exactly 1 and delay is
			// non-zero; otherwise the change runs on the calling thread right away.
			if (delayCondition.evaluate()==1&&delay!=0)
				new Handler().postDelayed(propertyRunnable,delay);
			else
				propertyRunnable.run();
		}
	}

	/**
	 * Each attribute is optional. A non-integer scenetype is printed and leaves sceneType
	 * unchanged (-1 by default), and any other failure is silently swallowed.
	 */
	protected void readSceneAttributes(XmlPullParser xml)
	{
		try
		{
			String val=xml.getAttributeValue(null,"scenetype");
			if (val!=null)
			{
				try
				{
					sceneType=Integer.parseInt(val);
				}catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
			val=xml.getAttributeValue(null,"extend");
			if (val!=null)
			{
				extend=new StringExpression(context,val,null);
			}
			report=xml.getAttributeValue(null,"report");
			sceneName=xml.getAttributeValue(null,"scene");
		}catch (Throwable t)
		{

		}
	}

	public boolean parseCommand(XmlPullParser xml,String method)
	{
		try
		{
			// target has the form "element.property"
			String target=xml.getAttributeValue(null,"target");
			// A target without a dot gives -1 here, so substring throws and parseCommand returns
			// false; a missing target throws as well.
			int dotIndex=target.indexOf('.');
			this.targetGroup=target.substring(0,dotIndex);
			this.targetProperty=target.substring(dotIndex+1);
			this.value=xml.getAttributeValue(null,"value");
			this.condition=new Expression(context,null,xml.getAttributeValue(null,"condition"),1,null,false);
			String delay=xml.getAttributeValue(null,"delay");
			if (delay!=null)
				this.delay=Integer.parseInt(delay);
			this.delayCondition=new Expression(context,null,xml.getAttributeValue(null,"delayCondition"),1,null,false);
		}catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
