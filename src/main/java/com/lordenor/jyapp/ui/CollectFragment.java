/*
 * Hosts a ViewPager with a single UserJokeListFragment page whose "a" argument is
 * CatId.MY_FAVORITE. onCreateView inflates the layout, calls ViewHelper.init and builds the pager
 * adapter. Because of that order, pagerAdapter already exists when onActivityCreated passes action
 * 1 to it, which happens only if the fragment has arguments. Both action 7 and the home menu item
 * finish the host activity.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.widget.NavigationBar;

@Navigation(title = R.string.joke_collect)
@Theme(layout = R.layout.collect_fragment)
public class CollectFragment extends Fragment implements OperatListener{

	private SimpleFragmentPagerAdapter pagerAdapter = null;
	
	@ID(id = R.id.id_cf_navigation)
	private NavigationBar navigationBar = null;
	
	@ID(id=R.id.id_view_pager)
	private ViewPager pager = null;
	
	
  public CollectFragment() {}
  /**
   * The new fragment has no arguments, so onActivityCreated skips the pager notification.
   */
  public static Fragment instance() {
		return new CollectFragment();
	}
  /*
   * ------------------------------------------------------------------------------------------------------
   * private Method
   * ------------------------------------------------------------------------------------------------------
   */
  private void initData() {
    // One page: the user's favourite jokes.
    Bundle args = new Bundle();
    args.putString("a", CatId.MY_FAVORITE);
    Fragment page = new UserJokeListFragment();
    page.setArguments(args);
    // The pages are given getChildFragmentManager, so they belong to this fragment rather than to
    // the activity.
    pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), new Fragment[] { page });
    pager.setAdapter(pagerAdapter);
  }

  /**
   * Passes the "type" argument as "item" plus the page position to the pager adapter under action
   * 1. It needs the arguments; pagerAdapter is built in initData.
   */
  private void nofityListData(int itemPosition) {
    Bundle data = new Bundle();
    // A missing "type" key reads as 0.
    data.putInt("item", getArguments().getInt("type"));
    data.putInt("itemPosition", itemPosition);
    pagerAdapter.notifyData(1, data);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without arguments no notification is sent, because nofityListData reads getArguments()
    // without a null check.
    if (getArguments() != null) {
      nofityListData(0);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.collect_fragment, container, false);
    ViewHelper.init(this, view);
    initData();
    return view;
  }

  @Override
  public void onOperate(int action, Bundle data) {
    if (7 == action) {
      getActivity().finish();
    }
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (android.R.id.home == item.getItemId()) {
      getActivity().finish();
    }
    // Every menu item is reported as handled, not only home.
    return true;
  }
}
