/*
 * On click, starts the view-image animation on the view, then 150 ms later forwards the click
 * through an OnDelayedClickListener wrapping the given listener.
 */
package com.lordenor.jyapp.listener;

import android.view.View;

import com.lordenor.jyapp.anim.AnimationUtils;

public class ViewImageClickListener implements View.OnClickListener
{
	final View.OnClickListener	listener;

	public ViewImageClickListener(final android.view.View.OnClickListener listener)
	{
		super();
		this.listener = new OnDelayedClickListener(listener);
	}
	
	@Override
	public void onClick(final View v)
	{
		AnimationUtils.startViewImageAnim(v);
		
		// The constructor always assigns a new wrapper, so listener is never null here even if a
		// null listener was passed in.
		if (listener != null)
		{
			// Posting with a delay lets the animation start before the wrapped handler runs.
			v.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onClick(v);
				}
			}, 150);
			
		}
	}
}
