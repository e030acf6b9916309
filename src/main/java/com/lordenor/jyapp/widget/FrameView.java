package com.lordenor.jyapp.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one state at a time over its content (the children it is given in the layout): the
 * content, progress, empty, error, or "repeat" (a failure the user can retry by tapping). The
 * boolean of each setter says whether the state fades in. The delayShow setters keep the progress
 * up for a short minimum time before switching, so that it does not merely flicker.
 */
public class FrameView extends FrameLayout {

	private static final long MIN_PROGRESS_MILLIS = 600;

	private final List<View> content = new ArrayList<>();
	private View progressView, emptyView, errorView, repeatView;
	private TextView emptyInfo, errorInfo, repeatInfo;
	private View shown;
	private long progressStart;
	private Runnable pending;
	private Runnable repeatRunnable;

	public FrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children are collected before the state layout is inflated, so the state views that
		// inflate() adds are never treated as content.
		for (int i = 0; i < getChildCount(); i++) {
			content.add(getChildAt(i));
		}
		LayoutInflater.from(getContext()).inflate(R.layout.frame_view_states, this, true);
		progressView = findViewById(R.id.progress_container);
		emptyView = findViewById(R.id.empty_container);
		errorView = findViewById(R.id.error_container);
		repeatView = findViewById(R.id.repeat_container);
		emptyInfo = (TextView) findViewById(R.id.tv_empty_info);
		errorInfo = (TextView) findViewById(R.id.tv_error_try);
		repeatInfo = (TextView) findViewById(R.id.tv_repeat_info);
		repeatView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (repeatRunnable != null) {
					repeatRunnable.run();
				}
			}
		});
		// Starts on the content, which also leaves shown null, so a later delayShow switches at
		// once.
		show(null, false, false);
	}

	/** Shows target (null = the content). */
	private void show(View target, boolean animate, boolean scale) {
		// A direct switch drops any delayed one, so a late delayShow callback cannot replace a
		// state set afterwards.
		if (pending != null) {
			removeCallbacks(pending);
			pending = null;
		}
		for (View v : content) {
			v.setVisibility(target == null ? VISIBLE : GONE);
		}
		for (View v : new View[] { progressView, emptyView, errorView, repeatView }) {
			v.setVisibility(v == target ? VISIBLE : GONE);
		}
		// The timer starts only when the progress newly appears; calling setProgressShown again
		// while it shows does not extend the minimum time.
		if (target == progressView && shown != progressView) {
			progressStart = SystemClock.uptimeMillis();
		}
		shown = target;
		if (animate) {
			Animation anim = scale ? new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f) : new AlphaAnimation(0, 1);
			anim.setDuration(250);
			// All content children share one Animation object, so they fade or scale together.
			if (target == null) {
				for (View v : content) {
					v.startAnimation(anim);
				}
			} else {
				target.startAnimation(anim);
			}
		}
	}

	private void delayShow(final View target, final boolean animate) {
		// Example: progress shown 200 ms ago leaves 400 ms to wait; any other state shown gives 0,
		// and the switch happens now.
		long left = shown == progressView ? MIN_PROGRESS_MILLIS - (SystemClock.uptimeMillis() - progressStart) : 0;
		if (left <= 0) {
			show(target, animate, false);
			return;
		}
		// Only the latest delayed target survives; an earlier one still waiting is dropped.
		if (pending != null) {
			removeCallbacks(pending);
		}
		pending = new Runnable() {
			@Override
			public void run() {
				// Cleared before show() so show() does not try to remove the callback that is
				// running.
				pending = null;
				show(target, animate, false);
			}
		};
		postDelayed(pending, left);
	}

	public void setProgressShown(boolean animate) {
		show(progressView, animate, false);
	}

	public void setScaleProgressShown(boolean animate) {
		show(progressView, animate, true);
	}

	public void setContainerShown(boolean animate) {
		show(null, animate, false);
	}

	public void setEmptyShown(boolean animate) {
		show(emptyView, animate, false);
	}

	/** Same as {@link #setEmptyShown(boolean)}. */
	public void a(boolean animate) {
		setEmptyShown(animate);
	}

	public void setErrorShown(boolean animate) {
		show(errorView, animate, false);
	}

	public void setRepeatShown(boolean animate) {
		show(repeatView, animate, false);
	}

	public void delayShowContainer(boolean animate) {
		delayShow(null, animate);
	}

	/** Same as {@link #delayShowContainer(boolean)}. */
	public void c(boolean animate) {
		delayShowContainer(animate);
	}

	public void delayShowEmpty(boolean animate) {
		delayShow(emptyView, animate);
	}

	public void delayShowError(boolean animate) {
		delayShow(errorView, animate);
	}

	public void delayShowRepeat(boolean animate) {
		delayShow(repeatView, animate);
	}

	public void setEmptyInfo(int textRes) {
		emptyInfo.setText(textRes);
	}

	public void setEmptyInfo(String text) {
		emptyInfo.setText(text);
	}

	public void setErrorInfo(int textRes) {
		errorInfo.setText(textRes);
	}

	public void setRepeatInfo(int textRes) {
		repeatInfo.setText(textRes);
	}

	public void setEmptyListener(OnClickListener listener) {
		emptyView.setOnClickListener(listener);
	}

	public void setErrorListener(OnClickListener listener) {
		errorView.setOnClickListener(listener);
	}

	/** What a tap on the repeat state does. */
	public void setRepeatAction(Runnable action) {
		repeatRunnable = action;
	}

	/** Shows the repeat state; a tap shows the progress and runs retry. */
	public void setRepeatRunnable(final Runnable retry) {
		// The progress is shown before retry runs, so a retry that switches state synchronously
		// still has the last word.
		setRepeatAction(new Runnable() {
			@Override
			public void run() {
				setProgressShown(true);
				if (retry != null) {
					retry.run();
				}
			}
		});
		setRepeatShown(true);
	}
}
