/*
 * Draws a second string on top of a LineTextView, vertically centred near the right edge, so one
 * view shows both a label and a value. onDraw refills the private paint through setTextValue on
 * every pass. It uses either the stored colour and size or, when defaultSet is true, those of the
 * main text.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class BothTextView extends LineTextView {

	private static final int UN_RES = -1;
	private static final int DEFAULT_TEXT_SIZE = 15;

	private int textColor;
	private int textSize;

	/**
	 * Paint for the right text only; setTextValue resets and refills it before each draw.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float rightPadding;
	private String rightText;
	private boolean defaultSet;

	public BothTextView(Context context) {
		this(context, null, 0);
	}

	public BothTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BothTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BothTextView);

		setRigthTextSize(typedArray.getDimensionPixelSize(R.styleable.BothTextView_rightTextSize, UnitUtils.sp2px(context, DEFAULT_TEXT_SIZE)));
		setRightTextColor(typedArray.getColorStateList(R.styleable.BothTextView_rightTextColor));
		setRightTextColor(typedArray.getColor(R.styleable.BothTextView_rightTextColor, Color.BLACK));

		// setRightPadding adds another 10dp to this value, so with no attribute the right text
		// ends up 20dp from the edge.
		setRightPadding(typedArray.getDimension(R.styleable.BothTextView_rightPadding, UnitUtils.dip2px(context, 10)));

		// UN_RES is the default when the attribute is absent; it leaves rightText null, and then
		// nothing extra is drawn.
		setRightText(typedArray.getResourceId(R.styleable.BothTextView_rightText, UN_RES));

		defaultSet = typedArray.getBoolean(R.styleable.BothTextView_rightDefaultSet, false);
		typedArray.recycle();
	}

	public String getRightText() {
		return rightText;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(rightText)) {
			setTextValue(defaultSet);
			Rect rect = new Rect(0, 0, getWidth(), getHeight());
			FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			// Centres the font box vertically. With height 100, top -30 and bottom 8, (100 - 8 -
			// 30) / 2 = 31, and 31 + 30 gives a baseline of 61, so the glyph box spans 31 to 69
			// around 50.
			int baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
			paint.setTextAlign(Align.CENTER);
			// With centre alignment, the x value is the width minus half the text width (measured
			// with the main text paint) minus rightPadding, which puts the string's right edge
			// rightPadding from the view's right side.
			canvas.drawText(rightText, getWidth() - getPaint().measureText(rightText) / 2 - rightPadding, baseline, paint);
		}
	}

	public void setRightPadding(float rightPadding) {
		this.rightPadding = UnitUtils.dip2px(getContext(), 10) + rightPadding;
	}

	public void setRightText(int resourceId) {
		if (UN_RES != resourceId) {
			rightText = getContext().getString(resourceId);
			invalidate();
		}
	}

	public void setRightText(String text) {
		rightText = text;
		invalidate();
	}

	public void setRightTextColor(ColorStateList colors) {

	}

	public void setRightTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	/**
	 * Stores the size without invalidating; it takes effect on the next draw.
	 */
	public void setRigthTextSize(int rightTextSize) {
		this.textSize = rightTextSize;
	}

	public void setTextValue(boolean defaultSet) {
		TextPaint paint2 = getPaint();
		paint.reset();
		if (paint2 != null && defaultSet) {
			paint.setColor(paint2.getColor());
			paint.setTextSize(paint2.getTextSize());
		} else {
			paint.setColor(textColor);
			paint.setTextSize(textSize);
		}
	}

}
