/*
 * Base fragment that puts a tab strip inside the title bar and drives a ViewPager whose adapter
 * comes from a subclass. onCreateView inflates the layout and hands the fragment to
 * ViewHelper.init. onActivityCreated then calls initPager, which uses titleBar and pager directly,
 * so they must be set by that point. Three things finish the host activity: a click on a view with
 * id titlebar_home, the action bar home item, and operate action 7.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.PagerSlidingTabStrip;
import com.lordenor.jyapp.widget.TitleBar;

@Navigation(hiddenIcon = true)
public abstract class MyPagerFragment extends Fragment implements
		OnClickListener, OperatListener {

	/**
	 * Built in code in initPager rather than bound from the layout, so it stays null until
	 * onActivityCreated has run.
	 */
	protected PagerSlidingTabStrip tabStrip;
	@ID(id = R.id.titleBar)
	protected TitleBar titleBar;
	@ID(id = R.id.pager)
	protected ViewPager pager;

	/**
	 * Called once from initPager, and the result is kept in adapter, which is null before
	 * onActivityCreated.
	 */
	public abstract SimpleFragmentPagerAdapter getPagerAdapter();

	protected SimpleFragmentPagerAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPager();
	}

	@Override
	public void onClick(View non_v) {
		switch (non_v.getId()) {
		case R.id.titlebar_home:
			getActivity().finish();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.my_pager_view, container, false);
		// Fills the @ID fields from v; initPager later uses titleBar and pager without null
		// checks, so this must come first.
		ViewHelper.init(this, v, true);
		return v;
	}

	@Override
	public void onOperate(int action, Bundle bundle) {
		switch (action) {
		case 7:
			// The null check covers an operate call that arrives after the fragment is detached.
			if (getActivity() != null) {
				getActivity().finish();
			}
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
		// The result of super is returned even after finishing on home, so this method does not
		// itself mark the event consumed.
		return super.onOptionsItemSelected(item);
	}

	private void initPager() {
		titleBar.setBackListener(this);
		// The application context is used only for the dip conversion, while the strip itself is
		// built with the activity.
		Context context = App.getAppContext();
		tabStrip = new PagerSlidingTabStrip(getActivity());
		tabStrip.setDividerColor(Color.TRANSPARENT);
		tabStrip.setIndicatorColorResource(R.color.common_red);
		tabStrip.setIndicatorHeight(UnitUtils.dip2px(context, 2));
		tabStrip.setUnderlineColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// A wrap-content width centred in the title bar at full title bar height keeps the tabs in
		// the middle of the bar.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(tabStrip, layoutParams);
		// The field is assigned inline, so subclasses can reach the adapter once this method has
		// run.
		pager.setAdapter(adapter = getPagerAdapter());
		// Every page is kept alive: with 3 tabs the limit is 3, so no tab fragment is torn down
		// while swiping.
		pager.setOffscreenPageLimit(adapter.getCount());
		// Binding the strip last lets it read tab titles from an adapter that is already set on
		// the pager.
		tabStrip.setViewPager(pager);
	}

}
