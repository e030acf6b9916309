/*
 * Lists the signed-in user's own submissions for one review status (the fragment argument
 * "status", CatId.PASS by default) in a pull-to-refresh list that pages from the bottom. Loading
 * is deferred. The list loads only after onOperate receives action 1 with a matching status, which
 * sets isInit. The actual load runs either then, if the view exists, or later in
 * onActivityCreated. getSubmissionData fetches a page and reports busy and idle to the pager. The
 * first page builds the JokeAdapter and later pages are appended. Failures set a repeatRunnable
 * that onClick runs when the retry view is tapped.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.list.adapter.JokeAdapter.OnJokeListener;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager.NoNetworkListener;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.Mode;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的投稿列表
 */
public class UserSubmmsionListFragment extends ProgressFragment implements OnClickListener, OperatListener, OnRefreshListener<ListView> {
	/**
	 * Filled from R.id.lv_submission in the inflated layout.
	 */
	@ID(id = R.id.lv_submission)
	PullToRefreshListView listView;
	/**
	 * Null until the first page with a joke list arrives. That null is what separates the first
	 * page from later ones in getSubmissionData.
	 */
	JokeAdapter adapter;
	private static final String ACTION = "my_publish";
	/**
	 * False until onOperate accepts action 1 for this status. Once true, the initial load is never
	 * requested again through onOperate.
	 */
	private boolean isInit;

	/**
	 * Falls back to CatId.PASS when there are no arguments or no "status" key.
	 */
	private int getStatus() {
		Bundle b = getArguments();
		return b != null ? b.getInt("status", CatId.PASS) : CatId.PASS;
	}

	/**
	 * maxId -1 with a null action asks for the first page. onPullUpToRefresh passes the adapter's
	 * max id and "down" to get the next page.
	 */
	final void getSubmissionData(final int maxId, final String action) {
		final int status = getStatus();
		// 12: show progress on the pager, 13: hide it
		FragmentUtils.notifyAction(getActivity(), MySubmissioinPagerFragment.class, 12, null);

		NetWorkManager.getJokeData(ACTION, -1, maxId, status, App.getUserId(), action, new SimpleRequestCallback<String>() {
			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				// On failure the retry view re-runs the same request with the same maxId and
				// action.
				setRepeatShown(true);
				setRepeatInfo(R.string.refresh_data);
				repeatRunnable = new Runnable() {
					@Override
					public void run() {
						getSubmissionData(maxId, action);
					}
				};
				FragmentUtils.notifyAction(getActivity(), MySubmissioinPagerFragment.class, 13, null);
			}

			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				FragmentUtils.notifyAction(getActivity(), MySubmissioinPagerFragment.class, 13, null);
				// The pull-up indicator is reset before parsing, so it stops even when no list
				// comes back.
				listView.onRefreshComplete();
				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
					@Override
					public void run(String t) {
						final ArrayList<TextJoke> arrayList = JsonUtils.getJokeList(t);
						// A null list shows the empty view. A non-null one either creates the
						// adapter (first page) or is appended as footer items.
						if (arrayList != null) {
							setContainerShown(false);
							if (adapter == null) {
								adapter = new JokeAdapter(getActivity(), listView.getRefreshableView(), arrayList, status);
								adapter.setJokeListener(new OnJokeListener() {

									@Override
									public void userInfo(TextJoke joke) {
										FragmentUtils.addFragment(getActivity(), UserJokeCenter1Fragment.instance(joke), R.id.joke_info, true);
									}

									@Override
									public void share(final TextView collectView, final TextView shareView, final TextJoke joke) {
										PromptUtils.showShareDialog(getActivity(), joke, new MTask<Boolean, Boolean>() {
											@Override
											public void run(Boolean t, Boolean e) {
												if (t) {
													collectView.setText(String.valueOf(++joke.love));
													collectView.setSelected(t);
												}else if (e) {
													if (e) {
														shareView.setText(String.valueOf(++joke.shares));
													}
													joke.needUpdate = true;
												} else {
													collectView.setText(String.valueOf(--joke.love));
													collectView.setSelected(t);
												}
											}
										});
									}

									@Override
									public void comment(TextJoke joke) {
										FragmentUtils.addFragment(getActivity(), JokeInfoFragment.instance(joke), R.id.joke_info, true);
									}

									@Override
									public void toJokeInfo(int position, ArrayList<TextJoke> arrayList) {
										// When arguments exist, the joke or list is written into
										// that same arguments bundle, which is then passed to the
										// detail fragment.
										Bundle b = getArguments();
										if (b == null) {
											b = new Bundle();
										}
										TextJoke joke = arrayList.get(position);
										// A catid of 362 opens the single-joke detail; every other
										// catid opens the wheel view at the tapped position.
										if (362 == joke.catid) {
											b.putParcelable("joke", joke);
											FragmentUtils.addFragment(getActivity(), JokeInfoFragment.instance(getArguments()), R.id.joke_info, true);
										} else {
											b.putInt("position", position);
											b.putParcelableArrayList("jokes", arrayList);
											MediaPlayerHelper.getInstance().setOpenList(listView.getRefreshableView());
											FragmentUtils.addFragment(getActivity(), JokeInfoWheelFragment.instance(getArguments()), R.id.joke_info, true);
										}
									}
								});
								listView.setAdapter(adapter);
							} else {
								adapter.addFootItems(arrayList);
							}
						} else {
							setEmptyShown(true);
						}
					}
				}, new Task<Integer>() {
					@Override
					public void run(Integer t) {
						// In this callback, no adapter means nothing was ever shown, so the empty
						// view appears; otherwise the footer is hidden.
						if (adapter == null) {
							setEmptyShown(true);
						} else {
							listView.setFooterShown(false);
						}
					}
				});
			}
		}, new NoNetworkListener() {
			@Override
			public void noNetwork() {
				// Without a network, the retry view opens the system settings instead of retrying
				// the request.
				setRepeatShown(true);
				setRepeatInfo(R.string.not_network);
				repeatRunnable = new Runnable() {
					@Override
					public void run() {
						PackageUtil.startSetting(getActivity());
					}
				};
				FragmentUtils.notifyAction(getActivity(), MySubmissioinPagerFragment.class, 13, null);
			}
		});
	}

	private void initData(boolean isInit) {
		// Loads only once onOperate has set isInit and the list view is bound, whichever of the
		// two happens last.
		if (isInit&&listView != null) {
			Bundle b = getArguments();
			if (b != null) {
				setEmptyInfo(b.getString("info"));
			}
			getSubmissionData(-1, null);
		}
	}

	/**
	 * "info" is stored only when non-empty, while "status" is always stored, so isMyItem and
	 * getStatus see the caller's value.
	 */
	public static Fragment instance(String emptyInfo, int status) {
		Fragment fragment = new UserSubmmsionListFragment();
		Bundle b = new Bundle();
		if (!TextUtils.isEmpty(emptyInfo)) {
			b.putString("info", emptyInfo);
		}
		b.putInt("status", status);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnRefreshListener(this);
		// Only pulling from the end is enabled, so onPullDownToRefresh is never relied on.
		listView.setMode(Mode.PULL_FROM_END);
		setEmptyListener(this);
		setErrorListener(this);
		setProgressShown(true);
			// Triggers the deferred first load if onOperate already accepted this fragment before
			// its views existed.
			initData(isInit);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inherited viewContainer is assigned and @ID fields are bound before
		// super.onCreateView, whose result is the returned view.
		viewContainer = (ViewGroup) inflater.inflate(R.layout.lv_progress_fragment, container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.empty_container: {
			// Tapping the empty view asks again for the first page.
			getSubmissionData(-1, null);
		}
			break;
		case R.id.repeat_container: {
			if (repeatRunnable != null) {
				repeatRunnable.run();
			}
		}
			break;
		}
	}

	@Override
	public void onOperate(int action, Bundle b) {
		if (1==action) {
			// The status in the bundle must match this fragment's own argument, and the first load
			// happens at most once.
			if (isMyItem(b)&&!isInit) {
				this.isInit=true;
				initData(isInit);
			}
		}
	}

	private boolean isMyItem(Bundle b) {
		Bundle args = getArguments();
		// A missing "status" reads as 0 on either side, so two bundles without it count as a
		// match.
		return args != null && b != null && args.getInt("status") == b.getInt("status");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getSubmissionData(adapter.getMaxId(false), "down");
	}

}
