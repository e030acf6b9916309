/*
 * Lets the user pick one of four color themes, marking the active one with the selected state and
 * the in-use text. styleIds keeps the four option ids in the same order as
 * PreferenceManager.THEME_LIST, so a stored position or a clicked view maps to a theme by index. A
 * click on a different option moves the marking, applies the theme, refreshes the view and sets
 * result code 5 on the host activity.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

@Navigation(title = R.string.title_style)
@Theme(layout = R.layout.fragment_setting_style)
@ViewClick(ids = { R.id.daysslim, R.id.morningshine, R.id.moonlightcold,
		R.id.greencolor })
public class StyleFragment extends Fragment implements View.OnClickListener,
		OperatListener {
	private List<Integer> styleIds;
	private TextView lastView;

	// The stored theme position indexes styleIds, so it must be 0 to 3. If no view is found,
	// lastView stays null and later clicks do nothing.
	private void initData(View contentView) {
		styleIds = new ArrayList<Integer>(4);
		styleIds.add(R.id.daysslim);
		styleIds.add(R.id.morningshine);
		styleIds.add(R.id.moonlightcold);
		styleIds.add(R.id.greencolor);
		View view = contentView.findViewById(styleIds.get(PreferenceManager
				.getThemePosition()));
		if (view != null) {
			lastView = (TextView) view;
			lastView.setSelected(true);
			lastView.setText(R.string.theme_used);
		}
	}

	public static Fragment instance() {
		return new StyleFragment();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daysslim:
		case R.id.morningshine:
		case R.id.moonlightcold:
		case R.id.greencolor:
			// A click on the option already in use does nothing.
			if (lastView != null && lastView != v) {
				((TextView) v).setSelected(true);
				((TextView) v).setText(R.string.theme_used);
				lastView.setSelected(false);
				lastView.setText(R.string.theme_use);
				lastView = (TextView) v;
				// The clicked id's index in styleIds is the matching index in THEME_LIST; for
				// example, the third option maps to position 2.
				int position = styleIds.indexOf(v.getId());
				App.changeTheme(PreferenceManager.THEME_LIST.get(position));
				// ViewHelper.init runs again on the same view so it picks up the new theme, and a
				// 0.9 to 1.0 fade eases the change.
				ViewHelper.init(this, getView());
				AnimationUtils.startAlphaAnimation(getView(), 0.9f, 1.0f);
				getActivity().setResult(5);
			}
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_setting_style, container, false);
		ViewHelper.init(this, contentView);
		initData(contentView);
		return contentView;
	}

	@Override
	public void onOperate(int what, Bundle data) {
		if (7 == what) {
			getActivity().finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			getActivity().finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
