package com.lordenor.jyapp.list.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.model.TextJoke;

/**
 * One row of a joke's detail list: the joke it shows and the layout it is drawn with. The callers
 * also number the kind of row (viewType); the row is shown on its own, so the number is not kept.
 */
public abstract class JokeItem {

	protected final TextJoke joke;
	private final int layoutRes;

	protected JokeItem(TextJoke joke, int layoutRes, int viewType) {
		this.joke = joke;
		this.layoutRes = layoutRes;
	}

	/** The row view: convertView reused when given (it must be of this item's type), filled in. */
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		// Reuse skips inflation. The parent is given only for its layout params; with attachToRoot
		// false the view is not added, and adding it is left to the caller.
		View view = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
		bind(view);
		return view;
	}

	protected abstract void bind(View view);
}
