package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress indicator: a grey rim with a coloured arc of 0 to 360 degrees over it, and the
 * percentage in the middle when asked for.
 */
public class ProgressWheel extends View {

	private static final int DEFAULT_SIZE_DP = 48;

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	private int progress;
	private boolean showText;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float barWidth = dp(4);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(0x44FFFFFF);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setColor(0xFFE53935);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * @param degrees  0 (nothing) to 360 (complete); values outside are clamped
	 * @param showText whether the percentage is written in the middle
	 */
	public void setProgress(int degrees, boolean showText) {
		// Example: -20 becomes 0 and 400 becomes 360.
		this.progress = Math.max(0, Math.min(360, degrees));
		this.showText = showText;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 48 dp unless the parent fixes or limits the size; resolveSize keeps an exact spec and
		// caps at an AT_MOST limit.
		int size = (int) dp(DEFAULT_SIZE_DP);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = barPaint.getStrokeWidth();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The stroke is subtracted so half of it fits on each side; 48 px across with a 4 px
		// stroke gives a 44 px circle.
		float diameter = Math.min(width, height) - stroke;
		if (diameter <= 0) {
			return;
		}
		float left = getPaddingLeft() + (width - diameter) / 2;
		float top = getPaddingTop() + (height - diameter) / 2;
		bounds.set(left, top, left + diameter, top + diameter);
		// rimPaint draws the dark disc first and the rim second; its style and colour end as the
		// constructor set them.
		rimPaint.setStyle(Paint.Style.FILL);
		rimPaint.setColor(0x66000000);
		canvas.drawOval(bounds, rimPaint);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setColor(0x44FFFFFF);
		canvas.drawOval(bounds, rimPaint);
		// -90 starts the arc at the top; a positive sweep runs clockwise.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		if (showText) {
			// Integer division rounds down: 180 gives 50%, 359 gives 99%.
			String text = (progress * 100 / 360) + "%";
			// ascent is negative, so this shifts the baseline until the text is centred vertically
			// on the circle.
			float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, bounds.centerX(), y, textPaint);
		}
	}
}
