/*
 * Centres the text together with a single left or right compound drawable. It does this by
 * shifting the canvas horizontally before TextView draws, so the whole content block lands in the
 * middle of the view's width.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class RippleCenterTextView extends RippleTextView {

	public RippleCenterTextView(Context context) {
		this(context, null);
	}

	public RippleCenterTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RippleCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void setCanvasTranslate(Canvas canvas) {
		Drawable[] cd = getCompoundDrawables();
		if (cd != null) {
			// Index 0 is the left compound drawable and index 2 the right one; a left drawable
			// selects its branch whether or not a right one is also set.
			Drawable leftDrawable = cd[0];
			Drawable rightDrawable = cd[2];
			float strWidth = getPaint().measureText(getText().toString());
			int drawablePadding = getCompoundDrawablePadding();
			if (leftDrawable == null && rightDrawable == null) { // 两者都为空
				// With no drawables the shift is positive, half the free space. Example: width
				// 200, text 80, padding 4 gives a shift of +58.
				canvas.translate(((getWidth() - (drawablePadding + strWidth)) / 2), 0);
			} else if (leftDrawable != null) { // 左不为空
				// Width of the content block. Example: view 200, icon 24, text 80, padding 4 gives
				// a block of 108 and a shift of +46.
				float leftDrawableWidth = leftDrawable.getIntrinsicWidth() + strWidth
						+ drawablePadding;
				canvas.translate(((getWidth() - leftDrawableWidth) / 2), 0);
			} else if (rightDrawable != null) {
				float rightDrawableWidth = rightDrawable.getIntrinsicWidth() + strWidth
						+ drawablePadding;
				// The right-drawable branch moves the canvas left by the same half-gap, so a block
				// of 108 in a 200-wide view shifts by -46.
				canvas.translate(-((getWidth() - rightDrawableWidth) / 2), 0); // 坐标系移动
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The translation has to come before super.onDraw, because only drawing done after it uses
		// the shifted coordinates.
		setCanvasTranslate(canvas); // 设置坐标系
		super.onDraw(canvas);
	}
}
