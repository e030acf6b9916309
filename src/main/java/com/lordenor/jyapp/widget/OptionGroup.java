package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnCheckListener;

/**
 * Row of options of which one is checked, like a segmented switch. The options are the entries
 * of the string array given as groupData; tapping one checks it and tells the listener its index
 * and text.
 */
public class OptionGroup extends LinearLayout implements View.OnClickListener {

	private final int textColor;
	private final int textSelectColor;
	private final Paint dividerPaint = new Paint();
	private OnCheckListener listener;

	public OptionGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionGroup);
		textColor = a.getColor(R.styleable.OptionGroup_groupTextColor, 0xFF333333);
		textSelectColor = a.getColor(R.styleable.OptionGroup_groupTextSelectColor, 0xFFE53935);
		float textSize = a.getDimension(R.styleable.OptionGroup_groupTexSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		dividerPaint.setColor(a.getColor(R.styleable.OptionGroup_groupDividerColor, 0xFFDDDDDD));
		dividerPaint.setStrokeWidth(a.getDimension(R.styleable.OptionGroup_groupDividerWidth,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
		// 0 when groupData is absent; then no options are added and setCheck(0) below does
		// nothing.
		int dataRes = a.getResourceId(R.styleable.OptionGroup_groupData, 0);
		a.recycle();

		if (dataRes != 0) {
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			for (String entry : getResources().getStringArray(dataRes)) {
				TextView option = new TextView(context);
				option.setText(entry);
				option.setGravity(Gravity.CENTER);
				option.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				option.setPadding(padding, padding, padding, padding);
				option.setOnClickListener(this);
				// Width 0 with weight 1 gives every option an equal share of the row.
				addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
		}
		// The first option starts checked; no listener can be set yet, so none is told.
		setCheck(0);
	}

	public void setOnCheckListener(OnCheckListener listener) {
		this.listener = listener;
	}

	/** Checks the option at index without telling the listener. */
	public void setCheck(int index) {
		// An out-of-range index leaves the current check as it is.
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setSelected(i == index);
			// textSelectColor becomes the checked option's background, with white text over it; it
			// is not used as a text colour.
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == index ? 0xFFFFFFFF : textColor);
				child.setBackgroundColor(i == index ? textSelectColor : 0x00000000);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		// A view that is not a child of this group is ignored.
		if (index < 0) {
			return;
		}
		setCheck(index);
		if (listener != null) {
			// The cast holds for the options, which are the only views given this listener here,
			// all TextViews.
			listener.check(index, ((TextView) v).getText().toString());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// frame and dividers between the options
		float half = dividerPaint.getStrokeWidth() / 2;
		dividerPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, dividerPaint);
		// Only count - 1 dividers, at the right edge of each option but the last, whose edge the
		// frame already covers.
		for (int i = 0; i < getChildCount() - 1; i++) {
			float x = getChildAt(i).getRight();
			canvas.drawLine(x, 0, x, getHeight(), dividerPaint);
		}
	}
}
