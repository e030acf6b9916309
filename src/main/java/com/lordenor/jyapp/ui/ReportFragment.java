package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * The click binding lists btn_report, while onClick only handles R.id.btn, the id the title bar's
 * back listener is expected to use.
 */
@ViewClick(ids = {R.id.btn_report})
public class ReportFragment extends Fragment implements View.OnClickListener {

	@ID(id = R.id.title)
	private TitleBar titleBar;

	public static Fragment instance(Bundle args) {
		Fragment fragment = new ReportFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setTitle(R.string.fragment_report);
		titleBar.setBackListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			// Pops this fragment off the back stack through the support manager's short-named
			// method.
			getFragmentManager().popBackStack();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report, container, false);
		ViewHelper.init(this, view);
		return view;
	}

}
