package com.lordenor.jyapp.widget;

/**
 * Drag listener of DragGridView.
 */
public interface OnItemDragListener {

	/** An item was dragged from one position to another; the adapter has already moved it. */
	void onDrag(int oldPosition, int newPosition);

	/** The drag ended with the finger lifted. */
	void onComplete();
}
