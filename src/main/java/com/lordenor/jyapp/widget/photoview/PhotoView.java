package com.lordenor.jyapp.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed with two fingers or a double tap and dragged while zoomed. It
 * brings its own PhotoViewAttacher; an attacher created for it later takes over from that one.
 */
public class PhotoView extends ImageView {

	PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Read before attaching, because the attacher switches the view to MATRIX.
		ScaleType type = getScaleType();
		// The attacher's constructor stores itself in the attacher field, so the next lines can
		// use it.
		new PhotoViewAttacher(this);
		if (type != ScaleType.MATRIX) {
			// The attacher starts at FIT_CENTER, so a scale type from the layout is passed on to
			// it.
			attacher.setScaleType(type);
		}
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// The view itself always draws through its matrix; other types set the attacher's base fit.
		if (attacher != null && scaleType != ScaleType.MATRIX) {
			attacher.setScaleType(scaleType);
		} else {
			// The attacher is still null while ImageView's own constructor runs, so a scale type
			// from the layout lands here first. MATRIX always goes to the view.
			super.setScaleType(scaleType);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {
			// A new image drops any zoom and is fitted again.
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}
}
