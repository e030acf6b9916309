package com.lordenor.jyapp.ui.home;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ActivityStack;
import com.lordenor.jyapp.event.AppUpdateEvent;
import com.lordenor.jyapp.event.MenuStatusChangeEvent;
import com.lordenor.jyapp.event.SelectPageEvent;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.ui.MyActivity;
import com.lordenor.jyapp.ui.dialog.ExitDialog;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.squareup.otto.Subscribe;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/**
 * The newer screens' main screen, reached after login: the news page and the user page, with a
 * tab bar below. Pages are chosen by tab or by SelectPageEvent; the tab bar hides while the news
 * page's channel editor is open. Back shows ExitDialog with a native ad, or leaves at once when
 * no ad has loaded.
 */
public class MainActivity extends MyActivity implements ViewPager.OnPageChangeListener {

	private static final String AD_APP_ID = "YOUR_GDT_APP_ID";
	private static final String AD_POS_ID = "YOUR_GDT_EXIT_POS_ID";

	private ViewPager pager;
	private View tabBar;
	private TextView[] tabs;
	private NativeADDataRef exitAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		setContentView(R.layout.activity_home);
		pager = (ViewPager) findViewById(R.id.vp_home);
		tabBar = findViewById(R.id.ll_home_tabs);
		tabs = new TextView[] { (TextView) findViewById(R.id.tv_tab_news), (TextView) findViewById(R.id.tv_tab_user) };
		// Page i belongs to tab i: the tab listeners and onPageSelected both pair them by index,
		// so keep this order and the tabs array in step.
		final Fragment[] pages = { new NewsFragment(), new UserCenterFragment() };
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		pager.setOnPageChangeListener(this);
		for (int i = 0; i < tabs.length; i++) {
			final int page = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
		}
		// The listener is not told about the first page, so tab 0 is marked by hand.
		onPageSelected(0);

		UmengUpdateAgent.setUpdateListener((status, info) -> {
			// A status of 0 counts as "update available"; the flag is kept in preference 18 and
			// listeners are told by AppUpdateEvent.
			boolean update = 0 == status;
			Preference.setBoolean(18, update);
			if (update) {
				BusProvider.post(new AppUpdateEvent());
			}
		});
		UmengUpdateAgent.update(this);

		new NativeAD(this, AD_APP_ID, AD_POS_ID, new NativeAD.NativeAdListener() {
			@Override
			public void onADLoaded(List<NativeADDataRef> ads) {
				// loadAD(1) asks for one ad; only the first is kept for ExitDialog.
				exitAd = ads.get(0);
			}
		}).loadAD(1);
	}

	/**
	 * SelectPageEvent numbers the pages from 1: the news page is 1. The user page's "Tasks" asks
	 * for page 2, which has no page here, so the user page (the last) stays.
	 */
	@Subscribe
	public void onSelectPageEvent(SelectPageEvent event) {
		pager.setCurrentItem(event.page - 1);
	}

	@Subscribe
	public void onMenuStatusChange(MenuStatusChangeEvent event) {
		// The tab bar hides while the channel editor is open and comes back when it closes.
		tabBar.setVisibility(event.open ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Without a loaded ad, back finishes every activity in ActivityStack at once.
		if (exitAd != null) {
			new ExitDialog(this, exitAd, getString(R.string.exit_ad_open)).show();
		} else {
			ActivityStack.getInstance().finishAll();
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
