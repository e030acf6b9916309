/*
 * Stand-in for the Baidu native feed-ad SDK: the list adapter that wraps the app's own adapter and
 * would place ad rows at the positions its positioning names. The stand-in's ad service answers every
 * request with no fill, so no ad row is ever inserted: the list shows exactly the wrapped adapter's
 * rows, and every position (item clicks, selection, first visible row) is the wrapped adapter's own.
 */
package com.baidu.mobad.feeds;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class a_2 extends BaseAdapter {
	private final BaseAdapter wrapped;

	public a_2(Activity activity, BaseAdapter wrapped, b_2 positioning) {
		this.wrapped = wrapped;
	}

	/** Registers the renderer that would draw ad rows; with no fill there are none to draw. */
	public void a(e renderer) {
	}

	/** Asks the ad service for ads; it has none to give (no fill), so the rows stay as they are. */
	public void a(String adPlaceId, m request) {
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrapped.getView(position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}

	// Observers live on the wrapped adapter, so its own notifyDataSetChanged reaches the list.
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public void notifyDataSetChanged() {
		wrapped.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		wrapped.notifyDataSetInvalidated();
	}
}
