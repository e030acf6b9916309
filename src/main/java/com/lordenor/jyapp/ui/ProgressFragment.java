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

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the joke screens' list and detail fragments. A subclass inflates its view into
 * viewContainer and then calls super.onCreateView, which puts it under a (hidden) title bar inside a
 * FrameView that shows one state at a time: the view, progress, empty, error or repeat. A tap on
 * the repeat state runs repeatRunnable, which subclasses set. What is asked for before the views
 * exist is done once they are made.
 */
public abstract class ProgressFragment extends Fragment {

	protected View viewContainer;
	protected TitleBar titleBar;
	protected Runnable repeatRunnable;
	private FrameView frameView;
	/** What was asked for before the views existed (pages are told to load before they are shown). */
	private final List<Runnable> pending = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_progress, container, false);
		titleBar = (TitleBar) root.findViewById(R.id.nb_title_bar);
		frameView = (FrameView) root.findViewById(R.id.fv_progress);
		// viewContainer survives a recreated view, so it is detached from its old parent first; a
		// view can have only one parent.
		if (viewContainer != null) {
			if (viewContainer.getParent() != null) {
				((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
			}
			((FrameLayout) root.findViewById(R.id.content_container)).addView(viewContainer);
		}
		// repeatRunnable is read at tap time, so setting it later still takes effect.
		frameView.setRepeatAction(new Runnable() {
			@Override
			public void run() {
				if (repeatRunnable != null) {
					repeatRunnable.run();
				}
			}
		});
		// Queued requests run in the order made, once the views exist and before root is returned.
		for (Runnable op : pending) {
			op.run();
		}
		pending.clear();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With frameView null, later calls queue until the next onCreateView instead of touching
		// the old views. apply checks only frameView, so title bar calls also queue.
		frameView = null;
	}

	public void setTitleShown(boolean shown) {
		// shown is captured, so a queued request replays the value given at call time.
		apply(() -> titleBar.setVisibility(shown ? View.VISIBLE : View.GONE));
	}

	/** Runs op on the views, or once they are made when the fragment has none yet. */
	private void apply(Runnable op) {
		if (frameView != null) {
			op.run();
		} else {
			// The queue has no limit; every request made while there is no view is kept and
			// replayed.
			pending.add(op);
		}
	}

	public void setProgressShown(boolean animate) {
		apply(() -> frameView.setProgressShown(animate));
	}

	public void setScaleProgressShown(boolean animate) {
		apply(() -> frameView.setScaleProgressShown(animate));
	}

	public void setContainerShown(boolean animate) {
		apply(() -> frameView.setContainerShown(animate));
	}

	public void setEmptyShown(boolean animate) {
		apply(() -> frameView.setEmptyShown(animate));
	}

	public void setErrorShown(boolean animate) {
		apply(() -> frameView.setErrorShown(animate));
	}

	public void setRepeatShown(boolean animate) {
		apply(() -> frameView.setRepeatShown(animate));
	}

	public void delayShowContainer(boolean animate) {
		apply(() -> frameView.delayShowContainer(animate));
	}

	public void delayShowEmpty(boolean animate) {
		apply(() -> frameView.delayShowEmpty(animate));
	}

	public void delayShowError(boolean animate) {
		apply(() -> frameView.delayShowError(animate));
	}

	public void delayShowRepeat(boolean animate) {
		apply(() -> frameView.delayShowRepeat(animate));
	}

	public void setEmptyInfo(int textRes) {
		apply(() -> frameView.setEmptyInfo(textRes));
	}

	public void setEmptyInfo(String text) {
		apply(() -> frameView.setEmptyInfo(text));
	}

	public void setErrorInfo(int textRes) {
		apply(() -> frameView.setErrorInfo(textRes));
	}

	public void setRepeatInfo(int textRes) {
		apply(() -> frameView.setRepeatInfo(textRes));
	}

	public void setEmptyListener(View.OnClickListener listener) {
		apply(() -> frameView.setEmptyListener(listener));
	}

	public void setErrorListener(View.OnClickListener listener) {
		apply(() -> frameView.setErrorListener(listener));
	}

	/** Shows the repeat state; a tap shows the progress and runs retry. */
	public void setRepeatRunnable(final Runnable retry) {
		// retry is wrapped so the progress state shows before it runs; a null retry only shows
		// progress.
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
				// A tap opens the system settings; nothing reloads by itself on return.
				PackageUtil.startSetting(getActivity());
			}
		};
		setRepeatShown(true);
	}
}
