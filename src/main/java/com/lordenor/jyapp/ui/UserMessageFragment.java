/*
 * Shows the user's messages in a pull-to-refresh list, loads them page by page from the network,
 * opens comment and joke messages, and deletes checked messages in bulk. onCreateView inflates the
 * layout and binds the annotated fields, and onActivityCreated sets up the title bar before
 * starting the first load after a short delay. initData builds the adapter from the first
 * non-empty page and merges later pages at the top or bottom. The adapter field is shared by every
 * handler; while it is null nothing has loaded, and the list handlers do nothing. The check bar
 * slides in and out by animating its vertical translation.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.UserMessageAdapter;
import com.lordenor.jyapp.list.adapter.UserMessageAdapter.OnCheckListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.UserMessage;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.HttpManager.NoNetworkListener;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.Mode;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 用户消息列表【阅读】【删除】
 * 
 */
@ViewClick(ids = { R.id.delete, R.id.cancel })
public class UserMessageFragment extends ProgressFragment implements
		OnClickListener, OnCheckListener, OnRefreshListener<ListView> {

	// Id of the title-bar "clear" text menu; onClick also matches it as a view id to enter check
	// mode.
	private static final int CLEAR_ITEM = 0;

	// Set by ViewHelper.init in onCreateView from the @ID annotations, so it is only usable after
	// that call.
	@ID(id = R.id.listView1)
	PullToRefreshListView listView;
	@ID(id = R.id.checkLayout)
	View checkLayout;

	// Its clicks reach the checkAll case of onClick.
	@ID(id = R.id.checkAll, click = true)
	private TextView checkAll;

	// Stays null until a non-empty page arrives; an empty first page leaves it null and shows the
	// empty state instead.
	UserMessageAdapter adapter;
	// Select-all state, flipped both when entering check mode and on each checkAll click.
	private boolean isSelect;

	// Called by the adapter so the select-all button shows the current checked state.
	@Override
	public void checkChange(boolean checked) {
		checkAll.setSelected(checked);
		checkAll.setText(checked ? R.string.all_reverse : R.string.all_check);
	}

	// Moves the check bar to 0 when shown, or down by its own height so it sits out of view below
	// the list.
	@Override
	public void checkMode(boolean on) {
		ViewPropertyAnimator.animate(checkLayout).setDuration(300L).translationY(on ? 0 : checkLayout.getHeight());
	}

	// maxId -1 with a null action loads the first page; "up" prepends the page and any other
	// action appends it. A failure stores a retry that repeats the same request, and no network
	// shows the retry setting.
	final void initData(final int maxId, final String action) {
		NetWorkManager.getMessageList(maxId, action, new SimpleRequestCallback<String>() {
					@Override
					public void onFailure(b error, String msg) {
						super.onFailure(error, msg);
						setRepeatRunnable(new Runnable() {
							@Override
							public void run() {
								initData(maxId, action);
							}
						});
					}

					@Override
					public void onSuccess(h<String> responseInfo) {
						super.onSuccess(responseInfo);
						// The second task runs the same closing steps as an empty page, so a load
						// that returns no data still ends the refresh.
						JsonUtils.initResponseData(responseInfo.a,
								new Task<String>() {
									@Override
									public void run(final String result) {
										// The reply can arrive after the fragment has left its
										// activity, when getActivity and the views are no longer
										// usable.
										if (!isAdded()) {
											return;
										}
										final ArrayList<UserMessage> pList = JsonUtils.getUserMessages(result);
										// An empty page shows the empty state on first load and
										// completes any running refresh.
										if (pList == null || pList.isEmpty()) {
											// Only an empty first load shows the empty state and
											// hides "clear"; an empty refresh keeps the loaded
											// list.
											if (adapter == null) {
												setEmptyShown(true);
												titleBar.setMenuItemVisible(CLEAR_ITEM, false);
											}
											listView.setFooterShown(false);
											listView.onRefreshComplete();
											return;
										}

										// The first page creates the adapter and registers this
										// fragment for item and check callbacks.
										if (adapter == null) {
											setContainerShown(true);
											adapter = new UserMessageAdapter(getActivity(), pList);
											listView.setAdapter(adapter);
											adapter.setOnCheckListener(UserMessageFragment.this);
										} else {
											if ("up".equals(action)) {
												adapter.addHeaderData(pList);
											} else {
												adapter.addFootData(pList);
											}
										}
										// fewer than a full page means there is nothing more to load
										if (30 > pList.size()) {
											listView.setFooterShown(false);
										}
										// Reached on every non-empty path so the refresh indicator
										// always stops.
										listView.onRefreshComplete();
									}
								},
								new Task<Integer>() {

									@Override
									public void run(Integer result) {
										if (adapter == null) {
											setEmptyShown(true);
											titleBar.setMenuItemVisible(CLEAR_ITEM, false);
										}
										listView.setFooterShown(false);
										listView.onRefreshComplete();
									}
								});
					}
				},
				new NoNetworkListener() {
					@Override
					public void noNetwork() {
						setRepeatSetting();
					}
				});
	}

	@Override
	public void itemClick(UserMessage message) {
		final Bundle bundle = new Bundle();
		// Only these two types open a detail page; other messages are ignored and stay unread.
		if ("comment".equals(message.type) || "joke_msg".equals(message.type)) {
			bundle.putInt("id", message.contentid);
			NetWorkManager.setMessageRead(message.id);
			// Clearing the local flag and redrawing removes the unread marker without reloading
			// the list.
			message.isnew = 0;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			ShareUtils.cancelNotify(getActivity(), message.id);
			FragmentUtils.addFragment(getActivity(), JokeInfoFragment.instance(bundle), R.id.fragment_container, true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleShown(true);
		titleBar.setPageTitleVisible(true);
		titleBar.setPageTitle(R.string.my_message);
		titleBar.setDisplayHome(true);
		titleBar.setBackListener(this);
		titleBar.addTextMenu(CLEAR_ITEM, R.string.clear, this);

		// Only pulling from the end of the list asks for more messages.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);

		setProgressShown(true);
		setEmptyListener(this);
		setEmptyInfo(R.string.no_message);
		// After 250 ms, loads the first page if the network is up, otherwise shows the retry
		// setting.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (HttpManager.checkNetWork()) {
					initData(-1, null);
				} else {
					setRepeatSetting();
				}
				// hide the check bar below the list once its height is known
				checkLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
                                com.nineoldandroids.view.ViewHelper.setTranslationY(checkLayout,checkLayout.getHeight());
								// Removing the listener makes this run once; otherwise each later
								// layout pass would push the bar down again while check mode is
								// showing it.
								checkLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							}
				});
			}
		}, 250);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_home:
            getFragmentManager().popBackStack();
			break;
		// Enters check mode with every item checked and slides the check bar into view.
		case CLEAR_ITEM:
			if (adapter != null) {
				adapter.setCheckMode(true);
				adapter.setCheckStatus(true);
				checkAll.setSelected(isSelect = !isSelect);
				ViewPropertyAnimator.animate(checkLayout).setDuration(300L).translationY(0);
			}
			break;
		case R.id.checkAll:
			if (adapter != null) {
				// Each click inverts the selection and applies it to all items.
				isSelect = !isSelect;
				v.setSelected(isSelect);
				((TextView) v).setText(isSelect ? R.string.all_check
						: R.string.all_reverse);
				adapter.setCheckStatus(isSelect);
			}
			break;
		case R.id.delete:
			if (adapter != null) {
				// Deletion starts only when the user confirms the dialog.
				PromptUtils.showDialog(getActivity(),App.getAppContext().getString(R.string.clear_select_message),new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (adapter != null) {
							titleBar.showIndeterminate(true);
							// The title-bar spinner runs during the delete and stops whatever the
							// result; false shows a network error toast.
							adapter.deleteChecked(new Task<Boolean>() {
								@Override
								public void run(Boolean result) {
									if (result) {
										if (isAdded()) {
											// Deleting every message switches to the empty state
											// and hides the "clear" menu.
											if (adapter.getCount() == 0) {
												setEmptyShown(true);
												titleBar.setMenuItemVisible(CLEAR_ITEM, false);
											}
											adapter.setCheckMode(false);
											ViewPropertyAnimator.animate(checkLayout).setDuration(300L).translationY(checkLayout.getHeight());
										}
										// Sent after a successful delete even if this fragment is
										// no longer attached.
										FragmentUtils.notifyAction(getActivity(), HomeFragment.class, 1, null);
										FragmentUtils.notifyAction(getActivity(), UserMenuFragment.class, 1, null);
									} else {
										ToastUtils.toast(R.string.network_error);
									}
									titleBar.showIndeterminate(false);
								}
							});
						}
					}
				});
			}
			break;
		// Leaves check mode, unchecks all items and slides the check bar away.
		case R.id.cancel:
			if (adapter != null) {
				adapter.setCheckMode(false);
				adapter.setCheckStatus(false);
				ViewPropertyAnimator.animate(checkLayout).setDuration(300L).translationY(checkLayout.getHeight());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// viewContainer and the bound fields must be ready before the super call, which follows.
		viewContainer = inflater.inflate(R.layout.fragment_message_list, container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Sends UserMenuFragment action 1 each time this view is destroyed.
		FragmentUtils.notifyAction(getActivity(), UserMenuFragment.class, 1, null);
		super.onDestroyView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (adapter != null) {
			// -1 from the adapter means it has no id to continue from, so no request is made.
			int start = adapter.getMaxId(true);
			if (-1 != start) {
				initData(start, "up");
			}
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (adapter != null) {
			// Loads the page past the last shown message and appends it; -1 skips the request.
			int end = adapter.getMaxId(false);
			if (-1 != end) {
				initData(end, "down");
			}
		}
	}
}
