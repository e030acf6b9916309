/*
 * Subclass of MyPagerFragment that shows one UserSubmmsionListFragment tab per label in
 * my_submission_tab_label, each given the PUBLISH_STATUS entry at the same index. After the base
 * class builds the pager, it listens for page changes and pushes the selected page's status to the
 * adapter through notifyData(1, ...). It also shows or hides the title bar's indeterminate
 * indicator on operate actions 12 and 13.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.jyapp.preference.CatId;

public class MySubmissioinPagerFragment extends MyPagerFragment implements
		OnPageChangeListener {

	@Override
	public SimpleFragmentPagerAdapter getPagerAdapter() {
		String[] tabNames = App.getAppContext().getResources()
				.getStringArray(R.array.my_submission_tab_label);
		Fragment[] fragments = new Fragment[tabNames.length];
		// Index i reads both arrays, so PUBLISH_STATUS needs at least as many entries as there are
		// labels or this throws.
		for (int i = 0; i < tabNames.length; i++) {
			fragments[i] = UserSubmmsionListFragment.instance(tabNames[i],
					CatId.PUBLISH_STATUS[i]);
		}
		return new SimpleFragmentPagerAdapter(getChildFragmentManager(),
				fragments, tabNames);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This must run first, because it creates tabStrip and adapter, which the lines below rely
		// on.
		super.onActivityCreated(savedInstanceState);
		tabStrip.setOnPageChangeListener(this);
		setIndeterminateStatus(false);
		// Replaces the listener the base class set and routes the back press through onOperate, so
		// action 7 finishes the activity.
		titleBar.setBackListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MySubmissioinPagerFragment.this.onOperate(7, null);
			}
		});
		// The first page gets no selection callback when the pager is set up, so page 0's status
		// is pushed by hand.
		onPageSelected(0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// adapter is null if this runs before initPager.
		if (adapter != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("status", CatId.PUBLISH_STATUS[position]);
			adapter.notifyData(1, bundle);
		}
	}

	@Override
	public void onOperate(int action, Bundle bundle) {
		// The base class handles action 7 first; any action other than 7, 12 or 13 has no effect
		// here.
		super.onOperate(action, bundle);
		if (12 == action) {
			setIndeterminateStatus(true);
		} else if (13 == action) {
			setIndeterminateStatus(false);
		}
	}

	private void setIndeterminateStatus(boolean isShow) {
		// Guards against calls made before the view is bound.
		if (titleBar != null) {
			titleBar.showIndeterminate(isShow);
		}
	}
}
