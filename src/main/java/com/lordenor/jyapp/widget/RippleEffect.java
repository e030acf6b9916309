package com.lordenor.jyapp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch ripple shared by RippleTextView and RippleLinearLayout: a translucent circle grows from
 * the touch point while the finger is down and fades out when it is lifted.
 */
final class RippleEffect {

	private static final int RIPPLE_COLOR = 0x33000000;
	private static final long GROW_DURATION = 350;
	private static final long FADE_DURATION = 250;

	private final View view;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float x, y, radius;
	private int alpha;
	private ValueAnimator grow, fade;

	RippleEffect(View view) {
		this.view = view;
		paint.setColor(RIPPLE_COLOR);
	}

	void onTouchEvent(MotionEvent event) {
		// No ripple on disabled views or on views that take no clicks.
		if (!view.isEnabled() || !(view.isClickable() || view.isLongClickable())) {
			return;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			start(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fade();
			break;
		default:
			break;
		}
	}

	private void start(float x, float y) {
		// A new touch drops the previous ripple, even one still fading.
		cancel();
		this.x = x;
		this.y = y;
		alpha = Color.alpha(RIPPLE_COLOR);
		// The circle must reach the farthest corner from the touch point.
		float dx = Math.max(x, view.getWidth() - x);
		float dy = Math.max(y, view.getHeight() - y);
		final float maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
		grow = ValueAnimator.ofFloat(0, maxRadius);
		grow.setDuration(GROW_DURATION);
		grow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				radius = (Float) animation.getAnimatedValue();
				view.invalidate();
			}
		});
		grow.start();
	}

	private void fade() {
		// Nothing to fade without a ripple, and a second ACTION_UP or ACTION_CANCEL does not
		// restart a running fade.
		if (grow == null || fade != null) {
			return;
		}
		// Fades from the current alpha, which is the colour's own alpha.
		fade = ValueAnimator.ofInt(alpha, 0);
		fade.setDuration(FADE_DURATION);
		fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				alpha = (Integer) animation.getAnimatedValue();
				view.invalidate();
			}
		});
		fade.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				cancel();
				view.invalidate();
			}
		});
		fade.start();
	}

	private void cancel() {
		// The fields are cleared first because cancelling an animator ends it, and the fade's end
		// listener would call this again.
		ValueAnimator g = grow, f = fade;
		grow = null;
		fade = null;
		if (g != null) {
			g.cancel();
		}
		if (f != null) {
			f.removeAllListeners();
			f.cancel();
		}
		// A zero radius makes draw() skip the circle until the next touch.
		radius = 0;
	}

	void draw(Canvas canvas) {
		if (radius <= 0 || alpha <= 0) {
			return;
		}
		int save = canvas.save();
		// The circle can reach past the view's bounds, so drawing is clipped to the view.
		canvas.clipRect(0, 0, view.getWidth(), view.getHeight());
		paint.setAlpha(alpha);
		canvas.drawCircle(x, y, radius, paint);
		canvas.restoreToCount(save);
	}
}
