/*
 * Task posted with a delay that calls removeView on the ToastHelper given at construction.
 */
package com.lordenor.jyapp.util;

class DismissRunnable implements Runnable
{
	final ToastHelper toastHelper;

	DismissRunnable(ToastHelper toastHelper)
	{
		this.toastHelper = toastHelper;
	}

	@Override
	public void run()
	{
		this.toastHelper.removeView();
	}
}
