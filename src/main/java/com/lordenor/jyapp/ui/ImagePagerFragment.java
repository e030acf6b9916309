/*
 * Inflates the image pager layout, binds its ViewPager through ViewHelper, and returns the view
 * built by ProgressFragment.onCreateView once viewContainer is set.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;

/**
 * 照片浏览
 *
 */
public class ImagePagerFragment extends ProgressFragment {

	@ID(id = R.id.image_viewpager)
	private ViewPager pager;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewContainer = inflater.inflate(R.layout.fragment_image_pager, container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
