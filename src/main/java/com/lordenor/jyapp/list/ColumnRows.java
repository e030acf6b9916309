package com.lordenor.jyapp.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Table rows of equal columns, lined up with a header of the same number of equal columns.
 */
final class ColumnRows {

	private ColumnRows() {
	}

	/** The row view to fill: convertView when it has the right number of columns, else a new row. */
	static LinearLayout row(Context context, View convertView, int columns) {
		// A reused row must have exactly the requested number of cells; a row of another width is
		// replaced, not reused.
		if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == columns) {
			return (LinearLayout) convertView;
		}
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(0xFFFFFFFF);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				context.getResources().getDisplayMetrics());
		for (int i = 0; i < columns; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(0xFF333333);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			cell.setPadding(0, padding, 0, padding);
			// Width 0 with weight 1 gives every cell an equal share of the row, so the cells line
			// up with the header.
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
		return row;
	}

	static void set(LinearLayout row, CharSequence... values) {
		// There must be no more values than cells. Cells past values.length keep their old text.
		for (int i = 0; i < values.length; i++) {
			((TextView) row.getChildAt(i)).setText(values[i]);
		}
	}
}
