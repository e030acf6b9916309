/*
 * Shows the user's list of today's point-earning tasks in a list screen with a title bar.
 * onActivityCreated sets up the title bar and progress state, then calls initUserIntegralList.
 * That method fetches the list over the network. On success setListData fills the list, and on
 * failure or with no network it leaves a retry action in repeatRunnable. The title bar's home
 * button, the options-menu home item and operate code 7 each close the host activity.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.TodayTaskAdapter;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TodayTask;
import com.lordenor.jyapp.network.HttpManager.NoNetworkListener;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.util.UserIntegralUtils;

import java.util.ArrayList;

public class TodayTaskFragment extends ProgressFragment implements View.OnClickListener, OperatListener {

	@ID(id = R.id.list)
	private ListView listView;
	
	public static Fragment instance() {
		return new TodayTaskFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewContainer = inflater.inflate(R.layout.today_task, container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleShown(true);
		titleBar.setTitle(R.string.today_task);
		titleBar.setDisplayHome(true);
		titleBar.setBackListener(this);
		// Progress stays visible until setListData or an error path replaces it, and the empty
		// view reuses this fragment as its click listener.
		setProgressShown(true);
		setEmptyListener(this);
		initUserIntegralList();
	}

	/**
	 * Clicks with PRIZE_ITEM's id open the lottery-record screen, and the title bar's home button
	 * closes the activity only while the fragment is still attached.
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case PRIZE_ITEM:
			MoreActivity.toActivity(getActivity(), MyLotterFragment.class, null);
			break;
		case R.id.titlebar_home:
			if (isAdded())
				getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a white spacer 10dp tall that is used above and below the list.
	 */
	private View getDivierLine(Context context) {
		View view = new View(context);
		view.setBackgroundResource(R.color.white);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UnitUtils.dip2px(context, 10)));
		return view;
	}

	/**
	 * The title bar spinner is switched off on every outcome. A server failure sets repeatRunnable
	 * to call this method again, while no network sets it to open the system settings instead.
	 */
	final void initUserIntegralList() {
		titleBar.showIndeterminate(true);
		NetWorkManager.getUserIntegralList(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(final h<String> responseInfo) {
				super.onSuccess(responseInfo);
				titleBar.showIndeterminate(false);
				// The first task receives the response body for a usable reply, and the second
				// receives an integer for an error reply, which switches to the error view.
				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {

					@Override
					public void run(String result) {
						setListData(JsonUtils.getTodayTaskList(result));
					}
				}, new Task<Integer>() {

					@Override
					public void run(Integer result) {
						setErrorShown(true);
					}
				});
			}

			@Override
			public void onFailure(b error, String message) {
				super.onFailure(error, message);
				titleBar.showIndeterminate(false);
				setRepeatInfo(R.string.string_fail);
				repeatRunnable = new Runnable() {

					@Override
					public void run() {
						initUserIntegralList();
					}
				};
			}
		}, new NoNetworkListener() {

			@Override
			public void noNetwork() {
				setRepeatShown(true);
				setRepeatInfo(R.string.string_no_neworkl_runnable_txt);
				titleBar.showIndeterminate(false);
				repeatRunnable = new Runnable() {

					@Override
					public void run() {
						PackageUtil.startSetting(getActivity());
					}
				};
			}
		});
	}

	/**
	 * The activity check guards against the response arriving after the fragment has detached. The
	 * header and footer are added before setAdapter so the list wraps them around the adapter
	 * rows.
	 */
	final void setListData(ArrayList<TodayTask> usersCheckIntegral) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			setContainerShown(false);
			listView.addHeaderView(getDivierLine(activity));
			listView.addFooterView(getDivierLine(activity));
			listView.setAdapter(new TodayTaskAdapter(activity, usersCheckIntegral));

			for (int i = 0; i < usersCheckIntegral.size(); i++) {
				TodayTask item = usersCheckIntegral.get(i);

				// first matching task that is not yet completed
				if (item.rulename.equals(App.getAppResources().getString(R.string.already_please_money))) {
					if (item.cyclenum < item.rewardnum) {
						UserIntegralUtils.isMarketGood(activity);
						break;
					}
				}
			}
		}
	}

	private static final int PRIZE_ITEM = 0x01;

	@Override
	public void onOperate(int operateCode, Bundle data) {
		switch (operateCode) {
		case 7:
			if (getActivity() != null)
				getActivity().finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home item is routed through onOperate with code 7, so both paths close
		// the activity the same way.
		if (android.R.id.home == item.getItemId()) {
			onOperate(7, null);
		}
		return super.onOptionsItemSelected(item);
	}

}
