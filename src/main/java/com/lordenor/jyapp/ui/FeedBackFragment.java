/*
 * Feedback screen. The list opens with a fixed introductory line, then appends past feedback
 * fetched from getOpinionList. The send button posts the editor's text, and on success appends it
 * to the list and clears the editor. The title bar's back button routes through onOperate with
 * action 7, which finishes the activity.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.FeedBackAdapter;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.InputMethodUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * 用户反馈
 */
@Navigation(title = R.string.feedback)
@ViewClick(ids = R.id.send)
public class FeedBackFragment extends ProgressFragment implements View.OnClickListener, OperatListener {
	
	public static Fragment instance() {
		return new FeedBackFragment();
	}

	@ID(id = R.id.list)
	private ListView list = null;
	
	@ID(id = R.id.editor)
	EditText editor = null;
	
	@ID(id = R.id.titleBar)
	TitleBar titleBar;
	
	FeedBackAdapter adapter = null;
	
	public void initData() {
		String initialInfo = getString(R.string.initial_info);
		adapter = new FeedBackAdapter(getActivity());
		// The introductory line is added first, so it stays at the top and remains the only entry
		// if the history request fails.
		adapter.addItem(initialInfo);
		list.setAdapter(adapter);
		NetWorkManager.getOpinionList(null, null, new SimpleRequestCallback<String>() {
			@Override
			public void onFailure(b error, String data) {
			};
			
			@Override
			public void onSuccess(h<String> response) {
				adapter.addItem(JsonUtils.getFeedbackData(response.a));
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setBackListener(this);
		initData();
	}
	
	@Override
	public void onClick(View v) {
		// The title bar back button is mapped to action 7, which ends the activity in onOperate.
		if (R.id.titlebar_home == v.getId()) {
			onOperate(7, null);
		} else if (R.id.send == v.getId()) {
			final String feedInfo = editor.getText().toString();
			// The trimmed check rejects input made only of whitespace, but the untrimmed text is
			// what gets sent.
			if (TextUtils.isEmpty(feedInfo) || TextUtils.isEmpty(feedInfo.trim())) {
				ToastUtils.toast(R.string.please_input_feed);
				return;
			}
			// The busy indicator is turned on here and switched off in both callbacks, so a failed
			// request does not leave it spinning.
			titleBar.showIndeterminate(true);
			InputMethodUtils.hideSoftInput(getActivity());
			NetWorkManager.getOpinion(feedInfo, new SimpleRequestCallback<String>() {
				@Override
				public void onFailure(b error, String data) {
					titleBar.showIndeterminate(false);
				}
				
				@Override
				public void onSuccess(h<String> response) {
					titleBar.showIndeterminate(false);
					// Appends the text captured at send time, even if the editor has changed
					// since.
					adapter.addItem(feedInfo);
					editor.setText(null);
				}
			});
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// viewContainer must be set before super.onCreateView, which builds the view from it.
		viewContainer = inflater.inflate(R.layout.f_feedback, container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onOperate(int action, Bundle args) {
		if(7 == action) {
			getActivity().finish();
		}
	}
}
