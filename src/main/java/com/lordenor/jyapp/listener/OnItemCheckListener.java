/*
 * Callback for a checked position, plus repeatCheck with the view and position.
 */
package com.lordenor.jyapp.listener;

import android.view.View;

public interface OnItemCheckListener
{
	void check(int position);
	void repeatCheck(View view, int position);
}
