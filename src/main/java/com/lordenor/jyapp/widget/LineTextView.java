/*
 * A TextView that draws a border line after the text, on one side or on all four. Side,
 * visibility, colour and width come from XML, defaulting to the bottom edge, shown, divider_grery
 * and 2dp. Colour and width can later be changed through the setters.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class LineTextView extends TextView {

	private boolean showLine;
	private Paint paint;
	private int lineDirection;

	public LineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttribute(context, attrs);
	}

	private void initAttribute(Context context, AttributeSet attrs) {
		// The paint must exist before setLineColor and setLineWidth below write to it.
		paint = new Paint();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);
		lineDirection = typedArray.getInteger(R.styleable.LineTextView_dcDirection, Direction.BOTTOM);
		showLine = typedArray.getBoolean(R.styleable.LineTextView_showLine, true);
		setLineColor(typedArray.getColor(R.styleable.LineTextView_lineColor, context.getResources().getColor(R.color.divider_grery)));
		setLineWidth(typedArray.getDimension(R.styleable.LineTextView_lineWidth, UnitUtils.dip2px(context, 2)));
		typedArray.recycle();
	}

	public LineTextView(Context context) {
		this(context, null, 0);
	}

	public LineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showLine) {
			int width = getWidth();
			int height = getHeight();
			// Each line runs along an edge with the stroke centred on it, so about half its width
			// falls outside the view. A value that matches no constant draws nothing.
			switch (lineDirection) {
			case Direction.LEFT:
				canvas.drawLine(0, 0, 0, height, paint);
				break;
			case Direction.TOP:
				canvas.drawLine(0, 0, width, 0, paint);
				break;
			case Direction.RIGHT:
				canvas.drawLine(width, 0, width, height, paint);
				break;
			case Direction.BOTTOM:
				canvas.drawLine(0, height, width, height, paint);
				break;
			case Direction.ALL:
				canvas.drawLine(0, 0, 0, height, paint);
				canvas.drawLine(0, 0, width, 0, paint);
				canvas.drawLine(width, 0, width, height, paint);
				canvas.drawLine(0, height, width, height, paint);
				break;
			}
		}

	}

	public void setLineColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/**
	 * Width is in pixels, like the dimension read from XML.
	 */
	public void setLineWidth(float width) {
		paint.setStrokeWidth(width);
		invalidate();
	}

}
