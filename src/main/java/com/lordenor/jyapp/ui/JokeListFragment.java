/*
 * Shows a pull-to-refresh list of jokes for one category, keyed by an action string or a numeric
 * category id. Network fetches go through JokeUtils. When one succeeds, the cursor loader restarts
 * with a "mode" argument, onCreateLoader turns that mode into an extra maxid condition, and
 * onLoadFinished either builds the adapter, prepends newer rows or appends older ones. The
 * isLoader flag is state shared by all these paths: it is set when a fetch starts, blocks
 * overlapping fetches, gates onLoadFinished, and is cleared when a fetch ends without a reload or
 * when the cursor has been handled. Other fragments drive it through onOperate with numeric codes,
 * filtered by isMyItem against the arguments bundle.
 */
package com.lordenor.jyapp.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.baidu.mobad.feeds.a_2;
import com.baidu.mobad.feeds.b_2;
import com.baidu.mobad.feeds.e;
import com.baidu.mobad.feeds.m;
import com.baidu.mobad.feeds.o;
import com.baidu.mobad.feeds.p;
import com.baidu.mobad.feeds.s;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.list.adapter.CarouselAdapter;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.list.adapter.JokeAdapter.OnJokeListener;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.HttpManager.NoNetworkListener;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.JokeUtils.LoadJokeListener;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.CircleNavigationBar;
import com.lordenor.jyapp.widget.jazzyviewpager.JazzyViewPager;
import com.lordenor.jyapp.widget.jazzyviewpager.JazzyViewPager.TransitionEffect;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.Mode;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

@ViewClick(ids = R.id.layout)
public class JokeListFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<Cursor>,
		OnClickListener, OperatListener, OnRefreshListener<ListView> {

	@ID(id = R.id.pr_refresh)
	PullToRefreshListView listview;
	@ID(id = R.id.tv_joke_info)
	TextView updateInfo;
	@ID(id = R.id.tv_message)
	private TextView message;
	/**
	 * Stays null until the first non-empty cursor reaches onLoadFinished; onLoadFinished and
	 * onOperate code 4 use null to mean the initial data has not been shown yet.
	 */
	private JokeAdapter adapter;
	@ID(id = R.id.ll_update_info)
	private View layout;

	
	
	/**
	 * Set only in setAdapter when the ad configuration allows it; when set, it is handed to the
	 * list in place of adapter.
	 */
	private a_2 adAdapter;
	private m requestParameters;

	/**
	 * Read from the arguments in onCreate, or from the first CatId entries when there are none.
	 */
	private String action;
	private int catId;
	/**
	 * Starts false, so onActivityCreated loads nothing until onOperate code 1 for this item sets
	 * it; it also makes that first load happen only once.
	 */
	private boolean isInit;

	/**
	 * LOAD is both the loader id and the mode used by the initial load; it falls to the default
	 * branch of getListOrderSelect, so no maxid filter is added.
	 */
	protected final static int LOAD = 0;
	private final static int TOP_REFRESH = 1;
	private final static int BOTTOM_REFRESH = 2;
	/** 是否加载中 */
	boolean isLoader;
	/**
	 * Cancelled and cleared in onDestroyView.
	 */
	private CountDownTimer carouselTimer;

	/**
	 * Key for the database column "a" and for per-list preferences, e.g. catId 5 gives "5", while
	 * catId -1 with action "hot" gives "hot".
	 */
	final String getA() {
		return -1 == catId ? action : String.valueOf(catId);
	}

	/**
	 * Returns null while there is no adapter or it is empty, so a first load is unfiltered; with
	 * rows present, TOP_REFRESH and a newest maxid of 120 give " and maxid > 120".
	 */
	private String getListOrderSelect(Bundle bundle) {

		String orderSelect = null;
		if (adapter == null || 0 == adapter.getCount()) {
			return orderSelect;
		}

		switch (bundle.getInt("mode")) {
		case BOTTOM_REFRESH:
			orderSelect = "and maxid < " + adapter.getMaxId(false);
			break;

		case TOP_REFRESH:
			orderSelect = " and maxid > " + adapter.getMaxId(true);
			break;
		default:
			break;
		}
		return orderSelect;
	}

	/**
	 * Expects carouselData to hold at least three items; only the first three become pages, and
	 * the indicator count is set to match.
	 */
	private void initCarouselHeaderView(ArrayList<TextJoke> carouselData) {
		View carouselView = View.inflate(getActivity(),
				R.layout.idle_head_carousel, null);
		final JazzyViewPager viewPage = (JazzyViewPager) carouselView
				.findViewById(R.id.pager);
		viewPage.setFadeEnabled(true);
		viewPage.setTransitionEffect(TransitionEffect.Tablet);
		final CircleNavigationBar indicator = (CircleNavigationBar) carouselView
				.findViewById(R.id.circles);
		ArrayList<TextJoke> subList = new ArrayList<TextJoke>();
		for (int i = 0; i < 3; i++) {
			subList.add(carouselData.get(i));
		}
		viewPage.setAdapter(new CarouselAdapter(getActivity(), viewPage,
				subList));
		indicator.setContentViewPager(viewPage);
		indicator.setCount(subList.size());
		viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// The indicator follows the drag offset continuously instead of waiting for
				// onPageSelected.
				indicator.scrollToPosition(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
			}
		});

		// advances the carousel every 3 seconds
		carouselTimer = new CountDownTimer(Integer.MAX_VALUE, 3000) {

			@Override
			public void onTick(long millisUntilFinished) {
				viewPage.setCurrentItem(viewPage.getCurrentItem() + 1);
			}

			@Override
			public void onFinish() {
			}
		};
		carouselTimer.start();
		// This header shifts list positions, which is why onOperate code 16 adds
		// getHeaderViewsCount.
		listview.getRefreshableView().addHeaderView(carouselView);
	}

	/**
	 * The empty and error listeners are always registered, even when loading is deferred, so
	 * retries reach this fragment later.
	 */
	private void initData(final Runnable task, final boolean isLoadData) {
		setEmptyListener(this);
		setErrorListener(this);

		if (isLoadData) {
			Logger.appendInfo("开始加载列表数据______\n");
			initJokeData(task);
		}
	}

	/**
	 * isLoader is set before the fetch so onLoadFinished accepts the cursor from the LOAD restart;
	 * codes 12 and 13 are sent to DesktopFragment at the start and the end of the fetch.
	 */
	final void initJokeData(final Runnable task) {

		isLoader = true;
		FragmentUtils.notifyAction(getActivity(), DesktopFragment.class,
				12, null);
		JokeUtils.initJokeList(action, catId, new LoadJokeListener() {

			@Override
			public void loadJoke(List<TextJoke> newData, boolean isUpdate) {
				if (isUpdate) {
					// New data is in the database; restarting with LOAD re-queries the first 30
					// rows unfiltered.
					reStartLoader(LOAD);
				} else {
					if (!HttpManager.checkNetWork()) {
						delayShowError(true);
					} else {
						delayShowEmpty(true);
					}
				}

				if (task != null) {
					// The task runs one second after the result, e.g. the follow-up pull for newer
					// rows passed in from onActivityCreated.
					JokeUtils.postDelayed(task, 1000);
				}
				FragmentUtils.notifyAction(getActivity(),
						DesktopFragment.class,
						13, null);
			}

			@Override
			public void noItem(int code, String msg, Exception e) {
				setRepeatShown(true);
				if (null != e) {
					setRepeatInfo(R.string.error_data);
					// Only a failure with an exception gets a retry, which reruns this same load
					// with the same task.
					repeatRunnable = new Runnable() {

						@Override
						public void run() {
							initJokeData(task);
						}
					};
					FragmentUtils.notifyAction(getActivity(),
							HomeFragment.class,
							19, null);
				}
				FragmentUtils.notifyAction(getActivity(),
						DesktopFragment.class,
						13, null);
			}
		}, new NoNetworkListener() {

			@Override
			public void noNetwork() {

				// Acts only while attached and only when this key has never loaded, since there is
				// then no local data to fall back on; the retry action opens the device settings.
				if (isAdded() && PreferenceManager.isFirstLoad(getA())) {
					delayShowRepeat(true);
					setRepeatInfo(R.string.repeat_info);
					repeatRunnable = new Runnable() {

						@Override
						public void run() {
							PackageUtil.startSetting(getActivity());
						}
					};
					FragmentUtils.notifyAction(getActivity(),
							HomeFragment.class,
							19, null);
					FragmentUtils.notifyAction(getActivity(),
							DesktopFragment.class,
							13, null);
				}
			}
		});
	}

	/**
	 * "a" is stored only when non-empty, and catid always; the same bundle later also carries
	 * "mode" from reStartLoader and extras from toJokeInfo.
	 */
	public static Fragment instance(String action,
			int catId) {
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(action)) {
			bundle.putString("a", action);
		}
		bundle.putInt("catid", catId);
		JokeListFragment fragment = new JokeListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Matches when catid is equal and "a" is either absent on both sides or equal; a missing catid
	 * reads as 0, so args {catid 5} and bundle {catid 5, a "x"} do not match.
	 */
	private boolean isMyItem(Bundle bundle) {
		Bundle args = getArguments();
		// A fragment created without an action has no "a" in its arguments, because instance()
		// then omits it.
		return args != null && bundle != null
				&& args.getInt("catid") == bundle.getInt("catid")
				&& (args.get("a") == null ? bundle.get("a") == null
						: args.get("a").equals(bundle.get("a")));
	}

	/**
	 * Forwards older rows under "addjokes" with code 15, and only while a JokeInfoWheelFragment is
	 * present.
	 */
	private void notifyWheel(ArrayList<TextJoke> data) {
		if (FragmentUtils.hasFragment(getActivity(),
				JokeInfoWheelFragment.class.getSimpleName())) {
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("addjokes", data);
			FragmentUtils.notifyAction(getActivity(),
					JokeInfoWheelFragment.class, 15,
					bundle);
		}
	}

	/**
	 * Fetches rows newer than the adapter's newest maxid. On new data, isLoader stays true until
	 * onLoadFinished handles the TOP_REFRESH cursor; otherwise it is cleared here. isUpdata limits
	 * the code-3 toast to user-started pulls.
	 */
	final void referenceList(final boolean isUpdata) {
		if (adapter != null && !isLoader) {
			isLoader = true;

			FragmentUtils.notifyAction(getActivity(),
					DesktopFragment.class,
					12, null);
			JokeUtils.getUpData(action, catId, adapter.getMaxId(true),
					new LoadJokeListener() {

						@Override
						public void loadJoke(List<TextJoke> newData,
								boolean hasNew) {
							if (!hasNew) {
								isLoader = false;
							} else {
								reStartLoader(TOP_REFRESH);
							}
							listview.onRefreshComplete();
							FragmentUtils
									.notifyAction(
											getActivity(),
											DesktopFragment.class,
											13,
											null);
						}

						@Override
						public void noItem(int code, String msg, Exception e) {
							isLoader = false;
							listview.onRefreshComplete();
							if (isUpdata && 3 == code) {
								ToastUtils.toast(R.string.not_data_error);
							}
							FragmentUtils
									.notifyAction(getActivity(),
											HomeFragment.class,
											19,
											null);
							FragmentUtils
									.notifyAction(
											getActivity(),
											DesktopFragment.class,
											13,
											null);
						}
					}, null);
		}
	}

	/**
	 * Runs only with arguments and the auto-save setting on. It looks up the saved history item
	 * for getA, finds it in data through indexOf, and scrolls to it unless it is missing or
	 * already at the top.
	 */
	private void restoreHistory(List<TextJoke> data) {
		Bundle args = getArguments();
		if (args != null && PreferenceManager.isAutoSaveHistrory()) {

			Cursor cursor = getActivity().getContentResolver().query(
					JokeTable.JOKE_HISTORY_URI, new String[] { "id" }, "a=?",
					new String[] { getA() }, null);
			TextJoke record = JokeUtils.getTextJoke(cursor);
			if (null != record) {
				int i = data.indexOf(record);
				if (-1 != i && 0 != i) {
					listview.getRefreshableView().setSelection(i);
					JokeInfoUtils
							.showAlertInfo(
									updateInfo,
									App.getAppContext().getString(
											R.string.history));
				}
			}
		}
	}

	/**
	 * data must be non-empty because its first row supplies the latest maxid saved for its key;
	 * onLoadFinished calls this only with a non-empty list.
	 */
	private void setAdapter(ArrayList<TextJoke> data) {
		JokeUtils.updatePraise(getArguments(), data);
		TextJoke joke = data.get(0);
		PreferenceManager.setMaxId(joke.a, joke.maxid);
		adapter = new JokeAdapter(getActivity(), listview.getRefreshableView(),
				data);
		adapter.setJokeListener(new OnJokeListener() {

			@Override
			public void comment(TextJoke item) {
				FragmentUtils.addFragment(getActivity(),
						JokeInfoFragment.instance(item), R.id.main, true);
			}

			@Override
			public void share(final TextView loveTv, final TextView shareTv,
					final TextJoke item) {
				 PromptUtils.showShareDialog(getActivity(), item, new MTask<Boolean, Boolean>() {

				 @Override
				 public void run(Boolean lover, Boolean share) {
				 // true for lover raises and selects the love count; otherwise true for share
				 // raises the share count and sets needUpdate; both false lowers the love count
				 // again.
				 if (lover) {
				 loveTv.setText(String.valueOf(++item.love));
				 loveTv.setSelected(lover);
				 } else if (share) {
				 if (share) {
				 shareTv.setText(String.valueOf(++item.shares));
				 }
				 item.needUpdate = true;
				 } else {
				 loveTv.setText(String.valueOf(--item.love));
				 loveTv.setSelected(lover);
				 }
				 }
				 });
			}

			@Override
			public void userInfo(TextJoke item) {
				FragmentUtils.addFragment(getActivity(),
						UserJokeCenter1Fragment.instance(item), R.id.main, true);
			}

			@Override
			public void toJokeInfo(int position, ArrayList<TextJoke> data) {
				Bundle bundle = getArguments();
				if (bundle == null) {
					bundle = new Bundle();
				}

				// Items with catid 362 open a single-item detail; all others open the pager with
				// the whole list and the tapped position.
				TextJoke joke = data.get(position);
				if (362 == joke.catid) {
					// The extras go into the argument bundle itself, so they stay on this
					// fragment's arguments. When no arguments exist, a new bundle is filled and
					// passed instead.
					bundle.putParcelable("joke", joke);
					FragmentUtils.addFragment(getActivity(),
							JokeInfoFragment.instance(bundle),
							R.id.main, true);
				} else {
					bundle.putInt("position", position);
					bundle.putParcelableArrayList("jokes", data);
					MediaPlayerHelper.getInstance().setOpenList(listview.getRefreshableView());
					FragmentUtils.addFragment(getActivity(),
							JokeInfoWheelFragment.instance(bundle),
							R.id.main, true);
				}
			}
		});

		AdConfig adConfig = App.getAdConfig();
		// The list gets the plain adapter when the configuration is missing, when flow ads are
		// off, or when anything in the try block throws.
		if (adConfig != null
				&& adConfig.data != null
				&& adConfig.data.isFlowad()) {
			try {
				if (adConfig != null) {
					adAdapter = new a_2(getActivity(),
							adapter, b_2.c()
									.a(adConfig.data.betnum1)
									.a(adConfig.data.betnum2)
									.b(adConfig.data.betnum3).a());
				} else {
					adAdapter = new a_2(
							getActivity(), adapter, b_2.c().a(5).a(10)
									.b(15).a());
				}
				e style = new e(
						new s(R.layout.item_list_ad)
								.a(R.id.txttitle).b(R.id.txtcontent)
								.d(R.id.adimg)
								.e(R.id.logoiconImg)
								.c(R.id.adlogo).a());
				adAdapter.a(style);
				requestParameters = new o()
						.a("游戏,职场")
						.a(600).b(500)
						.c(3)
						.a(EnumSet.of(p.TITLE,
								p.TEXT,
								p.ICON_IMAGE,
								p.MAIN_IMAGE))
						.a(true).a();
				adAdapter.a("", requestParameters);
				listview.setAdapter(adAdapter);
			} catch (Exception ex) {
				listview.setAdapter(adapter);
			}
		} else {
			listview.setAdapter(adapter);
		}
		// Called after the list has its adapter, so setSelection in restoreHistory has rows to
		// select.
		restoreHistory(data);
		// Pauses image loading while the list scrolls and while it flings.
		listview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both pull directions are enabled: pulling down calls referenceList, pulling up loads
		// older rows.
		setProgressShown(true);
		listview.setOnRefreshListener(this);
		listview.setMode(Mode.BOTH);

		// The task pulls newer rows after the initial load, but only while online.
		initData(new Runnable() {

			@Override
			public void run() {
				if (HttpManager.checkNetWork()) {
					referenceList(false);
				}
			}
		}, isInit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message:
			if (HttpManager.checkNetWork()) {
				referenceList(false);
			} else {
				ToastUtils.toast(R.string.nonetwork_error);
			}
			break;
		case R.id.repeat_btn_id:
			// The repeat button opens the settings only when offline; when online it does nothing
			// here.
			if (!HttpManager.checkNetWork()) {
				PackageUtil.startSetting(getActivity());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			action = bundle.getString("a");
			catId = bundle.getInt("catid");
		} else {
			// With no arguments, the list falls back to the first configured category.
			action = CatId.actions.get(0);
			catId = CatId.catIds.get(0);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Without args no loader is made; reStartLoader always passes a bundle.
		if (args != null) {
			final String action = getA();
			String selection = getListOrderSelect(args);
			// With TOP_REFRESH and a newest maxid of 120, the selection is "a=? and maxid > 120",
			// bound to getA(); at most 30 rows come back, newest first.
			selection = "a=?"
					+ (TextUtils.isEmpty(selection) ? "" : selection);
			boolean network = HttpManager.checkNetWork();
			CursorLoader loader = null;
			if (network) {
				loader = new CursorLoader(getActivity(), JokeTable.JOKE_URI,
						JokeTable.JOKE_SELECTION, selection,
						new String[] { action }, " maxid DESC limit 30 offset 0");
			} else {
				loader = new CursorLoader(getActivity(), JokeTable.JOKE_URI,
						JokeTable.JOKE_SELECTION, selection,
						new String[] { action }, "maxid DESC limit 30 offset 0");
				// offline: no loader when the local data is empty
				Cursor cursor = loader.loadInBackground();
				if (null == cursor || 0 == cursor.getCount() && listview != null) {
					listview.setFooterShown(false);
					loader = null;
				}
			}
			return loader;
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated into viewContainer and its annotated fields are bound before
		// delegating, and the view returned is the one super.onCreateView gives.
		viewContainer = (ViewGroup) inflater.inflate(R.layout.fragment_list,
				container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Stops the carousel ticks before the pager they move is torn down.
		if (carouselTimer != null) {
			carouselTimer.cancel();
			carouselTimer = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader,
			Cursor data) {
		// Cursors that arrive while no fetch is in progress are ignored.
		if (data != null && isLoader) {
			ArrayList<TextJoke> joke = JokeUtils.getJokeList(data);
			if (joke != null && !joke.isEmpty()) {
				if (adapter != null) {

					TextJoke textJoke = joke.get(0);
					// a newer max id means the data belongs on top
					boolean isUpdata = textJoke.maxid - adapter.getMaxId(true) > 0;
					if (isUpdata) {
						Logger.appendInfo("开始加载顶部列表数据______\n" + " maxId:"
								+ textJoke.maxid + " a:" + textJoke.a);
						PreferenceManager.setMaxId(textJoke.a, textJoke.maxid);
						// 30 is the loader's row limit, so a full page leads to the
						// DesktopFragment notice (code 20) instead of the HomeFragment one (code
						// 19).
						if (30 > joke.size()) {
							FragmentUtils.notifyAction(getActivity(),
									HomeFragment.class, 19, null);
						} else {
							FragmentUtils.notifyAction(getActivity(),
									DesktopFragment.class, 20, null);
						}
						JokeInfoUtils.showAlertInfo(
								updateInfo,
								App.getAppContext().getString(
										R.string.refresh_info, joke.size()));
						adapter.addHeaderItems(joke, textJoke.a);
					} else {
						notifyWheel(joke);
						Logger.appendInfo("开始加载底部列表数据______\n");
						adapter.addFootItems(joke);
						listview.onRefreshComplete();
					}
				} else {
					Logger.appendInfo("初始化列表数据______\n");
					setAdapter(joke);
				}
			} else {
				Logger.appendInfo("列表没有数据______\n");
				ToastUtils.toast(R.string.not_data_error);
			}
			
			// This also covers the case where no adapter exists yet after an empty result.
			if (adapter == null || 0 == adapter.getCount()) {
				Logger.appendInfo("列表空数据体,展示空布局______\n");
				setEmptyShown(true);
			} else {
				Logger.appendInfo("展示列表布局______\n");
				setContainerShown(true);
				
			}
			// Cleared only here on the reload path; fetches that skip the loader clear it in their
			// own callbacks.
			isLoader = false;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Saves joke state and the first visible position before the rows are dropped.
		if (adapter != null) {
			JokeUtils.updateJokes(adapter);
			JokeUtils.updateHistory(listview.getRefreshableView()
					.getFirstVisiblePosition(), adapter, getArguments());
			adapter.clear();
		}
	}

	@Override
	public void onOperate(final int action, Bundle bundle) {

		switch (action) {
		// Code 1 starts the deferred first load for the matching list, only once.
		case 1:
			if (isMyItem(bundle)) {
				if (!isInit) {
					isInit = true;
					initData(new Runnable() {

						@Override
						public void run() {
							if (HttpManager.checkNetWork()) {
								referenceList(false);
							}
						}
					}, true);
				}
			}
			break;
		// Code 6 jumps to the top and starts a pull-down refresh.
		case 6:
			if (isMyItem(bundle) && listview != null) {
				listview.getRefreshableView().setSelection(0);
				listview.setRefreshing(true);
			}
			break;
		case 16:
			if (isMyItem(bundle) && bundle != null && listview != null) {
				ListView refreshableView = listview.getRefreshableView();
				int position = bundle.getInt("position");
				// Example: position 4 with one carousel header selects row 5.
				refreshableView.setSelection(position
						+ listview.getRefreshableView().getHeaderViewsCount());
			}
			break;
		case 4:
			// Code 4 applies to every list and only while online: with no adapter it restarts the
			// full load, otherwise it shows the footer again.
			if (HttpManager.checkNetWork() && listview != null) {
				if (adapter == null) {
					setProgressShown(true);
					initJokeData(null);
					listview.setMode(Mode.BOTH);
				} else {
					listview.setFooterShown(true);
				}
			}
			break;
		case 5:
			// Code 5 is not filtered by isMyItem, so each list re-renders with the current font
			// size and image mode.
			if (adapter != null) {
				adapter.setFontSize(PreferenceManager.getFontSize());
				adapter.setDownMode(PreferenceManager.getDownImageMode());
				adapter.notifyDataSetChanged();
			}
			break;
		case 14:
			if (isMyItem(bundle)) {
				onPullUpToRefresh(null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (HttpManager.checkNetWork()) {
			referenceList(true);
		} else if (listview != null) {
			// Posting lets the refresh state end after the current UI pass before the offline
			// notice appears.
			listview.post(new Runnable() {

				@Override
				public void run() {
					listview.onRefreshComplete();
					JokeInfoUtils.showAlertInfo(updateInfo, App
							.getAppContext().getString(R.string.nonetwork_error));
				}
			});
		}
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Asks for rows older than the adapter's oldest maxid; isLoader blocks a second request
		// until this one ends.
		if (adapter != null && !isLoader) {
			isLoader = true;
			JokeUtils.getDownData(action, catId, adapter.getMaxId(false),
					new LoadJokeListener() {

						@Override
						public void loadJoke(List<TextJoke> newData,
								boolean hasNew) {
							if (!hasNew) {

								// When there are no older rows, the footer is hidden and isLoader
								// is cleared, since no loader runs.
								isLoader = false;
								listview.setFooterShown(false);
							} else {
								reStartLoader(BOTTOM_REFRESH);
							}
						}

						@Override
						public void noItem(int code, String msg, Exception e) {
							isLoader = false;
							if (null != e) {
								listview.setFooterErrotShown();
								// The retry shows the footer again and repeats this same request.
								listview.setFooterTryListener(new Runnable() {

									@Override
									public void run() {
										listview.setFooterShown(true);
										onPullUpToRefresh(refreshView);
									}
								});
								JokeInfoUtils.showAlertInfo(updateInfo, App
										.getAppContext().getString(
												R.string.loader_error));
							} else if (3 == code) {
								listview.setFooterShown(false);
								ToastUtils.toast(R.string.not_data_error);
							}
						}
					}, new NoNetworkListener() {

						@Override
						public void noNetwork() {
							// Offline, the older rows are read from the local database;
							// onCreateLoader returns no loader when that query is empty.
							reStartLoader(BOTTOM_REFRESH);
						}
					});
		}
	}

	/**
	 * isAdded keeps a late network callback from using the loader manager once the fragment has
	 * left its activity. mode is written into the fragment's own arguments when they exist, so it
	 * stays there, and restartLoader with id LOAD replaces any running query.
	 */
	protected void reStartLoader(int mode) {
		if (isAdded()) {
			Bundle args;
			if (getArguments() != null) {
				args = getArguments();
			} else {
				args = new Bundle();
			}
			args.putInt("mode", mode);
			getLoaderManager().restartLoader(LOAD, args, this);
		}
	}
}
