/*
 * Turns list item clicks into an abstract itemClick(position, view), then dismisses an optional
 * attached PopupWindow so a popup listing items closes once one is chosen.
 */
package com.lordenor.jyapp.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * item点击事件
 * 
 */
public abstract class ItemListener implements AdapterView.OnItemClickListener
{

	private PopupWindow	popup		= null;

	public abstract void itemClick(int position, View view);

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
	{
		// itemClick runs before dismissal, so the popup is still showing while the subclass
		// handles the click.
		itemClick(position, view);

		if (popup != null)
		{
			popup.dismiss();
		}
	}
	/**
	 * 搭配PopupWindow使用，选择POPUP框时，就会自动消失
	 */
	public void setPopupWindow(PopupWindow popup)
	{
		this.popup = popup;
	}
}
