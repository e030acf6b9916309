/*
 * Callback that applies a style to a parent View given an int selector.
 */
package com.lordenor.jyapp.listener;

import android.view.View;

public interface ThemeListener
{
	void setStyle(View parent, int Selector);
}
