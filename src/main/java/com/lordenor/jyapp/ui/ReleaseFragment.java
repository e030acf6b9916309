/*
 * Shows a horizontally paged list and keeps a navigation bar of titles in step with the pager. The
 * titles come from a string-array resource whose id is passed in the "navigation" argument.
 * onCreateView binds the @ID fields through ViewHelper.init, then initData wires the bar, the
 * adapter and the listeners. Tapping a title moves the pager, and scrolling the pager moves the
 * bar's indicator. Each selected page, and page 0 once in onActivityCreated, sends a refresh
 * Bundle to the adapter.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.jyapp.listener.OnItemCheckListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.widget.NavigationBar;

@Navigation
@Theme(layout = R.layout.fragment_release_list)
public class ReleaseFragment extends Fragment implements
		OnItemCheckListener, OnPageChangeListener, OperatListener {

	/** 页面适配器 */
	private SimpleFragmentPagerAdapter pagerAdapter = null;
	/** 导航栏 */
	@ID(id = R.id.navigationbar)
	private NavigationBar navigationBar = null;
	/** 当前列表位置 */
	private int lastPosition;
	/** 页面滑动容器 */
	@ID(id = R.id.view_pager)
	private ViewPager pager = null;

	/**
	 * Must run after ViewHelper.init, because it dereferences navigationBar and pager. Without
	 * arguments it returns early, so the pager gets no adapter and no page-change listener.
	 */
	private void initData(View view) {

		if (getArguments() == null) {
			return;
		}

		getArguments().getInt("title");
		getArguments().getInt("type");
		// The string-array resource id comes from the arguments; a missing "navigation" key leaves
		// it 0, and then no titles are read.
		int array = getArguments().getInt("navigation");
		// For example, an array resource with three entries gives pagerSize 3: three titles and
		// three pages.
		String[] temp = array != 0 ? getResources().getStringArray(array) : new String[0];
		int pagerSize = temp.length;
		if (array != 0) {
			navigationBar.setNavigationBar(temp);

		}

		// 页面未创建，数组中均为 null
		Fragment[] fragments = new Fragment[pagerSize];
		for (int i = 0; i < pagerSize; i++) {
		}

		// 寻址 ，（点击监听事件）
		navigationBar.setCheckListener(this);

		// 预留接口（滑动容器适配器）
		pagerAdapter = new SimpleFragmentPagerAdapter(
				getChildFragmentManager(), fragments);
		// The listener is registered before the adapter is set, so page changes from the start
		// reach onPageSelected.
		pager.setOnPageChangeListener(this);
		pager.setAdapter(pagerAdapter);
		// The limit equals the page count, so with three pages every page stays alive while
		// swiping.
		pager.setOffscreenPageLimit(pagerSize);
		ViewHelper.initTheme(this, view, null);

	}

	public static Fragment instance() {
		return new ReleaseFragment();
	}

	/**
	 * @Description: 更新列表数据
	 * @param position
	 */
	private void nofityListData(int position) {

		// The Bundle carries the "type" argument as "item" and the page index as "itemPosition",
		// sent with code 1. getArguments must be non-null here: onActivityCreated checks it, and
		// onPageSelected only fires once initData has set an adapter, which requires arguments.
		Bundle bundle = new Bundle();
		bundle.putInt("item", getArguments().getInt("type"));
		bundle.putInt("itemPosition", position);
		pagerAdapter.notifyData(1, bundle);
	}

	@Override
	public void check(int position) {
		// Setting the item makes the pager call onPageSelected, so title taps and swipes share one
		// refresh path.
		pager.setCurrentItem(position);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getArguments() == null) {
			return;
		}
		nofityListData(0);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_release_list, container, false);
		ViewHelper.init(this, view);
		initData(view);
		return view;
	}

	@Override
	public void onOperate(int what, Bundle data) {
		// Operation code 7 closes the host activity, and other codes are ignored.
		if (7 == what) {
			getActivity().finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (android.R.id.home == item.getItemId()) {

			getActivity().finish();
		}
		// Returns true for every item, so any menu selection counts as handled, not only home.
		return true;

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float percent, int offset) {
		// 映射滚动条 起始位置
		navigationBar.scrollToPosition(position, percent);
	}

	@Override
	public void onPageSelected(int position) {
		// 记录当前位置
		lastPosition = position;
		// 更新数据列表
		nofityListData(lastPosition);
	}

	@Override
	public void repeatCheck(View view, int position) {

	}

}
