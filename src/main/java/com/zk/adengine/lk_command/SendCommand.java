/*
 * Sends a named command when its condition holds: unlock vibrates and closes the host, vibrate
 * only vibrates, and any other name goes to the host's onAnimEnd with the scene type and extend
 * text. Delayed runs are posted on the main looper, so those run on the main thread.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;
import android.os.Looper;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class SendCommand extends BaseCommand
{
	private String commandName;
	
	private Runnable commandRunnable=new Runnable()
	{
		@Override
		public void run()
		{
			if (commandName.equals("unlock"))
			{
				context.vibrate(50L);
				context.host.onClose();
			}else if (commandName.equals("vibrate"))
			{
				context.vibrate(50L);
			}else
			{
				String text=null;
				// extend is null unless the extend attribute was present, in which case the host
				// gets null text.
				if (extend!=null)
					text=extend.getText();
				context.host.onAnimEnd(commandName,sceneType,text);
			}
		}
	};
	
	public SendCommand(LayoutEngine context)
	{
		super(context);
	}

	@Override
	public void execute()
	{
		condition.update(null,null);
		if (condition.evaluate()!= 0)
		{
			if (delayCondition.evaluate()==1&&delay!=0)
				new Handler(Looper.getMainLooper()).postDelayed(commandRunnable,delay);
			else
				commandRunnable.run();
		}
	}

	@Override
	public boolean parseCommand(XmlPullParser parser,String method)
	{
		try
		{
			commandName=parser.getAttributeValue(null,"command");
			condition=new Expression(context,null,parser.getAttributeValue(null,"condition"),1,null,false);
			String delay=parser.getAttributeValue(null,"delay");
			if (delay!=null)
				this.delay=Integer.parseInt(delay);
			this.delayCondition=new Expression(context,null,parser.getAttributeValue(null,"delayCondition"),1,null,false);
			readSceneAttributes(parser);
		}catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
