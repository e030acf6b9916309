package com.lordenor.jyapp.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lordenor.jyapp.widget.photoview.PhotoView;

/**
 * Pages of zoomable images loaded from URLs. The screen tells it the current page with
 * {@link #a(int)} and can then take that page's picture with {@link #a()}.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private final Activity activity;
	private final String[] urls;
	/**
	 * Live page views and loaded bitmaps, both keyed by position; both entries are dropped when
	 * the pager destroys the page.
	 */
	private final SparseArray<PhotoView> pages = new SparseArray<PhotoView>();
	private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
	private int current;
	private View.OnClickListener clickListener;

	public ImagePagerAdapter(Activity activity, String[] urls, int position) {
		this.activity = activity;
		// A null array makes an empty pager instead of failing in getCount.
		this.urls = urls == null ? new String[0] : urls;
		this.current = position;
	}

	/** Called when a picture is tapped. */
	public void a(View.OnClickListener listener) {
		this.clickListener = listener;
		// Pages already created get the new listener here; later pages take it in instantiateItem.
		for (int i = 0; i < pages.size(); i++) {
			pages.valueAt(i).setOnClickListener(listener);
		}
	}

	/** The page now shown. */
	public void a(int position) {
		this.current = position;
	}

	/** The picture of the current page, or null while it is not loaded. */
	public Bitmap a() {
		Bitmap bitmap = bitmaps.get(current);
		// A recycled bitmap counts as not loaded.
		return bitmap == null || bitmap.isRecycled() ? null : bitmap;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView view = new PhotoView(activity);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setOnClickListener(clickListener);
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pages.put(position, view);
		final int page = position;
		ImageLoaderHelper.disPlayImage(view, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View loaded, Bitmap loadedImage) {
				// Only successful loads are stored; after a failed load, a() returns null for that
				// page.
				if (loadedImage != null) {
					bitmaps.put(page, loadedImage);
				}
			}
		}, null, urls[position]);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// A new view may already be registered under this position. The entries are cleared only
		// when they belong to this very view.
		if (pages.get(position) == object) {
			pages.remove(position);
			bitmaps.remove(position);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
