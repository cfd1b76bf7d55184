package tsou.lib.util;

import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler
{
	private static MyHandler mh = null;
	private HandMsg hm;
	private MyHandler()
	{
		
	}
	public static MyHandler getInstance()
	{
		// Lazily created single shared instance. Only one listener can be attached at a time.
		if (mh == null)
			mh = new MyHandler();
		return mh;
	}
	
	
	public void setListener(HandMsg hm)
	{
		// Replaces any earlier listener.
		this.hm = hm;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		// A listener must be set before the first message arrives.
		hm.handMessage(msg);
		
	}

	/**
	 * 对事件发出者和接收者的事件绑定 作为桥梁把事件关联起来
	 *
	 */
	public interface HandMsg 
	{
		abstract void handMessage(Message msg); 
	}
}
