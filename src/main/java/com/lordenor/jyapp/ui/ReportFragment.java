/*
 * Screen for reporting the author of a joke, with a title bar and a report button. onCreateView
 * inflates the layout and binds fields through ViewHelper.init, which must happen before
 * onActivityCreated uses titleBar. A click on the report button sends a request using the joke's
 * uid and the type "user". The response message is then shown as a toast.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * Reports the author of the joke in the arguments ("joke"); the title bar's back pops it.
 */
@ViewClick(ids = {R.id.btn_report})
public class ReportFragment extends Fragment implements View.OnClickListener {

	@ID(id = R.id.title)
	private TitleBar titleBar;

	// The Bundle should hold a Parcelable TextJoke under "joke", which onClick reads when the
	// report button is pressed.
	public static Fragment instance(Bundle args) {
		Fragment fragment = new ReportFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setTitle(R.string.fragment_report);
		// This fragment is the back listener, so the title bar's home view arrives in onClick with
		// the id titlebar_home.
		titleBar.setBackListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_home:
			// Pops this fragment off the support manager's back stack.
			getFragmentManager().popBackStack();
			break;
		case R.id.btn_report:
			TextJoke joke = (TextJoke) JokeUtils.getArgsParcelabel(getArguments(), "joke");
			// If the argument is missing or cannot be read as a TextJoke, nothing is sent and the
			// user gets no feedback.
			if (joke != null) {
				NetWorkManager.getReport(joke.uid, "user", new SimpleRequestCallback<String>() {
					@Override
					public void onSuccess(h<String> response) {
						super.onSuccess(response);
						// The response body is parsed as UserInfoJson. A failed parse or an empty
						// message falls back to the failure string, which is taken from the
						// application context and so does not require this fragment to still be
						// attached.
						UserInfoJson model = JsonUtils.getObject(response.a, UserInfoJson.class);
						ToastUtils.toast(model != null && !TextUtils.isEmpty(model.message) ? model.message
								: App.getAppContext().getString(R.string.milestone_reported_failure_try_again));
					}
				});
			}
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
