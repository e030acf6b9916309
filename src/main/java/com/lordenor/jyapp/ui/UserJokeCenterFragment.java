/*
 * Shows one user's jokes, taken from the "joke" argument, in a pull-to-refresh list below a
 * profile header that holds the avatar and a row of tabs. initData must run before initUserData,
 * because it builds the actions, emptyInfos, jokeList and loadFlags arrays that every later call
 * indexes by tab position. A tab's first page is fetched when that tab is first opened, and
 * pulling up appends the next page from the adapter's largest id. Tabs that have already been
 * loaded are served from the per-tab cache. onScroll moves a second copy of the tab row,
 * returnView, so that it follows the header's tab row and stays at the top once the header scrolls
 * away.
 */
package com.lordenor.jyapp.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.list.adapter.JokeAdapter.OnJokeListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.theme.ResolverResource;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.NClick;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.LineTextView;
import com.lordenor.jyapp.widget.TitleBar;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.Mode;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserJokeCenterFragment extends Fragment implements View.OnClickListener,
		AbsListView.OnScrollListener, OperatListener, PullToRefreshBase.OnRefreshListener<ListView> {
	@ID(id = R.id.titleBar)
	TitleBar titleBar;
	@ID(id = R.id.pulltorefreshlistview)
	PullToRefreshListView listView;
	@ID(id = R.id.emptyLayout)
	View emptyLayout;
	@ID(childClick = true, id = R.id.infoBar)
	ViewGroup returnView;
	@ID(childClick = true, id = R.id.info)
	private ViewGroup placeHolder;
	@ID(id = R.id.emptyInfo)
	private TextView emptyInfo;
	@ID(id = R.id.myItem)
	private TextView myItem;

	JokeAdapter adapter;

	@ID(click = true, id = R.id.cover)
	private ImageView cover;
	/**
	 * Empty-state messages from R.array.no_content, indexed by tab position in the same way as
	 * actions and loadFlags.
	 */
	private String[] emptyInfos;
	private String[] actions;

	/**
	 * The selected child of placeHolder; returnView's selected child is found through
	 * selectPosition instead.
	 */
	private View lastTab;
	int selectPosition;

	/**
	 * Per-tab cache of every non-empty page received, keyed by tab position; a tab's list is
	 * stored on its first non-empty reply and later pages are added to it.
	 */
	SparseArray<List<TextJoke>> jokeList;
	/**
	 * Set once a tab has had a non-empty reply or an error code, so that onItemClick serves the
	 * tab from jokeList instead of fetching it again; there is one flag per tab child.
	 */
	boolean[] loadFlags;
	
	// 图片连续点击
	private NClick<Void> nclick;

	/**
	 * Returns the joke stored by instance, or null when the fragment has no arguments; with null
	 * the title bar is left unconfigured and no request is sent.
	 */
	private TextJoke getJoke() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			return (TextJoke) bundle.getParcelable("joke");
		}
		return null;
	}

	/**
	 * Also binds annotated fields against the inflated header view, so fields whose views live in
	 * the header are set before the code below uses them.
	 */
	@SuppressLint("ResourceAsColor")
	private void initData() {
		TextJoke joke = getJoke();
		View info = View.inflate(getActivity(), R.layout.info, null);
		ViewHelper.init(this, info);
		if (joke != null) {
			// Levels are 1-based: level 1 picks the first R.array.style entry, and that name is
			// resolved to the drawable shown beside the user name.
			int level = ResolverResource.drawable(App.getStringArray(R.array.style)[joke.level - 1]);
			titleBar.setPageTitle(joke.username);
			titleBar.setPageTitleColor(Color.WHITE);
			titleBar.setPageCompoundDrawables(null, null, App
					.getAppResources().getDrawable(level));
			titleBar.setBackListener(this);
			titleBar.setBackgroundResource(R.color.userHomeTitleBarBg);
			titleBar.setDivierColor(R.color.transparent);
			titleBar.setItemSelector(R.drawable.selector_my_info_tab);
			ImageLoaderHelper.disPlayImage(cover, joke.avatar);
		}

		// Only pull-up is enabled, and it drives paging through onPullUpToRefresh;
		// onPullDownToRefresh does nothing.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView().addHeaderView(info);
		// Starts with an empty adapter, so adapter is non-null in every later callback and result
		// pages can simply be appended.
		setJokeAdapter(null);

		// Tab 0 starts selected, which matches the default value 0 of selectPosition.
		lastTab = placeHolder.getChildAt(0);
		setTabSelect((LineTextView) lastTab, true);
		emptyInfos = App.getStringArray(R.array.no_content);
		actions = new String[] { "my_comments", "my_favorite", "my_publish" };
		jokeList = new SparseArray<List<TextJoke>>();
		// There is one flag per tab child, and actions and emptyInfos are indexed by the same
		// positions, so the three action names line up with the tabs in order.
		loadFlags = new boolean[placeHolder.getChildCount()];
		
		// 图片连续点击事件
		nclick = new NClick<Void>(3, 500L) {			
			@Override
			protected void toDo(Void... params) {
				startNclickAnimation();				
			}
		};
		
		returnView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						returnView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

					}
				});
	}
	
	/**
	 * Appends one page for the selected tab. Results are stored under the tab selected when the
	 * request is sent; a reply for a tab that is no longer shown is only cached.
	 */
	private void initUserData(String action, int mid, final String operate) {
		TextJoke joke = getJoke();
		if (!TextUtils.isEmpty(action) && joke != null) {
			titleBar.showIndeterminate(true);
			listView.setFooterShown(true);
			// Captures the tab at send time, because the user may switch tabs before the reply
			// arrives.
			final int position = selectPosition;
			NetWorkManager.getJokeData(action, -1, mid, -1, joke.uid, operate,
					new SimpleRequestCallback<String>() {

						@Override
						public void onFailure(b error, String msg) {
							super.onFailure(error, msg);
							if (null != adapter) {
								listView.setFooterErrotShown();
							}
							titleBar.showIndeterminate(false);
							listView.onRefreshComplete();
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
												ArrayList<TextJoke> jokes = JsonUtils
														.getJokeList(result);
												if (null != jokes
														&& !jokes.isEmpty()) {
													loadFlags[position] = true;
													// Only the visible tab's list and footer are
													// updated; the page is cached below either way.
													if (position == selectPosition) {
														adapter.addFootItems(jokes);
														listView.setFooterShown(true);
														// A page with fewer than 30 items is taken as the
														// last one, so the load-more footer is hidden.
														if (30 > jokes
																.size()) {
															listView.setFooterShown(false);
														}
														emptyLayout
																.setVisibility(View.GONE);
														listView.onRefreshComplete();
													}

													List<TextJoke> data = jokeList
															.get(position);
													if (null == data) {
														jokeList.append(
																position,
																jokes);
													} else {
														data.addAll(jokes);
													}
												} else if (position == selectPosition) {
													emptyLayout
															.setVisibility(View.VISIBLE);
													listView.onRefreshComplete();
												}
											}
										}
									}, new Task<Integer>() {

										@Override
										public void run(Integer code) {
											// An error code marks the tab as loaded without
											// caching anything, so reopening the tab shows the
											// empty layout instead of retrying.
											loadFlags[position] = true;
											if (position == selectPosition) {
												listView.setFooterShown(false);
												emptyLayout
														.setVisibility(View.VISIBLE);
												listView.onRefreshComplete();
											}
										}
									});
						}
					}, new HttpManager.NoNetworkListener() {

						@Override
						public void noNetwork() {
							titleBar.showIndeterminate(false);
						}
					});
		}
	}

	public static Fragment instance(TextJoke joke) {
		Fragment fragment = new UserJokeCenterFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("joke", joke);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Called after selectPosition has moved to the new tab. A tab that has not been loaded clears
	 * the list and requests its first page with "down". A loaded tab shows its cached jokes or, if
	 * there are none, the empty layout with this tab's message.
	 */
	private void onItemClick(int position) {
		emptyLayout.setVisibility(View.GONE);
		emptyInfo.setText(emptyInfos[position]);
		List<TextJoke> listJokes = jokeList.get(position);
		boolean isEmpty = (null == listJokes || listJokes.isEmpty());
		if (null != adapter) {
			if (!loadFlags[position]) {
				adapter.clear();
				initUserData(actions[position], -1, "down");
			} else {
				if (isEmpty) {
					adapter.clear();
					listView.setFooterShown(false);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					adapter.addItemWithClear(listJokes);
				}
			}
		}
	}

	/**
	 * Builds a new JokeAdapter over data; initData calls it once with null.
	 */
	private void setJokeAdapter(ArrayList<TextJoke> data) {
		adapter = new JokeAdapter(getActivity(), listView.getRefreshableView(),
				data);
		// This replaces the scroll listener set in initData and passes scroll events on to this
		// fragment, so onScroll here keeps running once the adapter is set.
		listView.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true, this));
		adapter.setJokeListener(new JokeAdapter.OnJokeListener() {
			
			@Override
			public void userInfo(TextJoke joke) {
			}
			
			@Override
			public void toJokeInfo(int position, ArrayList<TextJoke> jokes) {
				
			}
			
			@Override
			public void share(TextView rootTask, TextView shareTask, TextJoke textJoke) {
				
			}
			
			@Override
			public void comment(TextJoke joke) {
			}
		});
		listView.setAdapter(adapter);
	}

	/**
	 * A selected tab gets a 5 dp line in the publish title colour; an unselected tab gets a 2 dp
	 * line in the default tab colour.
	 */
	private void setTabSelect(LineTextView view, boolean selected) {
		view.setSelected(selected);
		view.setLineColor(selected ? getResources().getColor(
				R.color.publish_title_bg) : getResources().getColor(R.color.jokeTabLineDefault));
		view.setLineWidth(selected ? UnitUtils.dip2px(getActivity(), 5.0F)
				: UnitUtils.dip2px(getActivity(), 2.0F));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fgm_user_jokes, container, false);
		ViewHelper.init(this, root);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		// selectPosition is still 0 here, so the first tab's first page is requested with a null
		// operate, not the "down" used by tab switches and paging.
		initUserData(actions[selectPosition], -1, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cover:
			// 图片三连击
			nclick.nClick();
			break;
		case R.id.titlebar_home:
			getFragmentManager().popBackStack();
			break;
		case R.id.tvEmptyText:
		case R.id.tv_default_info:
			break;
		default:
			// Tab clicks can come from either row. The index is looked up in placeHolder first,
			// then in returnView, and both rows are updated to the same position; clicking the tab
			// that is already selected does nothing.
			int pos = placeHolder.indexOfChild(v);
			if (-1 == pos) {
				pos = returnView.indexOfChild(v);
			}
			if (-1 != pos && selectPosition != pos) {
				setTabSelect((LineTextView) lastTab, false);
				lastTab = placeHolder.getChildAt(pos);
				setTabSelect((LineTextView) lastTab, true);
				// selectPosition still holds the old tab here, so this deselects the old entry in
				// returnView before the new one is selected.
				setTabSelect(
						(LineTextView) returnView.getChildAt(selectPosition),
						false);
				setTabSelect((LineTextView) returnView.getChildAt(pos), true);
				selectPosition = pos;
				onItemClick(pos);
			}
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps returnView lined up with placeHolder as the header scrolls: the offset is
		// placeHolder's top minus how far the first visible row has scrolled above the top of the
		// list. For example, a top of 300 and a first row at -120 give 180. The value is clamped
		// at 0, so the row pins to the top.
		int mtHeight = placeHolder.getTop();
		int topHeight = view.getChildAt(0).getTop();
		
		int listHeight = 0;
		if(topHeight >= 0){
			listHeight = placeHolder.getTop();
		} else{
			listHeight = mtHeight - Math.abs(topHeight);
		}
		if(listHeight <= 0){
			listHeight = 0;
		}
		
		// Once the first visible item is past the header views, the header is off screen, so
		// returnView stays pinned at 0.
		if (listView.getRefreshableView().getHeaderViewsCount() <= firstVisibleItem) {
			listHeight = 0; 
		}
		com.nineoldandroids.view.ViewHelper.setTranslationY(returnView, listHeight);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When getMaxId gives -1, no request is sent.
		int maxId = adapter.getMaxId(false);
		if (-1 != maxId) {
			initUserData(actions[selectPosition], maxId,
					"down");
		}
	}

	@Override
	public void onOperate(int position, Bundle params) {
	}
	
	final void startNclickAnimation(){
		// The cover spins to 360 degrees at 20% of the 2000 ms run (400 ms), goes back to 30 at
		// 1000 ms, rises to 1080 at 1600 ms and returns to 0 at the end.
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("rotation", Keyframe.ofFloat(.2f, 360f),Keyframe.ofFloat(.5f, 30f),Keyframe.ofFloat(.8f, 1080f),Keyframe.ofFloat(1f, 0f));
		ObjectAnimator animRotation = ObjectAnimator.ofPropertyValuesHolder(cover, scaleX);
		animRotation.setDuration(2000L);
		animRotation.start();
	}
}
