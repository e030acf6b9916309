/*
 * Loads one user's jokes into the list inherited from AbsUserJokeListFragment, using the request
 * method named by the "a" argument. The first reply creates the adapter, and onListLoadMore
 * appends later pages. A failure stores a retry in repeatRunnable, and a missing network stores an
 * action that opens the settings.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.PackageUtil;

import java.util.ArrayList;

public class UserJokeListFragment extends AbsUserJokeListFragment {
	
	@Override
	public void initData() {
		initJokeData(-1, null);
	}

	
	/**
	 * Nothing is requested without an "a" argument. A uid argument that reads -1 falls back to
	 * App.getUserId().
	 */
	final void initJokeData(final int maxId,final String action) {
		Bundle bundle = getArguments();
		String method = null;
		if (bundle != null) {
			method = bundle.getString("a");
		}
		int uid = JokeUtils.getArgsInt(getArguments(), "uid");
		if (-1 == uid) {
			uid = App.getUserId();
		}
		if (!TextUtils.isEmpty(method)) {
			titleBar.showIndeterminate(true);
			NetWorkManager.getJokeData(method, -1, maxId, -1, uid, action,
					new SimpleRequestCallback<String>() {

						@Override
						public void onFailure(b error, String msg) {
							super.onFailure(error, msg);
							if (null != adapter) {
								listView.setFooterErrotShown();
							}
							setRepeatShown(true);
							titleBar.showIndeterminate(false);
							setRepeatInfo(R.string.no_data_please_refresh);
							// The retry repeats this exact request with the same maxId and action,
							// so a failed later page is retried, not the first page.
							repeatRunnable = new Runnable() {

								@Override
								public void run() {
									initJokeData(maxId, action);
								}
							};
						}

						@Override
						public void onSuccess(h<String> responseInfo) {
							super.onSuccess(responseInfo);
							titleBar.showIndeterminate(false);
							JsonUtils.initResponseData(responseInfo.a,
									new Task<String>() {
										@Override
										public void run(String result) {
											if (isAdded()) {
												setContainerShown(false);
												ArrayList<TextJoke> jokes = JsonUtils
														.getJokeList(result);
												if (null != jokes
														&& !jokes.isEmpty()) {
													// A null adapter means this is the first page, so
													// the list is built from it; later pages are
													// appended to it.
													if (null == adapter) {
														setAdapter(jokes);
													} else {
														adapter.addFootItems(jokes);
													}
													// A page with fewer than 30 items is taken as the
													// last one, so the load-more footer is hidden.
													if (30 > jokes
															.size()) {
														listView.setFooterShown(false);
													}
													listView.onRefreshComplete();
												} else {
													// The empty view is shown only when nothing has been
													// loaded yet; an empty later page just hides the
													// footer.
													if (null == adapter) {
														delayShowEmpty(true);
													}
													listView.setFooterShown(false);
												}
											}
										}
									}, new Task<Integer>() {

										@Override
										public void run(Integer code) {
											if (null == adapter) {
												delayShowEmpty(true);
											} 
											listView.setFooterShown(false);
										}
									});
						}
					}, new HttpManager.NoNetworkListener() {

						@Override
						public void noNetwork() {
							delayShowRepeat(true);
							titleBar.showIndeterminate(false);
							setRepeatInfo(R.string.no_network_please_enable_network);
							// With no network, the repeat action opens the system settings instead
							// of retrying the request.
							repeatRunnable = new Runnable() {

								@Override
								public void run() {
									PackageUtil.startSetting(getActivity());
								}
							};
						}
					});
		}
	}
	
	@Override
	public void onListLoadMore() {
		// Requests the page after the adapter's largest id, with the action "down".
		int maxId = adapter.getMaxId(false);
		initJokeData(maxId, "down");
	}
}
