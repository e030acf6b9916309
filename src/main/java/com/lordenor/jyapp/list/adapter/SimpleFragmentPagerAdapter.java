package com.lordenor.jyapp.list.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordenor.jyapp.listener.OperatListener;

/**
 * Pager adapter over a fixed array of fragments, with optional page titles. notifyData passes an
 * action on to every page that listens for actions.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

	private final Fragment[] fragments;
	private final String[] titles;

	public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments) {
		this(fm, fragments, null);
	}

	public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
		super(fm);
		// A null array gives an empty pager.
		this.fragments = fragments == null ? new Fragment[0] : fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter asks for this only at positions that have no fragment in the
		// manager yet.
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles != null && position < titles.length ? titles[position] : null;
	}

	/** Calls onOperate(action, args) on each page that is an OperatListener. */
	public void notifyData(int action, Bundle args) {
		// This includes pages never shown, whose views may not exist yet.
		for (Fragment fragment : fragments) {
			if (fragment instanceof OperatListener) {
				((OperatListener) fragment).onOperate(action, args);
			}
		}
	}
}
