package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

/**
 * Grid whose items can be reordered: while dragging is enabled, a long press lifts an item, which
 * then follows the finger; passing over another item moves it there in the adapter (which must
 * implement {@link DragAdapter}). Like FullyGridView it is as tall as all its rows.
 */
public class DragGridView extends FullyGridView {

	/** The adapter side of a drag. */
	public interface DragAdapter {
		/** Moves the item at from to position to, shifting the items between. */
		void move(int from, int to);
	}

	private final Paint dragPaint = new Paint();
	private final int touchSlop;

	private boolean dragEnable;
	private OnItemDragListener dragListener;

	private boolean dragging;
	/**
	 * The adapter position of the lifted item. It follows the item each time the item is moved.
	 */
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragBitmap;
	private float downX, downY, touchX, touchY;
	private float offsetX, offsetY;

	private final Runnable startDrag = new Runnable() {
		@Override
		public void run() {
			startDrag();
		}
	};

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// About 78 % opaque (200 of 255), so the cells under the dragged image show through.
		dragPaint.setAlpha(200);
	}

	public void setDragEnable(boolean enable) {
		this.dragEnable = enable;
		if (!enable) {
			// Disabling mid-gesture drops a pending long press and puts the lifted item back;
			// onComplete is not called.
			removeCallbacks(startDrag);
			if (dragging) {
				stopDrag();
			}
		}
	}

	public void setOnDragListener(OnItemDragListener listener) {
		this.dragListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragEnable) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = touchX = ev.getX();
			downY = touchY = ev.getY();
			// A press outside any item schedules no long press, so no drag can start from it.
			dragPosition = pointToPosition((int) downX, (int) downY);
			if (dragPosition != INVALID_POSITION) {
				// The drag starts only after the system long-press time, and only if the finger
				// has stayed within the touch slop.
				postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = ev.getX();
			touchY = ev.getY();
			if (dragging) {
				moveDrag();
				// While dragging, moves are consumed and never reach the grid's own scrolling.
				return true;
			}
			// Moving past the touch slop before the timeout cancels the pending drag, so the grid
			// scrolls or clicks as usual.
			if (Math.abs(touchX - downX) > touchSlop || Math.abs(touchY - downY) > touchSlop) {
				removeCallbacks(startDrag);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(startDrag);
			if (dragging) {
				stopDrag();
				if (dragListener != null) {
					dragListener.onComplete();
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startDrag() {
		// Children are indexed from the first visible position. An item scrolled out of view gives
		// null, and no drag starts.
		View child = getChildAt(dragPosition - getFirstVisiblePosition());
		if (child == null || child.getWidth() == 0 || child.getHeight() == 0
				|| !(getAdapter() instanceof DragAdapter)) {
			return;
		}
		dragging = true;
		// the grid's own tap and long press end here
		MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, touchX, touchY, 0);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (getParent() != null) {
			// Keeps a scrolling parent from taking over the gesture while the item is dragged.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
		child.draw(new Canvas(dragBitmap));
		// The offset keeps the finger on the same point of the item while the image follows it.
		offsetX = touchX - child.getLeft();
		offsetY = touchY - child.getTop();
		updateChildVisibility();
		invalidate();
	}

	private void moveDrag() {
		int position = pointToPosition((int) touchX, (int) touchY);
		ListAdapter adapter = getAdapter();
		// Each entry into another cell moves the item in the adapter at once. For example,
		// dragging from 2 to 5 shifts items 3 to 5 back by one.
		if (position != INVALID_POSITION && position != dragPosition && adapter instanceof DragAdapter) {
			int old = dragPosition;
			((DragAdapter) adapter).move(old, position);
			dragPosition = position;
			if (dragListener != null) {
				dragListener.onDrag(old, position);
			}
		}
		invalidate();
	}

	private void stopDrag() {
		dragging = false;
		dragPosition = INVALID_POSITION;
		if (dragBitmap != null) {
			// The snapshot is freed when the drag ends; the next drag makes a new one.
			dragBitmap.recycle();
			dragBitmap = null;
		}
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		updateChildVisibility();
		invalidate();
	}

	/** The item being dragged leaves an empty cell where it would drop. */
	private void updateChildVisibility() {
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(dragging && first + i == dragPosition ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Layout can rebind or reuse children, so the empty cell is set again after every layout.
		updateChildVisibility();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragging && dragBitmap != null) {
			// Drawn after the children, so the lifted item floats above them.
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
		}
	}
}
