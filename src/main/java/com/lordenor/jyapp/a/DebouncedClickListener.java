package com.lordenor.jyapp.a;

import android.view.View;

import com.lordenor.jyapp.listener.OnDelayedClickListener;

/**
 * The newer screens' name for {@link OnDelayedClickListener}: a quick second tap does not act twice.
 */
public class DebouncedClickListener extends OnDelayedClickListener {

	/**
	 * Passes the listener on unchanged; the delay rule is OnDelayedClickListener's.
	 */
	public DebouncedClickListener(View.OnClickListener listener) {
		super(listener);
	}
}
