/*
 * Shows the shared list_fragment layout with the title bar, home display and loading animation
 * turned on, but starts no data load and sets no adapter of its own.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.util.ViewHelper;

public class CarouselRecommendFragment extends ProgressFragment {// 轮播推荐
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleShown(true);
		titleBar.setDisplayHome(true);

		setProgressShown(true);// 显示加载动画

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewContainer = inflater.inflate(R.layout.list_fragment, container,
				false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
