/*
 * Arranges children as a LinearLayout and draws a 1 dp vertical line down its left and right edges
 * over the full height. The line colour comes from the current theme's line_color attribute, but
 * only once setBackgroundResource is called; until then the paint keeps its default colour.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.theme.ThemeReader;
import com.lordenor.jyapp.util.UnitUtils;

/**
 * 左右两侧各画一条竖线的布局
 */
public class VerticalLineLayout extends LinearLayout {

	private Paint paint = new Paint();
	private float lineWidth;
	private static final float LINE_DIP = 1;

	public VerticalLineLayout(Context context) {
		this(context, null);
	}

	public VerticalLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip onDraw by default, so without this the side lines would never be
		// painted.
		setWillNotDraw(false);
		lineWidth = UnitUtils.dip2px(context, LINE_DIP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = 0;
		int right = getWidth();
		int bottom = getHeight();
		paint.setStrokeWidth(lineWidth);
		canvas.drawLine(left, 0, left, bottom, paint);
		canvas.drawLine(right, 0, right, bottom, paint);
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		// 线条颜色取自当前主题
		int id = ThemeReader.getAttrRes(R.attr.line_color);
		paint.setColor(getResources().getColor(id));
		invalidate();
	}

};
