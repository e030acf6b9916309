package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Button-like text on a rounded card: coloured when enabled, darker while pressed and grey when
 * disabled. A background or text colour given in the layout is kept.
 */
public class CardTextView extends RippleTextView {

	private static final int COLOR_NORMAL = 0xFFE53935;
	private static final int COLOR_PRESSED = 0xFFB71C1C;
	private static final int COLOR_DISABLED = 0xFFBDBDBD;

	public CardTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only without a layout background: the card, the white text and the centring are all
		// skipped when the layout sets a background.
		if (getBackground() == null) {
			float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
			StateListDrawable states = new StateListDrawable();
			// StateListDrawable uses the first state that matches, so the disabled state comes
			// first and wins over pressed. The empty set catches everything else.
			states.addState(new int[] { -android.R.attr.state_enabled }, card(COLOR_DISABLED, radius));
			states.addState(new int[] { android.R.attr.state_pressed }, card(COLOR_PRESSED, radius));
			states.addState(new int[0], card(COLOR_NORMAL, radius));
			setBackgroundDrawable(states);
			setTextColor(ColorStateList.valueOf(0xFFFFFFFF));
			setGravity(Gravity.CENTER);
		}
		// Always clickable, so the pressed colour shows even without a click listener.
		setClickable(true);
	}

	private static GradientDrawable card(int color, float radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}
}
