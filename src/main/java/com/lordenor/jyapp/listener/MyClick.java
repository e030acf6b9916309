package com.lordenor.jyapp.listener;

import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.util.NClick;
import com.lordenor.jyapp.util.ToastUtils;

/**
 * Click wrapper that runs the wrapped listener through NClick(2, 300). It also checks network
 * availability first and shows a toast instead when there is no connection.
 */
public class MyClick implements View.OnClickListener
{
	private NClick<View>  nclick;
	
	
	public MyClick(final View.OnClickListener listener)
	{
		super();
				
		nclick = new NClick<View>(2, 300)
		{
			
			@Override
			protected void toDo(View... params)
			{
				if (HttpManager.checkNetWork())
				{
					if (listener != null)
					{
						// The clicked view arrives as the first vararg.
						listener.onClick(params[0]);
					}
				} else
				{
					ToastUtils.toast(R.string.net_null);
				}
			}
		};
	}

	@Override
	public void onClick(View v)
	{
		nclick.nClick(v);
	}

}
