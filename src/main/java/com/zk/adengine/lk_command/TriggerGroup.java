/*
 * Holds the Trigger blocks read inside a parent element and runs those whose action matches a
 * fired name. parseTriggers reads until the end tag named endTag, adding each Trigger whose
 * CommandBlock parse succeeds. fire then executes the matching triggers in the order they were
 * read.
 */
package com.zk.adengine.lk_command;

import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_sdk.LayoutEngine;

public class TriggerGroup
{
	protected LayoutEngine context;
	public ArrayList triggers;
	
	public TriggerGroup(LayoutEngine context)
	{
		this.context=context;
		triggers=new ArrayList();
	}
	
	public void fire(String  action)
	{
		Iterator it=triggers.iterator();
		while(it.hasNext())
		{
			CommandBlock trigger=(CommandBlock) it.next();
			// Triggers without an action never fire; when several triggers share the same action,
			// all of them run.
			if (trigger.action!=null&&trigger.action.equals(action))
				trigger.execute();
		}
	}
	
	public boolean parseTriggers(XmlPullParser parser,String endTag)
	{
		try
		{
			while(true)
			{
				int eventType=parser.next();
				if (eventType==XmlPullParser.END_DOCUMENT)
					return false;
				if (eventType==XmlPullParser.START_TAG)
				{
					if (parser.getName().equals("Trigger"))
					{
						CommandBlock t=new CommandBlock(context);
						if (t.parse(parser,"Trigger"))
							triggers.add(t);
					}
				}else if (eventType==XmlPullParser.END_TAG&&parser.getName().equals(endTag))
				{
					return true;
				}
			}
		}catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}catch (Throwable t)
		{
			t.printStackTrace();
		}
		return false;
	}
}
