package com.lordenor.jyapp.list;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own copy of the items it is given, with the add, remove, append and
 * replace calls the screens use (short names as they call them).
 */
public abstract class ItemAdapter<T> extends BaseAdapter {

	protected final Context context;
	/**
	 * The items are a copy of the list given. Changes made through d() do not notify the list
	 * view.
	 */
	protected final ArrayList<T> items = new ArrayList<T>();

	protected ItemAdapter(Context context, List<T> items) {
		this.context = context;
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// An out-of-range position returns null instead of throwing.
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	/** Adds an item at the end. */
	public void a(T item) {
		items.add(item);
		notifyDataSetChanged();
	}

	/** Removes the item at position and returns it. */
	public T b(int position) {
		// An out-of-range position throws before anything is notified.
		T item = items.remove(position);
		notifyDataSetChanged();
		return item;
	}

	/** The items, in order (the adapter's own list). */
	public ArrayList<T> d() {
		return items;
	}

	/** Appends items. */
	public void e(List<T> more) {
		if (more != null) {
			items.addAll(more);
		}
		notifyDataSetChanged();
	}

	/** Replaces all items. */
	public void f(List<T> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}
}
