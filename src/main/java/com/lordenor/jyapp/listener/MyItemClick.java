/*
 * Forwards item clicks unchanged to a wrapped listener and does nothing when that listener is
 * null.
 */
package com.lordenor.jyapp.listener;

import android.view.View;
import android.widget.AdapterView;

public class MyItemClick implements AdapterView.OnItemClickListener
{
	private final AdapterView.OnItemClickListener listener;
	
	public MyItemClick(final AdapterView.OnItemClickListener listener)
	{
		super();
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (listener != null)
		{
			listener.onItemClick(parent, view, position, id);
		}
	}

}
