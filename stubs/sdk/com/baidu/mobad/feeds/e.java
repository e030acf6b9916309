/*
 * Stand-in for the Baidu native feed-ad SDK: the renderer that draws ad rows with a view binder (s):
 * the binder's layout, the ad's title and text in the binder's title and text views (the stand-in's
 * house ads have no pictures).
 */
package com.baidu.mobad.feeds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class e {
	private final s binder;

	public e(s binder) {
		this.binder = binder;
	}

	View view(View convertView, ViewGroup parent, String title, String text) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(binder.layoutId, parent, false);
		((TextView) row.findViewById(binder.titleId)).setText(title);
		((TextView) row.findViewById(binder.textId)).setText(text);
		return row;
	}
}
