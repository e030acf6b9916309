/*
 * A horizontal step indicator: it builds one equal-width TextView per entry of the string array
 * named by next_datas, then in onDraw paints a circle above each revealed label and a line to the
 * next one. The reveal is animated. Only the first label shows at first, and each redraw lengthens
 * the line of the last drawn step. When that line passes the next circle, the next label fades in
 * and drawPositioin advances. onDraw posts a delayed message to the shared Handler, and
 * handleMessage only invalidates, so frames repeat every 100 ms until drawFinish is set.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.anim.AnimationUtils;
import com.lordenor.jyapp.util.UnitUtils;

public class NextWidget extends LinearLayout implements Handler.Callback {
	/**
	 * Sentinel that getResourceId returns when next_datas is absent; init throws on it, so the
	 * attribute is required.
	 */
	private static final int UN_RES = -1;
	private static final int DEFAULT_LINE_WIDTH = 10;
	private static final int DEFAULT_TEXT_SIZE = 15;
	private static final int DEFAULT_RADIUS = 15;
	
	private Handler handler;
	private Paint paint;
	// the position of oprating
	private int position;
	/**
	 * Count of steps drawn so far, starting at 1 so only the first circle shows; it is also the
	 * index of the next label to reveal.
	 */
	private int drawPositioin;
	// the corlor of overed part
	private int overColor;
	// the corlor of occuing part
	private int stepColor;
	/**
	 * X where the growing line of the last drawn step ends; 0 means that line has not started.
	 */
	private int drawStopx;
	private boolean drawFinish;
	
	private int circleColor;
	private int radius;
	
	public NextWidget(Context context) {
		this(context, null);
	}
	
	public NextWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	/**
	 * Text height from the font's top to its descent, plus 2 px, at the label's pixel size; onDraw
	 * uses it to centre the circles vertically.
	 */
	private int getTextHeight(TextView mTextView) {
		Paint paint = new Paint();
		paint.setTextSize(mTextView.getTextSize());
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}
	
	/**
	 * 返回指定TextView中文字的宽度
	 * 
	 * @param mTextView
	 *            文本控件
	 * @return 文字宽度
	 */
	private float getTextWidth(TextView mTextView) {
		Paint paint = new Paint();
		paint.setTextSize(mTextView.getTextSize());
		return paint.measureText(mTextView.getText().toString());
	}
	private void init(Context context, AttributeSet attrs) {
		drawPositioin = 1;
		handler = new Handler(this);
		overColor = getResources().getColor(R.color.next_widget_over_corlor);
		stepColor = getResources().getColor(R.color.next_widget_steping_corlor);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.NextWidget);
		
		// all of the next datas
		int setRes = mTypedArray
				.getResourceId(R.styleable.NextWidget_next_datas, UN_RES);
		if (UN_RES == setRes) {
			throw new NullPointerException("the next_datas is null!");
		}
		
		// 必须配置，这样onDraw()才会执行
		setWillNotDraw(false);
		paint = new Paint();
		// style type
		int textSize = mTypedArray.getDimensionPixelSize(
				R.styleable.NextWidget_next_text_size, (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics()));
		int textColor = mTypedArray.getColor(
				R.styleable.NextWidget_next_textColor, Color.BLACK);
		radius = mTypedArray.getDimensionPixelSize(
				R.styleable.NextWidget_circle_radius, DEFAULT_RADIUS);
		
		circleColor = mTypedArray.getResourceId(
				R.styleable.NextWidget_circle_color, Color.RED);
		
		// Index of the current step; circles up to it, and lines before it, are painted in
		// overColor.
		position = mTypedArray.getInt(
				R.styleable.NextWidget_operating_position, 0);
		String[] contents = getResources().getStringArray(setRes);
		
		int len = contents.length;
		TextView mTextView = null;
		for (int i = 0; i < len; i++) {
			mTextView = new TextView(context);
			
			int align;
			// The first label hugs the left edge and the last hugs the right, so the circle
			// centres computed in onDraw line up with the text.
			if (0 == i)
				align = Gravity.LEFT | Gravity.BOTTOM;
			else if (len - 1 == i)
				align = Gravity.RIGHT | Gravity.BOTTOM;
			else
				align = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			
			mTextView.setText(contents[i]);
			mTextView.setTextColor(textColor);
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			mTextView.setGravity(align);
			mTextView.setPadding(0, UnitUtils.dip2px(context, 30), 0,
					UnitUtils.dip2px(context, 5));
			// Hidden labels still take their share of the width, so the circle positions stay
			// fixed as labels appear.
			mTextView.setVisibility(0 == i ? VISIBLE : INVISIBLE);
			
			// Width 0 with weight 1 splits the width equally among the labels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.FILL_PARENT, 1);
			this.addView(mTextView, params);
		}
		mTypedArray.recycle();
		
		AnimationUtils.startAlphaAnimation(getChildAt(0), 0, 1);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		invalidate();
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int chilCount = getChildCount();
		
		for (int i = 0; i < drawPositioin; i++) {
			
			View v = getChildAt(i);
			int cx;
			paint.setColor(circleColor);
			
			// The first circle sits half the first text width from the left and the last sits the
			// same distance from the right. A middle circle sits at the centre of slot i: with a
			// slot width of 100 and i=2, that is 50+200=250.
			if (0 == i)
				cx = (int) (getTextWidth((TextView) v) / 2);
			else if (chilCount - 1 == i)
				cx = (int) (getWidth() - getTextWidth((TextView) v) / 2);
			else {
				cx = (v.getWidth() / 2);
				cx += v.getWidth() * i;
			}
			
			// Centres the circles in the height left above the bottom-aligned text.
			int cy = (getHeight() - getTextHeight((TextView) getChildAt(0))) >> 1;
			
			int lineWidth = UnitUtils.dip2px(getContext(), 1);
			paint.setColor((i <= position) ? overColor : stepColor);
			paint.setStyle(Style.FILL);
			canvas.drawCircle(cx, cy, radius, paint);
			
			paint.setColor(Color.WHITE);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(lineWidth);
			canvas.drawCircle(cx, cy, radius, paint);
			if ((chilCount - 1) == i)
				continue;
			
			int stopCx;
			if ((chilCount - 1) == i + 1) {
				stopCx = (int) (getWidth() - getTextWidth((TextView) getChildAt(chilCount - 1)) / 2);
			} else {
				stopCx = getChildAt(i + 1).getRight() - getChildAt(i + 1).getWidth() / 2;
			}
			
			paint.setStrokeWidth(DEFAULT_LINE_WIDTH);
			paint.setColor((i < position) ? overColor : stepColor);
			
			// Only the last drawn line grows, by 5 px per frame. When it passes stopCx - radius
			// (for example 235 when stopCx is 250 and radius is 15), it jumps ahead by five radii,
			// fades in the next label and advances drawPositioin. drawFinish is set once every
			// label has been revealed.
			if (i == drawPositioin - 1) {
				drawStopx = drawStopx == 0 ? cx + radius - lineWidth : drawStopx + 5;
				if (drawStopx > stopCx - radius) {
					drawStopx += radius * 5;
					getChildAt(drawPositioin).setVisibility(VISIBLE);
					AnimationUtils.startAlphaAnimation(getChildAt(drawPositioin), 0, 1);
					if (++drawPositioin >= chilCount) {
						drawFinish = true;
					}
				}
				canvas.drawLine(cx + radius + lineWidth, cy, drawStopx - radius - lineWidth, cy, paint);
				
			} else {
				// Lines of earlier steps are already complete and run up to the edge of the next
				// circle.
				canvas.drawLine(cx + radius + lineWidth, cy, stopCx - radius - lineWidth, cy, paint);
			}
			canvas.drawLine(cx + radius + lineWidth, cy, drawFinish ? stopCx - radius : drawStopx - radius, cy, paint);
			// Keeps the animation going by scheduling the next invalidate.
			if (!drawFinish)
				handler.sendEmptyMessageDelayed(-1, 100);
		}
	}
	
	/**
	 * Casts each child to TextView, which holds because init adds only TextViews.
	 */
	public void setTextColor(int textColor) {
		int chilCount = getChildCount();
		TextView mTextView = null;
		for (int i = 0; i < chilCount; i++) {
			mTextView = (TextView) getChildAt(i);
			mTextView.setTextColor(textColor);
			
		}
	}
}
