/*
 * Polls a prepared MediaPlayer on a private HandlerThread and relays progress to a PlayListener on
 * the thread that built the listener. onPrepared stores the player, sends the first poll and
 * starts playback. Each poll copies isPlaying and the position into the shared TextJoke and
 * reschedules itself every 500 ms while the position stays within the joke's length, otherwise it
 * posts a completion message and stops. clearLastItem resets the joke and quits the worker looper.
 */
package com.lordenor.jyapp.list.listener;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lordenor.jyapp.model.TextJoke;

public class SimpleOnPreparedListener implements MediaPlayer.OnPreparedListener, Handler.Callback
{
	private HandlerThread	workThread	= null;
	private Handler			workHandler	= null;
	private Handler			mainHandler	= null;
	private MediaPlayer		mp			= null;
	TextJoke joke = null;
	// 声明时间轴监听器
	PlayListener			listener;

	/**
	 * Codes read by the main-side callback; worker messages use -1, and the worker handler ignores
	 * what entirely.
	 */
	private static final int UPDATE = 1;
	private static final int COMPLATE = 2;
	
	// 播放监听者
	public interface PlayListener
	{
		void onPlay(TextJoke joke);
		
		void playComplete(TextJoke joke);
	}

	public SimpleOnPreparedListener(final TextJoke joke)
	{
		super();
		workThread = new HandlerThread("work");
		workThread.start();
		// A Handler built without a looper binds to the constructing thread's looper, so this
		// constructor must run on a thread that has one.
		mainHandler = new Handler(getMainCallback());
		workHandler = new Handler(workThread.getLooper(),this);
		this.joke = joke;
	}
	
	private Handler.Callback getMainCallback()
	{
		return new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case UPDATE:
					//时间轴刷新
					if (msg.obj != null)
					{
						if(listener != null)							
						{
							listener.onPlay((TextJoke) msg.obj);
						}
					}					
					break;
				case COMPLATE:
					//播放完成
					if(listener != null)
					{
						// Reports this.joke, which is the same object the poll placed in msg.obj.
						listener.playComplete(joke);
					}
					break;

				default:
					break;
				}	
				return true;
			}
		};
	}
	
	//释放资源
	public void clearLastItem()
	{
		joke.progress = 0;
		joke.isPlay = false;
		if (workThread != null)
		{
			workThread.getLooper().quit();
			workThread = null;
		}

		if (mainHandler != null)
		{
			mainHandler = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		if (mp != null)
		{
			try
			{
				joke.isPlay = mp.isPlaying();

				joke.progress = mp.getCurrentPosition();

				final Message message = mainHandler.obtainMessage();
				message.obj = joke;
				
				// length is in seconds and progress in milliseconds: for a 30-second joke the
				// limit is 30000, so position 30000 still updates while 30001 completes.
				if(joke.progress <= (joke.length * 1000)){
					message.what = UPDATE;
					// Scheduling the next poll only on this branch is what keeps the loop alive;
					// the completion branch schedules none, ending polling.
					workHandler.sendEmptyMessageDelayed(-1, 500);
					mainHandler.sendMessage(message);
				}else
				{
					message.what = COMPLATE;
					mainHandler.sendMessage(message);
				}
				
			} catch (Exception e)
			{
				// Any exception from the player resets progress and, since nothing is rescheduled,
				// stops polling.
				joke.progress = 0;
			}

		}

		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		this.mp = mp;
		workHandler.sendEmptyMessage(-1);
		mp.start();
	}

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }
}
