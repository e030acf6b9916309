/*
 * A TextView that can force one compound drawable to a chosen size. Unless centring is on, it also
 * shifts the canvas horizontally before drawing, so the text and side drawable move toward the
 * middle. Each size setter re-applies the current drawables through the overridden
 * setCompoundDrawables, which resizes the drawable picked by drawableMode before handing all four
 * to TextView.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CenterTextView extends TextView {

	public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CenterTextView(Context context) {
		this(context, null, 0);
	}

	/** 0: drawables keep their own size; 1: drawableWidth, height to scale; 2: drawableWidth x drawableHeight. */
	private int sizeMode;
	/** Which compound drawable is sized, as a Direction: LEFT, TOP, RIGHT or BOTTOM. */
	private int drawableMode = Direction.LEFT;
	/**
	 * Target size in pixels; a width of zero or less disables resizing.
	 */
	private int drawableWidth, drawableHeight;
	/** true: text and drawables are centred by gravity, without the canvas shift. */
	private boolean center;

	public void setSizeMode(int sizeMode) {
		this.sizeMode = sizeMode;
		applyDrawableSize();
	}

	public void setDrawableMode(int drawableMode) {
		this.drawableMode = drawableMode;
		applyDrawableSize();
	}

	public void setDrawableWidth(int drawableWidth) {
		this.drawableWidth = drawableWidth;
		applyDrawableSize();
	}

	public void setDrawableHeight(int drawableHeight) {
		this.drawableHeight = drawableHeight;
		applyDrawableSize();
	}

	public void setCenter(boolean center) {
		this.center = center;
		// Turning the flag off later does not restore the previous gravity.
		if (center) {
			setGravity(Gravity.CENTER);
		}
		invalidate();
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		Drawable[] drawables = { left, top, right, bottom };
		// drawableMode indexes left, top, right and bottom in that order; ALL (-1), or any other
		// value outside 0 to 3, resizes nothing.
		if (drawableMode >= 0 && drawableMode < drawables.length) {
			sizeDrawable(drawables[drawableMode]);
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}

	private void applyDrawableSize() {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], d[2], d[3]);
	}

	private void sizeDrawable(Drawable drawable) {
		if (drawable == null || sizeMode == 0 || drawableWidth <= 0) {
			return;
		}
		int height = drawableHeight;
		// Mode 1, or any other mode with no positive height, keeps the aspect ratio. A 48x32
		// drawable with drawableWidth 24 gets height 24 * 32 / 48 = 16, and unknown intrinsic
		// sizes give a square.
		if (sizeMode == 1 || height <= 0) {
			int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
			height = w > 0 && h > 0 ? drawableWidth * h / w : drawableWidth;
		}
		drawable.setBounds(0, 0, drawableWidth, height);
	}

	private void setCanvasTranslate(Canvas canvas) {
		if (center) {
			return;
		}

		Drawable[] drawables = getCompoundDrawables();
		if (null != drawables) {
			Drawable drawableLeft = drawables[0];
			Drawable drawableRight = drawables[2];

			float textWidth = getPaint().measureText(getText().toString());
			int drampadding = getCompoundDrawablePadding();

			if (null == drawableLeft && null == drawableRight) {
				
				// 位移布局默认计算的文字宽度的两倍 除以2
				float offsetAvil = textWidth + drampadding;
				canvas.translate(-(getWidth() - offsetAvil) / 2, 0);
			} else if (null != drawableLeft) {
				// Uses the intrinsic width, not the bounds set by sizeDrawable. Width 300, text
				// 100, drawable 40 and padding 10 give a shift of (300 - 150) / 2 = 75 to the
				// right.
				float offsetAvil = textWidth + drawableLeft.getIntrinsicWidth() + drampadding;
				canvas.translate((getWidth() - offsetAvil) / 2, 0);
			} else if (null != drawableRight) {
				float offsetAvil = textWidth + drawableRight.getIntrinsicWidth() + drampadding;
				canvas.translate(-(getWidth() - offsetAvil) / 2, 0);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The translation must come before super.onDraw so that everything TextView draws, text
		// and drawables alike, is shifted.
		setCanvasTranslate(canvas);

		super.onDraw(canvas);

	}

}
