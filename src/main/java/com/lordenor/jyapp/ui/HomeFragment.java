/*
 * Hosts the main screen's bottom tabs. initTab loads four child fragments into four containers
 * inside pageContainer, and onClick switches between them by showing the container at the clicked
 * TabSpec's item position and hiding the previous one. lastSpec holds the selected tab and must be
 * set by initTab before any click is handled. onOperate shows or removes a tooltip on the desktop
 * tab, depending on the action type and the network state.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.widget.TabSpec;
import com.lordenor.jyapp.widget.supertool.ToolTip;
import com.lordenor.jyapp.widget.supertool.ToolTipRelativeLayout;
import com.lordenor.jyapp.widget.supertool.ToolTipView;

public class HomeFragment extends Fragment implements View.OnClickListener, OperatListener,
		ToolTipView.OnToolTipViewClickedListener {

	@ID(id = R.id.tooltip_layout)
	private ToolTipRelativeLayout tooltipLayout;

	@ID(childClick = true, id = R.id.tab_spec_layout)
	private LinearLayout tabLayout;

	@ID(id = R.id.page_Container)
	private RelativeLayout pageContainer;

	/**
	 * homeSpec is the first child of the tab layout, and lastSpec is the selected tab, compared by
	 * reference with each clicked view.
	 */
	private TabSpec homeSpec, lastSpec;

	private ToolTipView referenceTip;

	public static Fragment instance(Bundle args) {
		Fragment item = new HomeFragment();
		item.setArguments(args);
		return item;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTab();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onOperate(int type, Bundle data) {
		// Type 4 removes the tip only when the network is down, 19 always removes it, and 18 shows
		// it only when a network is available.
		switch (type) {
			case 4:
				if (!HttpManager.checkNetWork()) {
					closeTip();
				}
				break;

			case 19:
				closeTip();
				break;
			case 18:
				if (HttpManager.checkNetWork()) {
					addReferenceTip();
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_desktop:
				// Tapping the desktop tab while it is already selected sends action 6 to
				// DesktopFragment instead of switching pages.
				if (lastSpec == v) {
					FragmentUtils.notifyAction(getActivity(), DesktopFragment.class, 6, null);
				}
				break;
			case R.id.tab_taobao:
				if (lastSpec == v) {
					// Tapping the taobao tab while it is already selected replaces the
					// rl_home_lottery container with a new TaoBaoTabsFragment.
					FragmentUtils.toFragment(getActivity(), new TaoBaoTabsFragment(), R.id.rl_home_lottery);
				}
				break;
			case R.id.tab_me:
				FragmentUtils.notifyAction(getActivity(), UserMenuFragment.class, 1, null);
				break;
			case R.id.tab_submission:
				// Submission opens over fragment_container and is excluded from the tab switch
				// below, so the previous tab stays selected.
				FragmentUtils.addFragment(getActivity(), new SubmissionMenuFragment(), R.id.fragment_container, true,
						false);
				break;
		}
		// Any tab other than desktop clears MediaPlayerHelper's current item.
		if (R.id.tab_desktop != v.getId()) {
			MediaPlayerHelper.getInstance().clearItem();
		}
		// The container at the new tab's item position is shown and the previous one hidden before
		// the selection moves to the new tab.
		if (v instanceof TabSpec && lastSpec != v && R.id.tab_submission != v.getId()) {
			TabSpec tab = (TabSpec) v;

			pageContainer.getChildAt(tab.getItemPosition()).setVisibility(View.VISIBLE);
			pageContainer.getChildAt(lastSpec.getItemPosition()).setVisibility(View.GONE);

			tab.setSelected(true);
			lastSpec.setSelected(false);
			lastSpec = tab;
		}
	}

	private void initTab() {
		homeSpec = (TabSpec) tabLayout.getChildAt(0);
		lastSpec = homeSpec;

		// The two arrays are paired by index and must have the same length, since the loop runs
		// over id.length.
		int[] id = new int[] { R.id.rl_home_desktop, R.id.rl_home_game, R.id.rl_home_lottery, R.id.rl_home_user };
		Fragment[] fragments =
				{ DesktopFragment.instance(getArguments()), new FindFragment(), new TaoBaoTabsFragment(),
						UserMenuFragment.instance() };
		for (int i = 0; i < id.length; i++) {
			FragmentUtils.toFragment(getActivity(), fragments[i], id[i]);
		}
	}

	private void addReferenceTip() {
		final View layout = this.getView();
		try {
			// A non-null referenceTip keeps a second tip from being added, and any exception while
			// showing the tip is caught and ignored.
			if (layout != null && referenceTip == null) {
				final View view = layout.findViewById(R.id.tab_desktop);
				homeSpec.setShowReference(true);
				referenceTip =
						tooltipLayout.showToolTipForView(new ToolTip().withText(
								getString(R.string.reference_content)).withColor(
								App.getResourcesColor(R.color.login_tip_bg)), view);
				referenceTip.setOnToolTipViewClickedListener(this);
			}
		} catch(Exception e){
			
		}
	}

	/**
	 * Both steps are null-checked, so a call made before any tip exists does nothing.
	 */
	private void closeTip() {
		try{
		if (homeSpec != null) {
			homeSpec.setShowReference(false);
		}
		if (referenceTip != null) {
			referenceTip.remove();
		}
		}catch(Exception e){
			
		}
	}

	@Override
	public void onToolTipViewClicked(ToolTipView toolTipView) {
	}

}
