package com.lordenor.jyapp.listener;

import com.nineoldandroids.animation.Animator;

/**
 * An AnimatorListener that does nothing; override the callbacks needed.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

	/**
	 * The bodies are empty, so overrides need not call super, and a callback that is not
	 * overridden stays a no-op.
	 */
	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
