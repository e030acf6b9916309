package com.lordenor.jyapp.a;

/**
 * Called when a piece of work is complete, with its results.
 */
public interface OnCompleteListener {

	/**
	 * How many results and of what type is up to each caller; may be none.
	 */
	void onComplete(Object... result);
}
