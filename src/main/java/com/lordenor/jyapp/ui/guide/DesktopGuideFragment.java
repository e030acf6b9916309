package com.lordenor.jyapp.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;

/**
 * The desktop's guide (DesktopFragment.getGuide): a sheet over the category tabs that tells how to
 * change the category and refresh a list. A tap anywhere takes it away again.
 */
public class DesktopGuideFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_desktop_guide, container, false);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// A second tap after removal finds the fragment detached, with no manager to use.
		// commitAllowingStateLoss lets the removal through even after the activity saved its
		// state.
		if (isAdded()) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
