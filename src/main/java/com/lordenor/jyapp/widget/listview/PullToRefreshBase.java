package com.lordenor.jyapp.widget.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordenor.jyapp.R;

/**
 * A vertical layout that holds a refreshable view below a header. Dragging down while the
 * refreshable view sits at its top reveals the header; releasing past the header's height starts
 * a refresh and calls {@link OnRefreshListener#onPullDownToRefresh}. Loading from the end is left
 * to subclasses ({@link #callPullUp()}).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

	/** Which ends of the view can start a refresh. */
	public enum Mode {
		/**
		 * setMode(RefreshMode) maps by name with valueOf, so each RefreshMode name has to exist
		 * here or it throws IllegalArgumentException.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * Refresh state. The header uses RESET to REFRESHING; the footer also uses REFERENCE_DISABLED
	 * (nothing more to load) and REFERENCE_ERROR (the last load failed).
	 */
	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, REFERENCE_DISABLED, REFERENCE_ERROR
	}

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * The finger travels 2px per pixel of header, so a 60dp header needs a 120dp drag to reach
	 * RELEASE_TO_REFRESH.
	 */
	private static final float FRICTION = 2.0f;
	private static final int HEADER_HEIGHT_DP = 60;
	private static final long SCROLL_DURATION = 200;

	private final T mRefreshableView;
	private final LinearLayout mHeader;
	private final ProgressBar mHeaderProgress;
	private final TextView mHeaderText;
	private final int mHeaderHeight;
	private final int mTouchSlop;

	private Mode mMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;
	private OnRefreshListener<T> mListener;

	private float mInitialY, mInitialX, mLastY;
	private boolean mIsBeingDragged;
	private ValueAnimator mScrollAnimator;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
				getResources().getDisplayMetrics());

		mHeader = new LinearLayout(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		mHeader.addView(mHeaderProgress);
		mHeaderText = new TextView(context);
		mHeaderText.setTextColor(Color.DKGRAY);
		mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// A sixth of the header height: 10dp from the progress bar.
		mHeaderText.setPadding(mHeaderHeight / 6, 0, 0, 0);
		mHeader.addView(mHeaderText);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

		mRefreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1: the refreshable view fills whatever the header leaves.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		// The header sits above the visible area until the layout is scrolled down.
		setPadding(0, -mHeaderHeight, 0, 0);
		updateHeader();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very top, so a drag down may reveal the header. */
	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public void setMode(Mode mode) {
		mMode = mode;
		// Without a header, scroll back to rest, but not while refreshing, so a running refresh
		// keeps its header until onRefreshComplete.
		if (!mode.showHeader() && mState != State.REFRESHING) {
			scrollTo(0, 0);
		}
	}

	public final void setMode(RefreshMode mode) {
		setMode(Mode.valueOf(mode.name()));
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	public final void setOnRefreshListener(final OnPullRefreshListener<T> listener) {
		// listener is called without a null check, so it must not be null.
		mListener = new OnRefreshListener<T>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				listener.onPullDownToRefresh(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				listener.onPullUpToRefresh(refreshView);
			}
		};
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING;
	}

	/**
	 * Shows the header in its refreshing state and calls onPullDownToRefresh, as if the user had
	 * pulled. Does nothing while a refresh is running.
	 */
	public final void setRefreshing(boolean doScroll) {
		if (isRefreshing()) {
			return;
		}
		// The state is set before the callback, so the listener already sees isRefreshing() as
		// true.
		setHeaderState(State.REFRESHING);
		if (doScroll) {
			smoothScrollTo(-mHeaderHeight);
		} else {
			// A negative scroll moves the content down, so the whole header shows below the
			// -mHeaderHeight top padding.
			scrollTo(0, -mHeaderHeight);
		}
		if (mListener != null) {
			mListener.onPullDownToRefresh(this);
		}
	}

	/** Ends a refresh from either end: the header slides away. */
	public void onRefreshComplete() {
		if (mState != State.RESET) {
			setHeaderState(State.RESET);
		}
		// Runs even when the state is already RESET, so a header left partly shown also slides
		// away.
		smoothScrollTo(0);
	}

	/** Same as onRefreshComplete(). */
	public final void a() {
		onRefreshComplete();
	}

	/** Asks the listener for more rows at the end; for subclasses that show a load-more footer. */
	protected final void callPullUp() {
		if (mListener != null) {
			mListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Without a header, or during a refresh, touches always go to the refreshable view.
		if (!mMode.showHeader() || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPullStart()) {
				mInitialY = mLastY = event.getY();
				mInitialX = event.getX();
				// Each new gesture starts undragged.
				mIsBeingDragged = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && isReadyForPullStart()) {
				float dy = event.getY() - mInitialY;
				float dx = event.getX() - mInitialX;
				// Intercepts only a drag that is downward, past the touch slop and more vertical
				// than horizontal, so sideways swipes and upward scrolls stay with the child.
				if (dy > mTouchSlop && dy > Math.abs(dx)) {
					mLastY = event.getY();
					mIsBeingDragged = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		default:
			break;
		}
		// True from the move that crosses the slop onward; the rest of the gesture then comes to
		// onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mMode.showHeader() || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPullStart()) {
				mInitialY = mLastY = event.getY();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mIsBeingDragged || isReadyForPullStart()) {
				mIsBeingDragged = true;
				mLastY = event.getY();
				// The max(0) means the layout never scrolls below rest. Example: a 300px drag
				// gives 150; with a 120px header, 150 >= 120 gives RELEASE_TO_REFRESH.
				int offset = Math.round(Math.max(0, mLastY - mInitialY) / FRICTION);
				scrollTo(0, -offset);
				setHeaderState(offset >= mHeaderHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// CANCEL never starts a refresh, however far the header was pulled.
				if (mState == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
					setHeaderState(State.REFRESHING);
					// Settles at exactly the header height, so the header stays fully shown while
					// refreshing.
					smoothScrollTo(-mHeaderHeight);
					if (mListener != null) {
						mListener.onPullDownToRefresh(this);
					}
				} else {
					setHeaderState(State.RESET);
					smoothScrollTo(0);
				}
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	private void setHeaderState(State state) {
		mState = state;
		updateHeader();
	}

	private void updateHeader() {
		int label;
		switch (mState) {
		case RELEASE_TO_REFRESH:
			label = R.string.pull_to_refresh_release_label;
			break;
		case REFRESHING:
			label = R.string.pull_to_refresh_refreshing_label;
			break;
		default:
			label = R.string.pull_to_refresh_pull_label;
			break;
		}
		mHeaderText.setText(label);
		mHeaderProgress.setVisibility(mState == State.REFRESHING ? View.VISIBLE : View.GONE);
	}

	private void smoothScrollTo(int y) {
		// Cancelled before the equality check, so even a call to the current position stops a
		// running slide.
		if (mScrollAnimator != null) {
			mScrollAnimator.cancel();
		}
		if (getScrollY() == y) {
			return;
		}
		// Starts from the current scroll, so a release slides from wherever the finger left the
		// header.
		mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
		mScrollAnimator.setDuration(SCROLL_DURATION);
		mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		mScrollAnimator.start();
	}
}
