/*
 * Hides an optional ProgressBar when Universal Image Loader finishes or fails an image load; built
 * with no bar, it adds nothing beyond the base listener.
 */
package com.lordenor.jyapp.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener
{

	/**
	 * Static and synchronized, so one list is shared by all instances and can be touched from
	 * several threads.
	 */
	static final List<String>	displayedImages	= Collections.synchronizedList(new LinkedList<String>());
	private ProgressBar			wheel;

	public AnimateFirstDisplayListener()
	{
		super();
	}

	public AnimateFirstDisplayListener(ProgressBar wheel)
	{
		super();
		this.wheel = wheel;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		if (wheel != null)
		{
			wheel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		// Keeps the base listener's failure handling before hiding the bar.
		super.onLoadingFailed(imageUri, view, failReason);
		if (wheel != null)
		{
			wheel.setVisibility(View.GONE);
		}
	}

}
