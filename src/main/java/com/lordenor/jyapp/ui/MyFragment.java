package com.lordenor.jyapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lordenor.jyapp.provider.BusProvider;

/**
 * Base of the newer screens' fragments: on the event bus while its view exists, since its handlers
 * touch the views.
 */
public class MyFragment extends Fragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered only once the view exists and unregistered before it goes, so no handler runs
		// against views that are not there.
		BusProvider.regist(this);
	}

	@Override
	public void onDestroyView() {
		BusProvider.unregist(this);
		super.onDestroyView();
	}

	/** The activity it is attached to (support-v4 21 has no Fragment.getContext()). */
	public Context getContext() {
		return getActivity();
	}
}
