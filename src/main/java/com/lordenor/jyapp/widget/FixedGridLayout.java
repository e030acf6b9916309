package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;

/**
 * Grid with a fixed number of equal columns (attribute mg_column, 3 by default) whose children
 * can be selected one at a time: a tap selects a child, and the selected one is marked with a
 * coloured frame and setSelected(true).
 */
public class FixedGridLayout extends ViewGroup {

	private final int columns;
	private final int spacing;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int selectPosition = -1;
	private OnTabSelectListener listener;

	public FixedGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedGridLayout);
		// At least one column, so the divisions by columns never see 0.
		columns = Math.max(1, a.getInt(R.styleable.FixedGridLayout_mg_column, 3));
		spacing = a.getDimensionPixelSize(R.styleable.FixedGridLayout_mg_column_spacing,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		a.recycle();
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
		framePaint.setColor(0xFFE53935);
		setWillNotDraw(false);
	}

	public void setOnSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	/** Selects the child at position (-1 selects none) and tells the listener. */
	public void setSelectPosition(int position) {
		// A position past the last child is ignored, and the listener is not called.
		if (position >= getChildCount()) {
			return;
		}
		int old = selectPosition;
		selectPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		invalidate();
		// The listener is told even when the position did not change, for example on a second tap
		// on the selected child.
		if (listener != null) {
			listener.onSelectTab(position, old);
		}
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// Replaces any click listener the child had. The index is looked up at tap time, so it
		// stays right after removals.
		child.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectPosition(indexOfChild(v));
			}
		});
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		// Only a selection past the new end is cleared; a selection still in range keeps its
		// index.
		if (selectPosition >= getChildCount()) {
			selectPosition = -1;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int inner = width - getPaddingLeft() - getPaddingRight();
		// Example: 341 px inside, 3 columns and 8 px spacing give (341 - 16) / 3 = 108 px cells,
		// and the 1 px left over stays empty at the right.
		int cellWidth = Math.max(0, (inner - (columns - 1) * spacing) / columns);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
		int height = getPaddingTop() + getPaddingBottom();
		int count = getChildCount();
		int rowHeight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// A fixed layout height is kept; otherwise the child picks its own height.
			int childHeightSpec = lp != null && lp.height > 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			// A row ends at its last column or at the last child, and spacing is added only
			// between rows.
			if (i % columns == columns - 1 || i == count - 1) {
				height += rowHeight + (i < count - 1 ? spacing : 0);
				rowHeight = 0;
			}
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left0, int top0, int right0, int bottom0) {
		int inner = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int cellWidth = Math.max(0, (inner - (columns - 1) * spacing) / columns);
		int top = getPaddingTop();
		int count = getChildCount();
		for (int rowStart = 0; rowStart < count; rowStart += columns) {
			int rowHeight = 0;
			for (int i = rowStart; i < Math.min(count, rowStart + columns); i++) {
				rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
			}
			for (int i = rowStart; i < Math.min(count, rowStart + columns); i++) {
				View child = getChildAt(i);
				int left = getPaddingLeft() + (i - rowStart) * (cellWidth + spacing);
				// Every child in a row is stretched to the height of the row's tallest child.
				child.layout(left, top, left + cellWidth, top + rowHeight);
			}
			top += rowHeight + spacing;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (selectPosition >= 0 && selectPosition < getChildCount()) {
			View child = getChildAt(selectPosition);
			// Inset by half the stroke, so the whole 2 dp frame lies inside the child's bounds.
			float half = framePaint.getStrokeWidth() / 2;
			canvas.drawRect(child.getLeft() + half, child.getTop() + half, child.getRight() - half,
					child.getBottom() - half, framePaint);
		}
	}
}
