/*
 * Shows a swipeable pager of jokes in which each page is a list whose header row is the joke and
 * whose items are its comments, fetched from the network. initData hands five list views and the
 * jokes to the pager adapter, which calls setJokeInfo to build a header and a fresh comment
 * adapter for each bound view. The load-more hook then fetches comments through addCommentItem.
 * The fields joke, jokeViews and infoAdapters are shared: joke is the current page's joke used by
 * sending and sharing, and the two maps lead from a joke to its list and from a list to its
 * comment adapter. Paging near the end appends more jokes.
 */
package com.lordenor.jyapp.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.SplashActivity;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeInfoAdapter;
import com.lordenor.jyapp.list.adapter.JokeInfoAdapter.JokeInfoListener;
import com.lordenor.jyapp.list.adapter.JokeInfoPagerAdapter;
import com.lordenor.jyapp.list.adapter.JokeInfoPagerAdapter.JokeInfoPagerListener;
import com.lordenor.jyapp.list.item.JokeItem;
import com.lordenor.jyapp.list.item.ReviewJokeItem;
import com.lordenor.jyapp.list.item.ReviewVoiceItem;
import com.lordenor.jyapp.listener.LoadMoreListener;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.ReviewInfo;
import com.lordenor.jyapp.model.ReviewInfo.Comment;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.HttpManager.NoNetworkListener;
import com.lordenor.jyapp.network.JokeHttpService;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.theme.ThemeHelper;
import com.lordenor.jyapp.theme.ThemeHelper.ThemeOption;
import com.lordenor.jyapp.theme.ThemeReader;
import com.lordenor.jyapp.ui.dialog.ShareDialog;
import com.lordenor.jyapp.ui.dialog.ThirdLoginDialog;
import com.lordenor.jyapp.util.InputMethodUtils;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.JokeUtils.LoadJokeListener;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.ShareManager;
import com.lordenor.jyapp.util.ShareOrLoginUtil;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.MenuPopup;
import com.lordenor.jyapp.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every click action depends on the joke field; when no joke has been set, onClick restarts the
 * app instead.
 */
@ViewClick(ids = { R.id.ibtn_send })
@Navigation(title = R.string.share_title, hiddenIcon = true)
@Theme(layout = R.layout.fragment_info_cycle)
public class CycleJokeInfoFragment extends ProgressFragment implements View.OnClickListener, OperatListener {
	@ID(id = R.id.rl_content)
	private RelativeLayout rootView = null;

	@ID(id = R.id.et_content)
	EditText editor = null;

	@ID(id = R.id.vp_cycle_joke_info)
	private ViewPager pager;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The annotated fields such as pager are used by initData, which runs later in
		// onActivityCreated, after this view exists.
		final View view = inflater.inflate(R.layout.fragment_cycle_joke_info, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	JokeInfoPagerAdapter adapter;

	private void initData() {

		final List<TextJoke> data = getJokes();
		// On this early return, adapter stays null and no page listener is set, so joke is never
		// assigned and any click in onClick restarts the app.
		if (data == null || data.isEmpty()) {
			return;
		}

		// Exactly five list views are built whatever the number of jokes; the pager adapter gets
		// both lists and reports each binding back through setAdapter.
		final List<MyListView> list = new ArrayList<MyListView>(5);
		for (int i = 0; i < 5; i++) {
			final MyListView listView = new MyListView(getActivity());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			listView.setLayoutParams(params);
			// A transparent drawable hides the separators between comment rows.
			listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
			list.add(listView);

		}

		adapter = new JokeInfoPagerAdapter(list, data);
		adapter.setJokeInfoListener(new JokeInfoPagerListener() {

			@Override
			public void setAdapter(final MyListView listView, final TextJoke joke) {
				if (listView != null && joke != null) {
					// Remembers the list view each joke was last bound to, which is where a
					// newly posted comment is appended.
					jokeViews.put(joke, listView);
					setJokeInfo(listView, joke);
				}

			}
		});

		pager.setAdapter(adapter);
		// The start page comes from the "position" argument and is set before the page listener is
		// attached, so onPageSelected does not fire for it; setJokeInfo sets joke for that first
		// page instead.
		pager.setCurrentItem(getArguments().getInt("position"), false);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			public void onPageScrollStateChanged(final int arg0) {

			}

			public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

			}

			public void onPageSelected(int position) {

				Bundle args = getArguments();
				if (adapter == null || args == null) {
					return;
				}

				// Tracks the selected page so that sending and sharing act on the visible joke.
				joke = adapter.getJoke(position);
				final int type = args.getInt("type");
				final int subType = args.getInt("subType");
				final int MAX_ID = JokeUtils.MAX_ID[type][subType];
				// The table entry for the type and subType arguments goes to the adapter, whose
				// result is sent with the request. Example for the check below: with 20 jokes and
				// position 16, 20 - 16 = 4 is under 5, so a fetch starts; at position 15 it does
				// not.
				final int footId = adapter.getFootId(MAX_ID);
				// load more jokes when fewer than 5 pages remain
				if (5 > adapter.getCount() - position) {
					// "type" is the list's tab, whose tag and category go with the request.
					JokeUtils.getDownData(CatId.actions.get(type), CatId.catIds.get(type), footId, new LoadJokeListener() {

						@Override
						public void loadJoke(final List<TextJoke> list, final boolean showAdver) {
							// Null or empty results are dropped, and so is a reply arriving after
							// adapter was cleared.
							if (adapter == null || list == null || list.isEmpty()) {
								return;
							}
							adapter.addItems(list);

						}

						@Override
						public void noItem(final int code, final String tag, final Exception e) {
							ToastUtils.toast(R.string.no_item);
						}
					}, new NoNetworkListener() {

						@Override
						public void noNetwork() {
							ToastUtils.toast(R.string.no_network);

						}
					});
				}

			}
		});
	}

	final void setJokeInfo(final MyListView view, final TextJoke joke) {
		// Inside this method the parameter joke shadows the field, so the field is set to the
		// current page's joke while the item and the comment loading below use the joke being
		// bound.
		this.joke = adapter.getJoke(pager.getCurrentItem());
		final List list = new ArrayList();
		// Type 4 gets the voice layout with argument 1; every other type gets the text layout with
		// argument 0.
		if (4 == joke.type) {
			list.add(new ReviewVoiceItem(joke, R.layout.info_item_voice_cycle_joke, 1));
		} else {
			list.add(new ReviewJokeItem(joke, R.layout.info_item_joke, 0));
		}
		// The joke's row heads the page's list; the adapter holds its comments.
		setHeader(view, (JokeItem) list.get(0));
		// A new adapter is made on each bind and replaces any earlier one for this view in
		// infoAdapters, so addCommentItem finds the adapter for the joke now bound.
		final JokeInfoAdapter jokeInfoAdapter = new JokeInfoAdapter(getActivity(), null);
		infoAdapters.put(view, jokeInfoAdapter);
		jokeInfoAdapter.setJokeInfoListener(new JokeInfoListener() {

			// toZoomImage, share and review answered rows of the older adapter; nothing calls them now.
			public void toZoomImage(final TextJoke joke) {
				final Intent intent = new Intent(getActivity(), MoreActivity.class);
				intent.putExtra("fragment_type", 16);
				intent.putExtra("joke", joke);
				startActivity(intent);
			}

			public void share(final TextJoke joke) {
				if (shareDialog == null) {
					shareDialog = new ShareDialog(getActivity(), null, null);
				}
				ShareOrLoginUtil.setTextJoke(joke);
				shareDialog.show();
			}

			public void review(final TextJoke joke) {
				final Intent intent = new Intent();
				intent.putExtra("joke", joke);
				getActivity().setResult(1, intent);
			}

			@Override
			public void comment() {
				InputMethodUtils.showSoftInput(getActivity());
				editor.requestFocus();
			}

			@Override
			public void clickComment(final View view, final TextView isGood, final com.lordenor.jyapp.model.Comment comment) {

			}
		});

		// Each load-more request waits for the delay; without a network it adds only the title row
		// and ends loading.
		view.setLoadNextListener(new LoadMoreListener() {

			@Override
			public void onLoadNext() {
				if (HttpManager.checkNetWork()) {
					delayed(new Runnable() {

						@Override
						public void run() {

							// Passing the current time makes delayed wait the full DELAY_MILLIS;
							// the parameter joke keeps the comments tied to this view even if the
							// page has since changed.
							addCommentItem(view, joke, false, false);
						}
					}, System.currentTimeMillis());
				} else {
					jokeInfoAdapter.addTitleItem();
					view.setNoItem(true);
				}
			}
		});
		view.setAdapter(jokeInfoAdapter);
	}

	// Always asks for page 1. An empty body only ends loading. Empty data adds a title row only
	// when both flags are false. Otherwise the comments are sorted, the total is stored, a title
	// row is added unless isComment is true, and the comments are appended.
	final void addCommentItem(final MyListView view, final TextJoke joke, final boolean isEmpty, final boolean isComment) {
		final JokeInfoAdapter jokeInfoAdapter = infoAdapters.get(view);
		NetWorkManager.getComment(joke, 1, isEmpty, new SimpleRequestCallback<String>() {

			@Override
			public void onFailure(com.lidroid.xutils.b.b arg0, String arg1) {
				super.onFailure(arg0, arg1);
				// Loading is ended on failure too, so the list stops waiting for more.
				view.setNoItem(true);
			}

			@Override
			public void onSuccess(final h<String> responseInfo) {
				super.onSuccess(responseInfo);

				if (!TextUtils.isEmpty(responseInfo.a)) {
					final ReviewInfo reviewInfo = JsonUtils.getObject(responseInfo.a, ReviewInfo.class);
					if (reviewInfo == null || reviewInfo.data == null || reviewInfo.data.isEmpty()) {
						if (!isEmpty && !isComment)
							jokeInfoAdapter.addTitleItem();
					} else {
						// Sorting needs the comment elements to be Comparable; their compareTo
						// sets the order shown.
						Collections.sort(reviewInfo.data);
						jokeInfoAdapter.setTotal(reviewInfo.total);
						if (!isComment) {
							jokeInfoAdapter.addTitleItem();
						}
						// The comments are turned back into JSON and parsed again into the type
						// the adapter takes.
						jokeInfoAdapter.addListItem(JsonUtils.getComments(JsonUtils.getJsonString(reviewInfo.data)));
					}
				}
				// Every success path ends loading, whether or not rows were added.
				view.setNoItem(true);
			}
		});
	}

	/** Runs the runnable once at least DELAY_MILLIS have passed since the given time. */
	final void delayed(final Runnable runnable, final long time) {
		// Example: time 400 ms ago gives diff 400 and a 600 ms delay; time 1500 ms ago gives no
		// delay. new Handler() binds to the calling thread's looper, so the caller needs one, such
		// as the main thread.
		final long diff = System.currentTimeMillis() - time;
		Handler handler = new Handler();
		long delayed = diff > DELAY_MILLIS ? 0 : DELAY_MILLIS - diff;
		handler.postDelayed(runnable, delayed);
	}

	/** Whether the screen was opened from a push notification. */
	private boolean isPush() {
		return getArguments() != null && !TextUtils.isEmpty(getArguments().getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData runs once the activity exists, so getActivity() and the pager are ready; the
		// action bar is set up afterwards.
		initData();
		initActionbar();
	}

	private ThirdLoginDialog loginDialog;
	// Lookups here depend on TextJoke's equals and hashCode, and each joke keeps only the view it
	// was bound to last.
	private final Map<TextJoke, MyListView> jokeViews = new HashMap<TextJoke, MyListView>();
	private final Map<MyListView, JokeInfoAdapter> infoAdapters = new HashMap<MyListView, JokeInfoAdapter>();

	@Override
	public void onClick(final View v) {
		// A null joke means no page was ever bound.
		if (joke != null) {
			switch (v.getId()) {
			case R.id.ibtn_send:
				final Editable editable = editor.getText();
				requestComment(editable);
				break;

			case R.id.share_title:
				if (sharePopup == null) {
					// The popup is created once and given this fragment; the share-row ids in the
					// cases below are handled in this same onClick.
					sharePopup = new MenuPopup(getActivity(), R.layout.menu_share_popup, this, null);
				}
				// Shifts the drop-down 160 dp to the left of the anchor.
				sharePopup.showAsDropDown(v, -UnitUtils.dip2px(getActivity(), 160), 0);
				break;
			case R.id.rl_wx_share:
				ShareManager.toWXEntry(getActivity(), joke, true);
				break;
			case R.id.rl_friends_share:
				ShareManager.toWXEntry(getActivity(), joke, false);
				break;
			case R.id.rl_qq_share:
				ShareManager.toQQShare(joke);
				break;
			case R.id.rl_qqspace_share:
				ShareManager.toQzoneShareDemo(joke);
				break;
			case R.id.rl_tencentweibo_share:
				ShareManager.toTencentweibo(joke);
				break;
			case R.id.rl_sina_share:
				ShareManager.toSinaweibo(joke);
				break;
			case R.id.rl_shot_share:
				ShareManager.toMessageShare(joke);
				break;
			case R.id.rl_collect_share:
				JokeInfoUtils.userCollect(getActivity(), joke, null);
				break;
			case R.id.rl_report_share:
				ShareManager.reportRequest(joke);
				break;
			}
		} else {
			restartApp();
		}
	}

	// Finishes each activity listed in App.activitys, starts the splash screen in a new task
	// because the start uses the application context, then kills the process.
	private void restartApp() {
		if (App.activitys != null && !App.activitys.isEmpty()) {
			for (final Activity activity : App.activitys) {
				activity.finish();
			}
		}
		final Intent i = new Intent(App.getAppContext(), SplashActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void requestComment(final Editable comment) {
		// Only a stored user id above zero counts as logged in.
		final String userId = PreferenceManager.getUserId() > 0 ? String.valueOf(PreferenceManager.getUserId()) : null;
		// Without a stored user id the comment is not sent and the login dialog, created on
		// the first tap, is shown.
		if (TextUtils.isEmpty(userId)) {
			if (loginDialog == null) {
				loginDialog = new ThirdLoginDialog(getActivity());
				loginDialog.setLoginListener(new OnLoginListener() {

					// Both login callbacks do nothing, so after logging in the user must tap send
					// again.
					public void sucListener() {

					}

					public void failListener() {

					}
				});
			}
			loginDialog.show();
		} else {
			// Empty text is never sent; a toast asks for content.
			if (!TextUtils.isEmpty(comment)) {
				if (joke != null) {
					ShareOrLoginUtil.setTextJoke(joke);
					JokeHttpService.requestComment(null, getActivity(), comment, joke, new Runnable() {

						@Override
						public void run() {
							// After a post the editor is cleared and the keyboard hidden, then
							// comments are fetched with isComment true, so no second title row is
							// added.
							ToastUtils.toast(R.string.cmt_successful);
							editor.setText(null);
							InputMethodUtils.hideSoftInput(getActivity());
							if (joke != null && jokeViews.get(joke) != null) {
								addCommentItem(jokeViews.get(joke), joke, false, true);
							}
						}
					}, new Runnable() {

						@Override
						public void run() {
							ToastUtils.toast(R.string.cmt_failed);

						}
					});
				}

			} else {
				ToastUtils.toast(R.string.comment_null);
			}

		}
	}

	private static final int DELAY_MILLIS = 1000;

	/** Puts the joke's row at the top of the page's list, in place of the one the list showed before. */
	private void setHeader(final MyListView view, final JokeItem item) {
		// The tag holds the header added last time, and removing it keeps one header per list when
		// a view is bound to another joke.
		if (view.getTag() instanceof View) {
			view.removeHeaderView((View) view.getTag());
		}
		// No convertView is passed, so the item builds a new view for the header.
		final View header = item.getView(LayoutInflater.from(getActivity()), null, view);
		view.addHeaderView(header);
		view.setTag(header);
	}

	private List<TextJoke> getJokes() {
		if (getArguments() != null) {
			// The jokes arrive as a parcelable list under the "jokes" argument.
			return getArguments().getParcelableArrayList("jokes");
		} else
			return null;
	}

	@SuppressWarnings("deprecation")
	private void initActionbar() {
		// The host activity must have an action bar, or getActionBar() returns null and this throws.
		final ActionBar supportActionBar = getActivity().getActionBar();
		// Each child of the custom bar is styled from the theme and sends its clicks to onClick,
		// which handles the share_title id.
		supportActionBar.setDisplayShowCustomEnabled(true);
		final LinearLayout mActionBarView = (LinearLayout) View.inflate(getActivity(), R.layout.share_action_bar_view, null);
		for (int index = 0; index < mActionBarView.getChildCount(); index++) {
			ThemeHelper.setStyle(mActionBarView.getChildAt(index), ThemeReader.getAttrRes(R.attr.themeSettingAdapter), ThemeOption.matrix);
			mActionBarView.getChildAt(index).setOnClickListener(this);
		}

		// -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the bar view is as wide as its content,
		// fills the height and sits on the right.
		supportActionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(-2, -1, Gravity.RIGHT));
	}

	private MenuPopup sharePopup;
	ShareDialog shareDialog;
	TextJoke joke;

	public static Fragment instance() {
		return new CycleJokeInfoFragment();
	}

	// Home finishes the activity, and true is returned for every item, so no menu item is passed
	// on.
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().finish();
			break;
		}
		return true;

	}

	@Override
	public void onOperate(final int type, final Bundle b) {
		// For type 7 the current page goes back to the caller with result code 6 before finishing;
		// screens opened from a push notification then restart the app.
		if (7 == type) {
			final Intent intent = new Intent();
			intent.putExtra("position", pager.getCurrentItem());
			getActivity().setResult(6, intent);
			getActivity().finish();
			if (isPush()) {
				Logger.getLogger(this).i("back_restart App");
				restartApp();
			}
		}
	}

}
