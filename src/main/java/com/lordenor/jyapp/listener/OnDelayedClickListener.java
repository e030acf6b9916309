package com.lordenor.jyapp.listener;

import android.view.View;

import com.lordenor.jyapp.util.DelayClick;

/**
 * Routes clicks through DelayClick before calling the wrapped listener. A null listener is
 * tolerated.
 */
public class OnDelayedClickListener implements android.view.View.OnClickListener
{
	private final DelayClick<View>	delayClick;

	public OnDelayedClickListener(final android.view.View.OnClickListener listener)
	{
		super();
		delayClick = new DelayClick<View>()
		{

			@Override
			protected void toDo(View view)
			{
				if (listener != null)
				{
					listener.onClick(view);
				}
			}
		};

	}

	@Override
	public void onClick(View view)
	{
		//延时点击
		delayClick.delayClick(view);
	}

}
