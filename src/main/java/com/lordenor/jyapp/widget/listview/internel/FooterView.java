/*
 * A list footer that inflates footer_layout into itself, binds its annotated child views, then
 * switches between a loading layout and an error layout while recording the last State applied.
 * setState maps each State to one of three display methods, which can also be called directly.
 */
package com.lordenor.jyapp.widget.listview.internel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.State;

public class FooterView extends LinearLayout {

	@ID(id = R.id.progressBar)
	private View mProgressBar;

	@ID(id = R.id.hint_view)
	private TextView mHintView;

	@ID(id = R.id.load_layout)
	private View mLoadLayout;

	@ID(id = R.id.error_layout)
	private View mErrorLayout;

	@ID(id = R.id.tryId)
	private TextView tryView;

	public FooterView(Context context) {
		this(context, null);
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.footer_layout, this);
		// binds the @ID annotated fields
		ViewHelper.init(this);
		mState = State.RESET;
	}

	private State mState;

	public State getState() {
		return mState;
	}

	/**
	 * Hides both layouts but still stores the given state, so getState reports it although nothing
	 * shows.
	 */
	public void hide(State state) {
		this.mLoadLayout.setVisibility(View.GONE);
		this.mErrorLayout.setVisibility(View.GONE);
		this.mState = state;
	}

	public void setRepeatListener(OnClickListener listener) {
		// Ignores the listener if no retry view was bound.
		if (tryView != null) {
			tryView.setOnClickListener(listener);
		}
	}

	public void setState(State state) {
		// RESET and REFRESHING share the loading layout; any other unlisted State leaves both
		// layouts and mState unchanged.
		switch (state) {
		case RESET:
		case REFRESHING:
			showLoadLayout(state);
			break;
		case REFERENCE_DISABLED:
			hide(state);
			break;
		case REFERENCE_ERROR:
			showErrorLayout(state);
			break;
		default:
			break;
		}
	}

	public void showErrorLayout(State state) {
		this.mLoadLayout.setVisibility(View.GONE);
		this.mErrorLayout.setVisibility(View.VISIBLE);
		this.mState = state;
	}

	public void showLoadLayout(State state) {
		this.mLoadLayout.setVisibility(View.VISIBLE);
		this.mErrorLayout.setVisibility(View.GONE);
		this.mState = state;
	}
}
