package com.lordenor.jyapp.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.model.ChannelItem;
import com.lordenor.jyapp.ui.home.NewsListFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pager adapter over a list of fragment instances that may be moved, inserted and cut while the
 * pager shows them. Pages that leave the screen are detached (their view is dropped, the
 * fragment kept); fragments taken out of the list are removed.
 */
public class SimpleFragmentStatePagerAdapter extends PagerAdapter {

	private final FragmentManager fragmentManager;
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private final String[] titles;
	private FragmentTransaction transaction;
	/**
	 * The page on screen; only this page has its menu and user-visible hint on.
	 */
	private Fragment primaryItem;

	public SimpleFragmentStatePagerAdapter(FragmentManager fm, Fragment[] fragments) {
		this(fm, fragments, null);
	}

	public SimpleFragmentStatePagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
		this.fragmentManager = fm;
		if (fragments != null) {
			this.fragments.addAll(Arrays.asList(fragments));
		}
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/** The fragment of a page (the instance held, not a new one). */
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles != null && position < titles.length ? titles[position] : null;
	}

	/** Moves the page at from to position to. */
	public void a(int from, int to) {
		// As in ChannelTabAdapter.moveTab, to counts in the list after removal. Call
		// notifyDataSetChanged afterwards so the pager asks getItemPosition again.
		fragments.add(to, fragments.remove(from));
	}

	/** Inserts the page of a news channel at index. */
	public void a(int index, ChannelItem item) {
		// The channel id is passed on as a string.
		fragments.add(index, NewsListFragment.newInstance(String.valueOf(item.id), item.name));
	}

	/** Drops the pages from fromIndex on. */
	public void a(int fromIndex) {
		fragments.subList(fromIndex, fragments.size()).clear();
	}

	@Override
	public int getItemPosition(Object object) {
		int index = fragments.indexOf(object);
		// A fragment cut from the list reports POSITION_NONE, so the pager destroys it and
		// destroyItem removes it.
		return index < 0 ? POSITION_NONE : index;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// A fragment detached earlier is still known to the manager and only needs its view back;
		// adding it a second time would throw.
		if (fragment.isAdded() || fragmentManager.findFragmentByTag(tagOf(fragment)) != null) {
			transaction.attach(fragment);
		} else {
			transaction.add(container.getId(), fragment, tagOf(fragment));
		}
		// A new page starts hidden until setPrimaryItem picks it.
		if (fragment != primaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// While still listed, detach keeps the instance and its state. Once cut from the list, the
		// fragment is removed for good.
		if (fragments.contains(fragment)) {
			transaction.detach(fragment);
		} else {
			transaction.remove(fragment);
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != primaryItem) {
			if (primaryItem != null) {
				primaryItem.setMenuVisibility(false);
				primaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			primaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// Allowing state loss keeps a page change after onSaveInstanceState from throwing.
			// Running the pending work at once creates the views before isViewFromObject compares
			// them.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	private static String tagOf(Fragment fragment) {
		// The tag is tied to the instance, not the position, so a moved page keeps its tag.
		return "page:" + System.identityHashCode(fragment);
	}
}
