package com.lordenor.jyapp.list;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.jyapp.model.ChannelItem;
import com.lordenor.jyapp.widget.RecyclerTabLayout;

import java.util.ArrayList;

/**
 * The channel tabs of the news screen. Moves, inserts and cuts are collected first and shown by
 * {@link #applyChanges()}; in between {@link #isEditing()} is true, so page changes caused by the rebuild can be
 * told apart.
 */
public class ChannelTabAdapter extends RecyclerTabLayout.Adapter {

	/**
	 * A copy of the list given. getChannels hands out this copy itself, so the caller's list is
	 * never changed here.
	 */
	private final ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
	private boolean editing;

	public ChannelTabAdapter(ViewPager viewPager, ArrayList<ChannelItem> items) {
		super(viewPager);
		if (items != null) {
			this.items.addAll(items);
		}
	}

	/** True while changes wait for {@link #applyChanges()}. */
	public boolean isEditing() {
		return editing;
	}

	/** The channel of a tab, or null past the end. */
	public ChannelItem getChannel(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	/** The tabs' channels (the adapter's own list). */
	public ArrayList<ChannelItem> getChannels() {
		return items;
	}

	/** Moves the tab at from to position to. */
	public void moveTab(int from, int to) {
		editing = true;
		// Removing first shifts later tabs down, so to counts in the shortened list: moving 0 to 2
		// in [A,B,C,D] gives [B,C,A,D].
		items.add(to, items.remove(from));
	}

	/** Inserts a tab. */
	public void insertTab(int index, ChannelItem item) {
		editing = true;
		items.add(index, item);
	}

	/** Drops the tabs from fromIndex on. */
	public void removeTabsFrom(int fromIndex) {
		editing = true;
		// fromIndex equal to the size removes nothing but still marks the adapter as editing; a
		// larger index throws.
		items.subList(fromIndex, items.size()).clear();
	}

	/** Shows the changes: the tabs are rebuilt. */
	public void applyChanges() {
		editing = false;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public View onCreateTabView(ViewGroup parent) {
		TextView tab = new TextView(parent.getContext());
		// 12dp of side padding in pixels, for example 36px at density 3.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				parent.getResources().getDisplayMetrics());
		tab.setPadding(padding, 0, padding, 0);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		return tab;
	}

	@Override
	public void onBindTabView(View view, int position, boolean selected) {
		TextView tab = (TextView) view;
		tab.setText(items.get(position).name);
		tab.setSelected(selected);
		// A selected tab is red and 2sp larger than the others.
		tab.setTextColor(selected ? 0xFFE53935 : 0xFF333333);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
	}
}
