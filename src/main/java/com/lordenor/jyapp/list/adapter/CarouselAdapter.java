/*
 * Supplies image pages to a JazzyViewPager for an endless carousel of joke thumbnails. getCount
 * reports Integer.MAX_VALUE for any non-empty list. instantiateItem maps each page position back
 * to a joke with a modulo, so the pages repeat in a cycle.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.widget.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;

public class CarouselAdapter extends PagerAdapter {

	private ArrayList<TextJoke> jokes;

	private JazzyViewPager pager;

	private Context context;

	/**
	 * Per adapter, so each one wraps over its own jokes.
	 */
	private int length;

	public CarouselAdapter(Context context, JazzyViewPager pager, ArrayList<TextJoke> jokes) {
		this.context = context;
		this.pager = pager;
		this.jokes = new ArrayList<TextJoke>();
		if (jokes != null && !jokes.isEmpty()) {
			this.jokes.addAll(jokes);
		}
		length = this.jokes.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view that instantiateItem returned as the page key.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// An empty list gives zero pages; otherwise the count is effectively unbounded.
		return jokes.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Builds a new ImageView on each call; the page position wraps by joke count, so three
		// jokes and position 7 give joke 7 % 3 = 1.
		ImageView image = new ImageView(context);
		// getCount is 0 for an empty list, so no page is instantiated and length is never 0 here.
		ImageLoaderHelper.disPlayImage(image, NetWorkConfig.getImageThumb(jokes.get(position % length).thumb));
		container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Registers the new page with the pager under its position.
		pager.setObjectForPosition(image, position);
		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
