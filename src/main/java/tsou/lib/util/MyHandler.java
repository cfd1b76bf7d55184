/*
 * Process-wide Handler singleton that forwards every message it handles to a single HandMsg
 * listener. Callers fetch it with getInstance, register a listener with setListener, then post
 * messages to it.
 */
package tsou.lib.util;

import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler
{
	private static MyHandler mInstance = null;
	private HandMsg mListener;
	private MyHandler()
	{
		
	}
	public static MyHandler getInstance()
	{
		// Created lazily on first request and then reused.
		if (mInstance == null)
			mInstance = new MyHandler();
		return mInstance;
	}
	
	
	public void setListener(HandMsg listener)
	{
		// A later call replaces the earlier listener.
		mListener = listener;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		mListener.handMessage(msg);
		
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
