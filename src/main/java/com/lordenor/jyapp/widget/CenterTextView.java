package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shifts its canvas before drawing so that text plus compound drawable sit centred
 * as a group.
 */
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

	private void setCanvasTranslate(Canvas canvas) {

		Drawable[] drawables = getCompoundDrawables();
		if (null != drawables) {
			Drawable drawableLeft = drawables[0];
			Drawable drawableRight = drawables[2];

			float textWidth = getPaint().measureText(getText().toString());
			int drampadding = getCompoundDrawablePadding();

			// With no side drawable, the shift is half the free width, moving the content left.
			if (null == drawableLeft && null == drawableRight) {
				
				// 位移布局默认计算的文字宽度的两倍 除以2
				float offsetAvil = textWidth + drampadding;
				canvas.translate(-(getWidth() - offsetAvil) / 2, 0);
			} else if (null != drawableLeft) {
				float offsetAvil = textWidth + drawableLeft.getIntrinsicWidth() + drampadding;
				// A left drawable shifts right by half the width left over after text, drawable
				// and padding; a right drawable shifts by the same amount to the left.
				canvas.translate((getWidth() - offsetAvil) / 2, 0);
			} else if (null != drawableRight) {
				float offsetAvil = textWidth + drawableRight.getIntrinsicWidth() + drampadding;
				canvas.translate(-(getWidth() - offsetAvil) / 2, 0);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The translate must come before super.onDraw, or the text would be drawn unshifted.
		setCanvasTranslate(canvas);

		super.onDraw(canvas);

	}

}
