package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image shown on a card: rounded corners and a thin border.
 */
public class CardImageView extends ImageView {

	private final Path clip = new Path();
	private final RectF rect = new RectF();
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	public CardImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		border.setColor(0xFFDDDDDD);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by half the stroke, so the 1 dp border lies wholly inside the view instead of
		// being cut at its edges.
		float half = border.getStrokeWidth() / 2;
		rect.set(half, half, getWidth() - half, getHeight() - half);
		clip.reset();
		clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
		int save = canvas.save();
		// The image is clipped to the rounded shape. The restore below lifts the clip so the
		// border is drawn unclipped over the corners.
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
		canvas.drawRoundRect(rect, radius, radius, border);
	}
}
