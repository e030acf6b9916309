package com.lordenor.jyapp.widget.supertool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tooltip: a rounded box with text and a small triangle pointing at a view. It sits above the
 * view when there is room, otherwise below it, and fades in when shown.
 */
public class ToolTipView extends LinearLayout implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener {

	public interface OnToolTipViewClickedListener {
		void onToolTipViewClicked(ToolTipView toolTipView);
	}

	private static final long FADE_DURATION = 300;

	private final PointerView topPointer;
	private final PointerView bottomPointer;
	private final TextView textView;
	private View anchor;
	private boolean positioned;
	private OnToolTipViewClickedListener listener;

	public ToolTipView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int pointerSize = dp(10);
		topPointer = new PointerView(context, true);
		addView(topPointer, new LayoutParams(pointerSize * 2, pointerSize));
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setGravity(Gravity.CENTER);
		int padding = dp(10);
		textView.setPadding(padding, padding / 2, padding, padding / 2);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bottomPointer = new PointerView(context, false);
		addView(bottomPointer, new LayoutParams(pointerSize * 2, pointerSize));
		setOnClickListener(this);
		// hidden until placed next to its view
		setAlpha(0f);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	void setToolTip(ToolTip toolTip, View anchor) {
		this.anchor = anchor;
		textView.setText(toolTip.getText());
		GradientDrawable background = new GradientDrawable();
		background.setColor(toolTip.getColor());
		background.setCornerRadius(dp(4));
		textView.setBackgroundDrawable(background);
		topPointer.setColor(toolTip.getColor());
		bottomPointer.setColor(toolTip.getColor());
		// Placing waits for the first draw, when the tooltip's own size is known.
		getViewTreeObserver().addOnPreDrawListener(this);
	}

	public void setOnToolTipViewClickedListener(OnToolTipViewClickedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onToolTipViewClicked(this);
		}
	}

	@Override
	public boolean onPreDraw() {
		// Drawing continues while the tooltip is still transparent, until it has a size and a
		// parent.
		if (positioned || getWidth() == 0 || !(getParent() instanceof View)) {
			return true;
		}
		positioned = true;
		getViewTreeObserver().removeOnPreDrawListener(this);
		View parent = (View) getParent();
		int[] parentLocation = new int[2];
		int[] anchorLocation = new int[2];
		parent.getLocationOnScreen(parentLocation);
		anchor.getLocationOnScreen(anchorLocation);
		int anchorLeft = anchorLocation[0] - parentLocation[0];
		int anchorTop = anchorLocation[1] - parentLocation[1];
		int anchorCenter = anchorLeft + anchor.getWidth() / 2;

		int width = getWidth();
		// Both pointers are still laid out here, so one is subtracted to get the box plus a single
		// pointer.
		int height = getHeight() - topPointer.getHeight();
		// The box is kept inside the parent: an anchor centred at 50 with a 200-wide box gives
		// -50, which becomes 0.
		float x = Math.max(0, Math.min(anchorCenter - width / 2, parent.getWidth() - width));
		// The tooltip goes above only if the box and its pointer fit above the anchor.
		boolean above = anchorTop >= height;
		topPointer.setVisibility(above ? View.GONE : View.VISIBLE);
		bottomPointer.setVisibility(above ? View.VISIBLE : View.GONE);
		PointerView pointer = above ? bottomPointer : topPointer;
		// The pointer is moved so its tip stays at the anchor's centre even when the box is
		// clamped. With x 0, centre 50 and width 40, it shifts by 30.
		pointer.setTranslationX(anchorCenter - x - pointer.getLayoutParams().width / 2f);
		setX(x);
		setY(above ? anchorTop - height : anchorTop + anchor.getHeight());
		animate().alpha(1f).setDuration(FADE_DURATION).setListener(null).start();
		// Skipping this frame avoids drawing the tooltip before its new position and pointer
		// apply.
		return false;
	}

	/** Fades the tooltip out and takes it off its layout. */
	public void remove() {
		// A tooltip removed before it was placed is never positioned.
		getViewTreeObserver().removeOnPreDrawListener(this);
		animate().alpha(0f).setDuration(FADE_DURATION).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// If the tooltip has already left its layout, nothing is removed.
				if (getParent() instanceof ViewGroup) {
					((ViewGroup) getParent()).removeView(ToolTipView.this);
				}
			}
		}).start();
	}

	/** The triangle that points at the view. */
	private static final class PointerView extends View {
		private final boolean up;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path path = new Path();

		PointerView(Context context, boolean up) {
			super(context);
			this.up = up;
		}

		void setColor(int color) {
			paint.setColor(color);
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int w = getWidth(), h = getHeight();
			path.reset();
			if (up) {
				path.moveTo(w / 2f, 0);
				path.lineTo(w, h);
				path.lineTo(0, h);
			} else {
				path.moveTo(0, 0);
				path.lineTo(w, 0);
				path.lineTo(w / 2f, h);
			}
			path.close();
			canvas.drawPath(path, paint);
		}
	}
}
