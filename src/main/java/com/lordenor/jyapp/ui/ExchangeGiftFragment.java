/*
 * Shows the gift exchange grid. ProgressFragment displays a progress state while the list is
 * requested, and on success JsonUtils.initResponseData hands the data to a task that fills a
 * GiftAdapter. The layout is inflated into viewContainer before super.onCreateView, which the base
 * class uses to build the view.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.GiftAdapter;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JsonUtils;

public class ExchangeGiftFragment extends ProgressFragment {

	@ID(id = R.id.list)
	GridView giftList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewContainer = inflater.inflate(R.layout.f_exchange_gifts, container, false);
		// Fills giftList from viewContainer before the base class wraps it.
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setProgressShown(true);
		NetWorkManager.getExchangeList(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> response) {
				super.onSuccess(response);
				JsonUtils.initResponseData(response.a, new Task<String>() {
					@Override
					public void run(String data) {
						// The response can arrive after the fragment is detached, and then there
						// is no activity to build the adapter with.
						if (getActivity() == null) {
							return;
						}
						// Leaves the progress state before the grid is populated.
						delayShowContainer(false);
						giftList.setAdapter(new GiftAdapter(getActivity(), JsonUtils.getGiftList(data)));
					}
				}, null);
			}
		});
	}

}
