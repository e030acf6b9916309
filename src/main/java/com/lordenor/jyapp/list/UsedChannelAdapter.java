package com.lordenor.jyapp.list;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.ChannelItem;
import com.lordenor.jyapp.widget.DragGridView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The channels in use, as tiles of the edit grid. In sort mode every tile carries a delete mark
 * and the tiles can be dragged into a new order.
 */
public class UsedChannelAdapter extends ItemAdapter<ChannelItem> implements DragGridView.DragAdapter {

	private boolean sortMode;

	public UsedChannelAdapter(Context context, ArrayList<ChannelItem> items) {
		super(context, items);
	}

	/** Switches sort mode (delete marks shown) on or off. */
	public void setSortMode(boolean sortMode) {
		this.sortMode = sortMode;
		notifyDataSetChanged();
	}

	@Override
	public void move(int from, int to) {
		// Equal or out-of-range positions change nothing and notify nothing.
		if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
			return;
		}
		if (from < to) {
			// Rotating left by one moves from to to and shifts the tiles between up: moving 1 to 3
			// in [A,B,C,D] gives [A,C,D,B].
			Collections.rotate(items.subList(from, to + 1), -1);
		} else {
			// Rotating right moves from down to to: moving 3 to 1 in [A,B,C,D] gives [A,D,B,C].
			Collections.rotate(items.subList(to, from + 1), 1);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tile = convertView instanceof TextView ? (TextView) convertView : newTile(context);
		tile.setText(getItem(position).name);
		// Resource 0 clears the end drawable, so a reused tile loses any mark left from sort mode.
		tile.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortMode ? R.drawable.channel_delete : 0, 0);
		return tile;
	}

	/** A channel tile: dark text on a light rounded box. */
	static TextView newTile(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		TextView tile = new TextView(context);
		tile.setGravity(Gravity.CENTER);
		tile.setSingleLine();
		tile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tile.setTextColor(0xFF333333);
		int padding = (int) (6 * density);
		tile.setPadding(padding, padding, padding, padding);
		tile.setCompoundDrawablePadding(padding / 2);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFF5F5F5);
		// The stroke is at least 1px: 1px at density 0.75, 3px at density 3.
		background.setStroke((int) Math.max(1, density), 0xFFDDDDDD);
		background.setCornerRadius(4 * density);
		tile.setBackgroundDrawable(background);
		tile.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) (36 * density)));
		return tile;
	}
}
