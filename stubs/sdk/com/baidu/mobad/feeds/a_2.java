/*
 * Stand-in for the Baidu native feed-ad SDK: the list adapter that wraps the app's own adapter and
 * places ad rows at the positions its positioning (b_2) names. With no ad network behind it, a request
 * (a(String, m)) is filled at once with plain house ads (a title and a text, no pictures), drawn by the
 * registered renderer (e) with the app's view binder. An ad goes only where one of the app's rows follows
 * it and is no item of the list (not enabled: a click on it goes nowhere). The app's rows pass through
 * at their positions shifted by the ads above them; the app's adapter is asked at its own positions.
 */
package com.baidu.mobad.feeds;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends BaseAdapter {
	private final BaseAdapter wrapped;
	private final b_2 positioning;
	private e renderer;
	private boolean filled;

	public a_2(Activity activity, BaseAdapter wrapped, b_2 positioning) {
		this.wrapped = wrapped;
		this.positioning = positioning;
	}

	/** Registers the renderer that draws the ad rows. */
	public void a(e renderer) {
		this.renderer = renderer;
	}

	/** Asks the ad service for ads: the stand-in fills every position with a house ad at once. */
	public void a(String adPlaceId, m request) {
		filled = true;
		notifyDataSetChanged();
	}

	/** The list positions that hold ads, ascending: the positioning's, while one of the app's rows follows. */
	private List<Integer> ads() {
		List<Integer> ads = new ArrayList<Integer>();
		int rows = wrapped.getCount();
		for (int p = positioning.after(-1); filled && renderer != null && p >= 0 && p - ads.size() < rows; p = positioning.after(p)) {
			ads.add(p);
		}
		return ads;
	}

	/** The app's position of one of its rows: the list position less the ads above it. */
	private static int row(List<Integer> ads, int position) {
		int above = 0;
		while (above < ads.size() && ads.get(above) < position) {
			above++;
		}
		return position - above;
	}

	@Override
	public int getCount() {
		return wrapped.getCount() + ads().size();
	}

	@Override
	public Object getItem(int position) {
		List<Integer> ads = ads();
		int ad = ads.indexOf(position);
		return ad >= 0 ? "Ad " + (ad + 1) : wrapped.getItem(row(ads, position));
	}

	@Override
	public long getItemId(int position) {
		List<Integer> ads = ads();
		return ads.contains(position) ? -1 : wrapped.getItemId(row(ads, position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List<Integer> ads = ads();
		int ad = ads.indexOf(position);
		if (ad >= 0) {
			return renderer.view(convertView, parent, "Ad " + (ad + 1), "House ad " + (ad + 1) + " of the list");
		}
		return wrapped.getView(row(ads, position), convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		List<Integer> ads = ads();
		return ads.contains(position) ? wrapped.getViewTypeCount() : wrapped.getItemViewType(row(ads, position));
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount() + 1;
	}

	// An ad row is no list item of the app's (a click on it goes nowhere).
	@Override
	public boolean isEnabled(int position) {
		List<Integer> ads = ads();
		return !ads.contains(position) && wrapped.isEnabled(row(ads, position));
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled() && ads().isEmpty();
	}

	@Override
	public boolean hasStableIds() {
		return false;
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
