/*
 * Builds one horizontal row of three text views (name, info and time) and draws a divider along
 * its bottom edge. The constructor reads text size, text colour, divider colour and divider
 * thickness from the WinLetteryInfoView styleable, with defaults for each. Only then does it call
 * initView, which copies mTextSize and mTextColor into the new children. The public setters act on
 * those children, so they rely on initView having run, which the constructor ensures.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

/**
 * 中奖记录列表的Item
 */
public class WinLetteryInfoView extends LinearLayout {

	private static final float DEFAULT_TEXT_SIZE = 15f;

	private static final int DEFAULT_ITEM_PADDING = 10;

	private int mTextColor;
	private float mTextSize;

	private Paint paint = new Paint();

	private TextView winName;
	private TextView winInfo;
	private TextView winTime;

	public WinLetteryInfoView(Context context) {
		this(context, null);
	}

	public WinLetteryInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setOrientation(HORIZONTAL);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WinLetteryInfoView);
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		// getDimension returns pixels, so dividing by scaledDensity turns it back into sp. For
		// example, the 15 sp default at scaledDensity 2.0 gives 30 px, and 30 / 2.0 = 15 sp.
		mTextSize = typedArray.getDimension(0, DEFAULT_TEXT_SIZE * scaledDensity) / scaledDensity;
		// No children exist yet, so this call only stores mTextSize; initView applies it to each
		// view it creates.
		setTextSize(mTextSize);

		// -1 marks an unset attribute. setTextColor then falls back to red, and setDivierColor
		// falls back to R.color.line.
		int color = typedArray.getResourceId(1, -1);
		setTextColor(color);
		int divierColor = typedArray.getResourceId(2, -1);
		setDivierColor(divierColor);
		// The default divider thickness is 1 dp converted to pixels, and it is used as the paint's
		// stroke width.
		float divierheight = typedArray.getDimension(3, UnitUtils.dip2px(context, 1.0f));
		setDivierHeight(divierheight);

		typedArray.recycle();
		initView(context);
	}

	private void initView(Context context) {
		int padding = UnitUtils.dip2px(context, DEFAULT_ITEM_PADDING);

		winName = new TextView(context);
		// setTextSize(float) takes sp, which matches the sp value held in mTextSize.
		winName.setTextSize(mTextSize);
		winName.setTextColor(Color.BLACK);
		winName.setPadding(padding, padding, padding, 0);

		winInfo = new TextView(context);
		winInfo.setTextSize(mTextSize);
		winInfo.setTextColor(mTextColor);
		winInfo.setPadding(padding, padding, padding, 0);

		winTime = new TextView(context);
		winTime.setTextSize(mTextSize);
		winTime.setTextColor(Color.GRAY);
		winTime.setPadding(padding, padding, padding, padding);

		addView(winName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Zero width with weight 1 lets the info view take whatever width the name and time views
		// leave over.
		addView(winInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		addView(winTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private void setDivierColor(int color) {
		if (-1 != color) {
			paint.setColor(getResources().getColor(color));
		} else {
			paint.setColor(getResources().getColor(R.color.line));
		}
	}

	private void setDivierHeight(float divierheight) {
		paint.setStrokeWidth(divierheight);
	}

	private void setTextColor(int color) {
		if (-1 != color) {
			mTextColor = getResources().getColor(color);
		} else {
			mTextColor = Color.RED;
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
	};

	public void setTextSize(float size) {
		this.mTextSize = size;
		int childCount = getChildCount();
		// Only TextView children are resized. After initView this covers all three row views, and
		// the sizes are given in sp.
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			}
		}
	}

	public void setWinInfo(String info) {
		winInfo.setText(info);
	}

	public void setWinInfoColor(int color) {
		winInfo.setTextColor(color);
	}

	public void setWinName(String info) {
		winName.setText(info);
	}

	public void setWinNameColor(int color) {
		winName.setTextColor(color);
	}

	public void setWinTime(String info) {
		winTime.setText(info);
	}

	public void setWinTimeColor(int color) {
		winTime.setTextColor(color);
	}

}
