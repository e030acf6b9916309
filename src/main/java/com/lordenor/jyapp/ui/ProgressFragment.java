package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * Base of the joke screens' list and detail fragments. A subclass inflates its view into
 * viewContainer and then calls super.onCreateView, which puts it under a (hidden) title bar inside a
 * FrameView that shows one state at a time: the view, progress, empty, error or repeat. A tap on
 * the repeat state runs repeatRunnable, which subclasses set.
 */
public abstract class ProgressFragment extends Fragment {

	protected View viewContainer;
	protected TitleBar titleBar;
	protected Runnable repeatRunnable;
	private FrameView frameView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_progress, container, false);
		titleBar = (TitleBar) root.findViewById(R.id.nb_title_bar);
		frameView = (FrameView) root.findViewById(R.id.fv_progress);
		if (viewContainer != null) {
			if (viewContainer.getParent() != null) {
				((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
			}
			((FrameLayout) root.findViewById(R.id.content_container)).addView(viewContainer);
		}
		frameView.setRepeatAction(new Runnable() {
			@Override
			public void run() {
				if (repeatRunnable != null) {
					repeatRunnable.run();
				}
			}
		});
		return root;
	}

	public void setTitleShown(boolean shown) {
		titleBar.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public void setProgressShown(boolean animate) {
		frameView.setProgressShown(animate);
	}

	public void setScaleProgressShown(boolean animate) {
		frameView.setScaleProgressShown(animate);
	}

	public void setContainerShown(boolean animate) {
		frameView.setContainerShown(animate);
	}

	public void setEmptyShown(boolean animate) {
		frameView.setEmptyShown(animate);
	}

	public void setErrorShown(boolean animate) {
		frameView.setErrorShown(animate);
	}

	public void setRepeatShown(boolean animate) {
		frameView.setRepeatShown(animate);
	}

	public void delayShowContainer(boolean animate) {
		frameView.delayShowContainer(animate);
	}

	public void delayShowEmpty(boolean animate) {
		frameView.delayShowEmpty(animate);
	}

	public void delayShowError(boolean animate) {
		frameView.delayShowError(animate);
	}

	public void delayShowRepeat(boolean animate) {
		frameView.delayShowRepeat(animate);
	}

	public void setEmptyInfo(int textRes) {
		frameView.setEmptyInfo(textRes);
	}

	public void setEmptyInfo(String text) {
		frameView.setEmptyInfo(text);
	}

	public void setErrorInfo(int textRes) {
		frameView.setErrorInfo(textRes);
	}

	public void setRepeatInfo(int textRes) {
		frameView.setRepeatInfo(textRes);
	}

	public void setEmptyListener(View.OnClickListener listener) {
		frameView.setEmptyListener(listener);
	}

	public void setErrorListener(View.OnClickListener listener) {
		frameView.setErrorListener(listener);
	}

	/** Shows the repeat state; a tap shows the progress and runs retry. */
	public void setRepeatRunnable(final Runnable retry) {
		repeatRunnable = new Runnable() {
			@Override
			public void run() {
				setProgressShown(true);
				if (retry != null) {
					retry.run();
				}
			}
		};
		setRepeatShown(true);
	}

	/** Shows the repeat state for a missing network; a tap opens the network settings. */
	public void setRepeatSetting() {
		setRepeatInfo(R.string.frame_no_network);
		repeatRunnable = new Runnable() {
			@Override
			public void run() {
				PackageUtil.startSetting(getActivity());
			}
		};
		setRepeatShown(true);
	}
}
