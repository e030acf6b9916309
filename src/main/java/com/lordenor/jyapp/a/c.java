package com.lordenor.jyapp.a;

import android.view.View;

import com.lordenor.jyapp.util.DelayClick;

/**
 * Wraps a click listener so a quick second tap does not act twice (see util.DelayClick).
 */
public class c implements View.OnClickListener {

	private final DelayClick<View> delayClick;

	public c(final View.OnClickListener listener) {
		delayClick = new DelayClick<View>() {
			@Override
			protected void toDo(View view) {
				if (listener != null) {
					listener.onClick(view);
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		delayClick.delayClick(v);
	}
}
