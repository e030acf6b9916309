/*
 * Drives an ImageView through an xUtils bitmap load, showing and filling a ProgressBar as bytes
 * arrive and then fading the finished bitmap in and hiding the bar. The one-argument constructor
 * leaves smoothWheel null, so every use of it is null-checked. onPreLoad hides the smooth bar
 * before loading, onLoading keeps the plain bar visible with a percentage, and onLoadCompleted
 * hides both bars after the fade starts. onLoadFailed only swaps in the supplied drawable and
 * leaves the bars as they are.
 */
package com.lordenor.jyapp.list.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lordenor.jyapp.widget.MyShapeDrawable;
import com.lordenor.jyapp.widget.smoothprogressbar.SmoothProgressBar;

public class SimpleLoadCallback extends BitmapLoadCallBack<ImageView>
{
	private final ProgressBar	wheel;
	/**
	 * Static, so one instance serves as the first layer of every fade across all callbacks.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(android.R.color.transparent);
	private SmoothProgressBar	  smoothWheel;

	/** 无平滑进度条模式 */
	public SimpleLoadCallback(final ProgressBar wheel)
	{
		super();
		this.wheel = wheel;
	}

	public SimpleLoadCallback(final ProgressBar wheel, final SmoothProgressBar smoothWheel)
	{
		super();
		this.wheel = wheel;
		this.smoothWheel = smoothWheel;
	}

	/**
	 * Wraps the bitmap in a MyShapeDrawable sized from the view's layout params, then cross-fades
	 * from the transparent layer to it over 300 ms; the view must already have layout params.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap loadedImage) {
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{TRANSPARENT_DRAWABLE, new MyShapeDrawable(loadedImage, params.width, params.height)});
		imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(300);
    }
	
	@Override
	public void onLoadCompleted(final ImageView container, final String uri, final Bitmap bitmap, final BitmapDisplayConfig options,BitmapLoadFrom failCause)
	{
		fadeInDisplay(container, bitmap);
		wheel.setProgress(100);
		wheel.setVisibility(View.GONE);
		if (smoothWheel != null)
		{
			smoothWheel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadFailed(final ImageView container, final String uri, final Drawable drawable)
	{
		// Only the image changes here, so a progress bar shown by onLoading stays visible after a
		// failure.
		container.setImageDrawable(drawable);
	}

	@Override
	public void onLoading(final ImageView container, final String uri, final BitmapDisplayConfig options, final long total, final long current)
	{
		wheel.setVisibility(View.VISIBLE);
		// Multiplies before dividing to keep integer precision: 512 of 2048 bytes gives 51200 /
		// 2048 = 25. total must be non-zero, since long division by zero throws.
		wheel.setProgress((int) (current * 100 / total));

	}

	@Override
	public void onPreLoad(final ImageView container, final String uri, final BitmapDisplayConfig options)
	{
		// Keeps the base class's pre-load behaviour before hiding the smooth bar.
		super.onPreLoad(container, uri, options);
		if (smoothWheel != null)
		{
			smoothWheel.setVisibility(View.GONE);
		}
	}
}
