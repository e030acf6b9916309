/*
 * Builds and drives the footer row shown under a list while more pages load. The constructor
 * inflates the layout and finds its text and progress views. setState switches the text, the
 * spinner and the footer's visibility for Idle, Loading or TheEnd, and the delayed overload posts
 * the same switch onto the footer view. A message set through setLoadInfo replaces the default
 * loading text in Idle and Loading.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordenor.jyapp.R;

/**
 * 描述：上拉加载更多底栏
 */
public class LoadingFooter {
	public static enum State {
		Idle, TheEnd, Loading
	}
	protected State state = State.Idle;
	protected View loadingFooter;
	private TextView loadingText;
	private ProgressBar progress;
	/* 加载信息 */
	private int loadRes = -1;

	public LoadingFooter(Context context) {
		loadingFooter = LayoutInflater.from(context).inflate(R.layout.footer_load, null);
		// An empty listener still makes the footer clickable, so taps on it are consumed by the
		// footer itself.
		loadingFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		loadingText = ((TextView) loadingFooter.findViewById(R.id.loading_text));
		progress = ((ProgressBar) loadingFooter.findViewById(R.id.loading_progress));
		// State already starts as Idle, so this call changes nothing and the layout's own text
		// shows until the first real change.
		setState(State.Idle);
	}

	public State getState() {
		return state;
	}

	/**
	 * 获取ListView底栏视图
	 */
	public View getView() {
		return loadingFooter;
	}

	/**
	 * 设置加载信息
	 */
	public void setLoadInfo(int Res) {
		loadRes = Res;
	}

	/**
	 * 设置底栏状态
	 */
	public void setState(State status) {
		// A call with the current state returns at once and leaves the views untouched.
		if (state != status) {
			state = status;
			loadingFooter.setVisibility(View.VISIBLE);
			switch (state) {
			case Loading:
				loadingText.setText(loadRes != -1 ? loadRes : R.string.list_loading);
				loadingText.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
				break;
			case TheEnd:
				loadingText.setText(R.string.list_nomore);
				loadingText.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				// TheEnd ends with the whole footer GONE, and any later state change makes it
				// visible again.
				loadingFooter.setVisibility(View.GONE);
				break;
			case Idle:
				loadingText.setText(-1 != loadRes ? loadRes : R.string.list_loading);
				loadingText.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
				break;
			default:
				loadingFooter.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * 延时设置底栏状态
	 */
	public void setState(final State status, long delay) {
		loadingFooter.postDelayed(new Runnable() {
			@Override
			public void run() {
				setState(status);
			}
		}, delay);
	}

	/**
	 * 设置提示文字颜色
	 */
	public void setTextColor(int Res) {
		if (loadingText != null)
			loadingText.setTextColor(Res);
	}
}
