/*
 * Shows one joke's detail screen: a header view for the joke above a comment list that loads more
 * when pulled up, plus a comment editor at the bottom. The joke comes from the fragment arguments,
 * either as a parcelled joke, a numeric id, or push extras; initJokeData picks the source,
 * setJokeInfo builds the header and adapter, and addCommentItem then loads comments page by page.
 * Posting runs requestComment, then infoIsOK, then addComment (which inserts the comment locally
 * at once), then the network call. The fields cmt and replyInfo link the popup menu, the editor's
 * text watcher and the post path. When no joke source exists, the whole app is restarted.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.list.adapter.JokeAdapter.GifViewHolder;
import com.lordenor.jyapp.list.adapter.JokeAdapter.JokeViewHolder;
import com.lordenor.jyapp.list.adapter.JokeAdapter.OnJokeListener;
import com.lordenor.jyapp.list.adapter.JokeInfoAdapter;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.listener.SimpleTextWatcher;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.Comment;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.ToastMoney;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.InputMethodUtils;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareManager;
import com.lordenor.jyapp.util.ShareUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.MenuPopup;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The button with id best is routed to onClick, which posts the editor's current text.
 */
@ViewClick(ids = { R.id.best })
public class JokeInfoFragment extends ProgressFragment implements OnClickListener, OnLongClickListener, OnScrollListener,
		OnJokeListener, OperatListener {

	private static final int SHARE_ITEM = 0;
	private static final int MAX_COMMENT_LENGTH = 3;

	// Taken from the header view's tag in initHeaderView; the share menu uses its collect and
	// share counters.
	private JokeAdapter.JokeViewHolder jokeViewHolder;
	private final int COMMENT_REQUEST = 5;

	private final int COMMENT_LIMIT = 4;

	/**
	 * 头部视图
	 */
	private View headerView;

	// Created in setJokeInfo and nulled in onDestroyView; network callbacks test it for null, so
	// responses arriving after the view is gone skip their list updates.
	JokeInfoAdapter adapter;

	@ID(id = R.id.comment_list)
	PullToRefreshListView list = null;

	@ID(id = R.id.comment)
	EditText editor = null;

	@ID(id = R.id.bottomBar)
	private View bottomnTray = null;

	// The support-count view of the comment whose popup menu was last opened; passed with cmt to
	// adapter.setCommentGood.
	protected TextView isGood;

	// Comment chosen from the popup menu and used as the reply target; infoIsOK clears it when the
	// posted text no longer contains replyInfo, and addComment clears it after a local insert.
	Comment cmt;

	MenuPopup menuPopup;

	// Reply prefix ("//" plus the formatted quoted comment) put into the editor when replying; the
	// text watcher and the length check both compare against it.
	String replyInfo;

	// Set only by setJokeInfo; while it is null, onClick restarts the app and requestComment does
	// nothing.
	private TextJoke joke;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners and the popup menu are set up before any joke data is loaded, because the push
		// path loads without delay.
		initListener();
		initJokeData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated into the inherited viewContainer, and the @ID fields are bound against it
		// before the superclass returns the view.
		viewContainer = inflater.inflate(R.layout.layout_jokeinfo, container,
				false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		InputMethodUtils.hideSoftInput(getActivity());
		if (adapter != null) {
			// Dropping the adapter makes pending comment callbacks skip their adapter work.
			adapter = null;
		}
		super.onDestroyView();
	}

	// Source order is parcelled joke, then id argument (-1 meaning none), then push extras, else
	// restart. For example, arguments holding only id 42 lead to setJokeInfoById(42, null) 250 ms
	// later.
	private void initJokeData() {
		final TextJoke joke = getJoke();
		final int id = JokeUtils.getArgsInt(getArguments(), "id");
		if (joke != null) {
			list.postDelayed(new Runnable() {

				@Override
				public void run() {
					setJokeInfo(joke, false);
				}
			}, 250);

		} else if (-1 != id) {
			list.postDelayed(new Runnable() {

				@Override
				public void run() {
					setJokeInfoById(id, null);
				}
			}, 250);
		} else if (isPush()) {
			// The push path runs at once with the whole argument bundle; passing -1 sends
			// setJokeInfoById into its bundle branch.
			setJokeInfoById(-1, getArguments());
		} else {
			restartApp();
		}
	}

	// A launch counts as coming from push when the JPush extra string in the arguments is
	// non-empty.
	private boolean isPush() {
		Bundle arguments = getArguments();
		return arguments != null
				&& !TextUtils.isEmpty(arguments.getString(JPushInterface.EXTRA_EXTRA));
	}

	private void initListener() {
		setTitleShown(true);
		titleBar.setDisplayHome(true);
		titleBar.setTitle(R.string.joke_detail);
		titleBar.setBackListener(this);
		// The share icon reports clicks with id SHARE_ITEM back to onClick.
		titleBar.addImageMenu(SHARE_ITEM, R.drawable.share_image, -1, this);
		// Popup 225 dp wide whose item clicks (copy, reply, support) also go to onClick.
		menuPopup = new MenuPopup(getActivity(), R.layout.layout_pop_menu,
				UnitUtils.dip2px(getActivity(), 225), this, null);
		editor.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the send action posts; returning true consumes every editor action.
				if (EditorInfo.IME_ACTION_SEND == actionId) {
					requestComment(editor.getText());
				}
				return true;
			}
		});
		editor.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When the user deletes into the reply prefix, leaving a non-empty strict prefix
				// of replyInfo, the whole editor is cleared. With replyInfo "//abc", backspacing
				// to "//ab" empties it. The re-entrant call with empty text fails the first check,
				// so there is no loop.
				if (!TextUtils.isEmpty(s)
						&& !TextUtils.isEmpty(replyInfo)
						&& !replyInfo.equals(s.toString())
						&& replyInfo.startsWith(s.toString())) {
					editor.setText(null);
				}
			}
		});
	}

	// Returns null when there are no arguments or no "joke" entry.
	private TextJoke getJoke() {
		return getArguments() != null ? ((TextJoke) getArguments()
				.getParcelable("joke")) : null;

	}

	// Layout is chosen by catid: 362 builds the voice header, 295 the gif header, and any other
	// value the plain text header. Returns null if the fragment has no activity.
	private View initHeaderView(TextJoke joke) {
		View headerView;
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (362 == joke.catid) {
				headerView = JokeInfoUtils.setVoiceInfoValue(activity, joke);
			} else if (295 != joke.catid) {
				headerView = JokeInfoUtils.initHolder(activity,
						R.layout.list_item_joke, new JokeAdapter.JokeViewHolder(),
						false);
			} else {
				headerView = JokeInfoUtils.initHolder(activity,
						R.layout.list_item_joke_gif, new JokeAdapter.GifViewHolder(),
						true);
			}
			jokeViewHolder = (JokeViewHolder) headerView.getTag();
			// The text_size array is indexed by the stored font-size preference, and the joke is
			// bound as position 0 of a one-element list.
			int[] data = App.getAppContext().getResources()
					.getIntArray(R.array.text_size);
			ArrayList<TextJoke> jokes = new ArrayList<TextJoke>();
			jokes.add(joke);
			JokeInfoUtils.setJokeValue(activity, 0, headerView, jokes, this,
					PreferenceManager.getDownImageMode(),
					data[PreferenceManager.getFontSize()], false, CatId.PASS);
			// Gif jokes also load their image, and the content click listener is removed so
			// tapping it in the header does nothing.
			if (295 == joke.catid) {
				GifViewHolder gifViewHolder = (GifViewHolder) headerView.getTag();
				JokeInfoUtils.setGifImage(activity, gifViewHolder, joke);
				gifViewHolder.jokeContent.setOnClickListener(null);
			}
		} else {
			headerView = null;
		}
		return headerView;
	}

	// needInput is true when the joke was fetched by id or push, which triggers
	// delayShowContainer(true).
	final void setJokeInfo(final TextJoke textJoke, boolean needInput) {
		joke = textJoke;
		headerView = initHeaderView(joke);
		if (headerView != null) {
			// The header is added before setAdapter, since ListView on older platform versions
			// only accepts headers added before the adapter.
			list.getRefreshableView().addHeaderView(headerView);
			adapter = new JokeInfoAdapter(getActivity(), null);

			list.setOnScrollListener(this);
			// Only pulling from the end loads more, so the pull-down callback is left empty.
			list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			if (needInput) {
				delayShowContainer(true);
			}
			list.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					if (HttpManager.checkNetWork()) {
						// The adapter's highest comment id is the paging cursor; -1 means there is
						// nothing to page from, so no request is made.
						int catid = adapter.getCommentMaxId();
						if (-1 != catid) {
							Logger.getLogger(this).i("onPullUpToRefresh______");
							addCommentItem(textJoke, catid, "up");
						}
					} else {
						// When offline, the end-of-list title is shown and the footer hidden
						// instead of a request.
						adapter.addTitleItem();
						list.setFooterShown(false);
					}
				}
			});
			adapter.setJokeInfoListener(new JokeInfoAdapter.JokeInfoListener() {

				@Override
				public void comment() {
					editor.requestFocus();
					InputMethodUtils.showSoftInput(getActivity());
				}

				@Override
				public void clickComment(final View view, final TextView npsTextView,
						final Comment comment) {
					// The popup's right edge is aligned to the clicked view's right edge, 5 dp
					// below its top. A view at x=100 with width 600 and a popup width of 450 gives
					// x = 100 + (600 - 450) = 250.
					final int[] location = new int[2];
					view.getLocationOnScreen(location);
					cmt = comment;
					isGood = npsTextView;
					// The support label switches text on comment.click and shows the comment's
					// support count.
					if (comment != null) {
						((TextView) menuPopup
								.getContentView()
								.findViewById(R.id.popmenu_coomment_good))
								.setText(getString(
										comment.click ? R.string.support_fail
												: R.string.support, comment.support));
					}
					menuPopup.showAtLocation(view, Gravity.TOP
							| Gravity.LEFT, location[0]
							+ (view.getWidth() - menuPopup.getWidth()),
							location[1]
									+ UnitUtils.dip2px(getActivity(), 5));

				}
			});
			list.setAdapter(adapter);
			// A 10 dp app_bg strip is added as a footer below the comments.
			list.getRefreshableView().addFooterView(
					getDivierLine(getActivity()));
			Logger.getLogger(this).i("setJokeInfo______");
			// The first page is requested with maxId -1 and a null action.
			addCommentItem(joke, -1, null);
		} else {
			setErrorInfo(R.string.op_fail);
			setErrorShown(true);
		}
	}

	// maxId -1 with a null action loads the first page; "up" with the adapter's max id loads the
	// next page. The title bar shows progress while the request runs.
	final void addCommentItem(final TextJoke joke, final int maxId, final String action) {
		if (HttpManager.checkNetWork()) {
			titleBar.showIndeterminate(true);
			Logger.getLogger(this).i("addCommentItem_________");
			NetWorkManager.getCommentList(joke.id, maxId, action, new SimpleRequestCallback<String>() {

				@Override
				public void onFailure(b error, String msg) {
					super.onFailure(error, msg);
					// On failure the footer shows an error, and a retry listener repeats the
					// request with the same maxId and action.
					list.setFooterErrotShown();
					titleBar.showIndeterminate(false);
					if (adapter != null) {
						adapter.setRepeatTitle(new OnClickListener() {

							@Override
							public void onClick(View view) {
								Logger.getLogger(this).i("onFail___________");
								addCommentItem(joke, maxId, action);
							}
						});
					}
				}

				@Override
				public void onSuccess(h<String> info) {
					super.onSuccess(info);
					Logger.getLogger(this).i("info:" + info.a);
					// The response map is split into data, handled by the first task, and an error
					// code, handled by the second.
					final Map<String, String> params = JsonUtils.getResonseDataMap(info.a);
					JsonUtils.initResponseDataByParams(params, new Task<String>() {

						@Override
						public void run(String data) {
							if (adapter != null) {
								ArrayList<Comment> comments = JsonUtils.getComments(data);
								if (comments != null && !comments.isEmpty()) {
									// A total parsed as -1 is shown as 0.
									int total = JsonUtils.getRequestNumber(params.get("total"));
									adapter.setTotal(-1 == total ? 0 : total);
									adapter.addTitleItem();
									adapter.addListItem(comments);
									// A page of fewer than 30 comments is taken as the last one,
									// so the footer is hidden.
									if (30 > comments.size()) {
										list.setFooterShown(false);
									}
									// first load: scroll to the first comment below the header
									if (TextUtils.isEmpty(action)) {
										list.getRefreshableView().setSelection(
												list.getRefreshableView().getHeaderViewsCount());
									}
								} else {
									adapter.addTitleItem();
									list.setFooterShown(false);
								}
							}
						}
					}, new Task<Integer>() {

						@Override
						public void run(Integer code) {
							// The error code only matters when the list is still empty; then the
							// empty title is shown.
							if (adapter != null && adapter.getCount() == 0) {
								adapter.addTitleItem();
								list.setFooterShown(false);
							}
						}
					});
					// The refresh and progress indicators are ended whatever the parse result.
					list.onRefreshComplete();
					titleBar.showIndeterminate(false);
					InputMethodUtils.hideSoftInput(getActivity());
				}
			});
		} else if (adapter != null) {
			// Offline with an adapter, the retry action opens the system settings instead of
			// reloading.
			list.setFooterShown(false);
			adapter.addTitleItem();
			adapter.setRepeatTitle(new OnClickListener() {

				@Override
				public void onClick(View view) {
					PackageUtil.startSetting(getActivity());
				}
			});
		}
	}

	// catId is used as the joke id. A non-null bundle takes the push path; otherwise a catId other
	// than -1 fetches by id; with neither, only the progress view is shown. The failure runnable
	// installs a retry that calls this method again with the same arguments.
	final void setJokeInfoById(final int catId, final Bundle bundle) {

		final ITask<TextJoke> task = new ITask<TextJoke>() {

			@Override
			public void run(TextJoke... data) {
				if (data != null && data[0] != null) {
					setJokeInfo(data[0], true);
					InputMethodUtils.hideSoftInput(getActivity());
				}
			}
		};
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				setRepeatRunnable(new Runnable() {

					@Override
					public void run() {
						setJokeInfoById(catId, bundle);
					}
				});
			}
		};
		setProgressShown(true);
		InputMethodUtils.hideSoftInput(getActivity());
		if (bundle != null) {
			JokeInfoUtils.getPushJoke(bundle, task, runnable);
		} else if (-1 != catId) {
			JokeInfoUtils.getJokeInfo(task, runnable, catId);
		}

	}

	// Passes the bundle through unchanged, as for id or push launches.
	public static Fragment instance(Bundle bundle) {
		JokeInfoFragment fragment = new JokeInfoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	// A null joke gives an empty bundle, so initJokeData falls through to its id and push checks.
	public static Fragment instance(TextJoke joke) {
		JokeInfoFragment fragment = new JokeInfoFragment();
		Bundle bundle = new Bundle();
		if (joke != null) {
			bundle.putParcelable("joke", joke);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	private View getDivierLine(Context context) {
		View divide = new View(context);
		divide.setBackgroundResource(R.color.app_bg);
		divide.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UnitUtils
						.dip2px(context, 10)));
		return divide;
	}

	// Not logged in opens the login dialog, whose callback retries requestComment, and returns
	// false. Otherwise text needs at least 3 characters, plus 3 more beyond replyInfo when
	// replying. With replyInfo "//abc", the text "//abcok" leaves "ok", 2 characters, and is
	// rejected.
	private boolean infoIsOK(final Editable info) {
		boolean flag = false;
		if (!App.isLogin()) {
			PromptUtils.showLoginDialog(getActivity(), new Runnable() {

				@Override
				public void run() {
					requestComment(info);
				}
			});
		} else if (TextUtils.isEmpty(info)) {
			ToastUtils.toast(R.string.comment_empty);
		} else if (3 <= info.length()
				&& (TextUtils.isEmpty(replyInfo) || 3 <= info
						.toString().replace(replyInfo, "").length())) {
			flag = true;
			// When the text no longer contains the reply prefix, cmt is cleared so the post is not
			// tied to a reply.
			if (TextUtils.isEmpty(replyInfo)
					|| !info.toString().contains(replyInfo)) {
				cmt = null;
			}
		} else {
			ToastUtils.toast(R.string.comment_length_error);
		}
		return flag;
	}

	@Override
	public void comment(TextJoke joke) {
		editor.requestFocus();
		InputMethodUtils.showSoftInput(getActivity());
	}

	@Override
	public void onClick(final View view) {
		// With no joke loaded, every click restarts the app.
		if (joke == null) {
			restartApp();
			return;
		}
		switch (view.getId()) {
		case R.id.best:
			requestComment(editor.getText());
			break;
		case R.id.popmenu_copy:// 复制
			if (cmt != null) {
				ShareManager.toCopy(cmt.content);
			}
			break;
		case R.id.popmenu_coomment_back: // 回复
			if (cmt != null) {
				// The reply prefix quotes the comment's user name and content after "//" and is
				// put into the editor for the user to continue typing.
				replyInfo = "//"
						+ getString(R.string.comment_back_flag, cmt.username, ":"
								+ cmt.content);
				editor.setText(replyInfo);
				editor.requestFocus();
				InputMethodUtils.showSoftInput(getActivity());
			}
			break;
		case R.id.popmenu_coomment_good: // 顶赞
			if (adapter != null) {
				adapter.setCommentGood(isGood, cmt);
			}
			break;
		case SHARE_ITEM:
			if (jokeViewHolder != null) {
				share(jokeViewHolder.collect, jokeViewHolder.share, joke);
			}
			break;
		case R.id.titlebar_home:
			// The home button acts like operate 7, the back action.
			onOperate(7, null);
			break;
		}
	}

	@Override
	public boolean onLongClick(View view) {
		switch (view.getId()) {
		case R.id.iv_share_info:
			view.getLocationOnScreen(new int[2]);
			break;
		}
		return true;
	}

	// Appends the user's comment to the list at once, numbered from the adapter's incremented
	// total; nothing is added when no user info is stored.
	private void addComment(Editable info) {
		editor.setText(null);
		List<Comment> comments = new ArrayList<Comment>(1);
		Comment comment = new Comment();
		UserInfo userInfo = App.getUserInfo();
		if (userInfo != null) {
			cmt = null;
			adapter.addTotle();
			comment.avatar = userInfo.avatar;
			comment.username = App.getUserInfo().username;
			comment.content = info.toString();
			comment.louhao = adapter.getTotle();
			comments.add(comment);
			adapter.addListItem(comments);
			InputMethodUtils.hideSoftInput(getActivity());
			this.list.getRefreshableView().setSelection(this.list.getBottom());
		}
	}

	final void requestComment(final Editable info) {
		if (!infoIsOK(info) || joke == null) {
			return;
		}
		// The reply id is built before addComment, which clears cmt.
		String replyId = null;
		if (cmt != null) {
			// Reply id is the target's reply value, a comma, then its id; reply 7 with id 9 gives
			// "7,9".
			replyId = new StringBuilder().append(cmt.reply).append(",").append(cmt.id)
					.toString();
		}
		addComment(info);
		ShareUtils.setTextJoke(joke);
		NetWorkManager.addJokeInfoComment(joke, cmt, replyId,
				info.toString().trim(), new SimpleRequestCallback<String>() {

					@Override
					public void onSuccess(h<String> info) {
						super.onSuccess(info);
						// On success, the first returned comment's istan, credit and experience
						// values are shown as a reward toast.
						JsonUtils.initResponseData(info.a, new Task<String>() {

							@Override
							public void run(String data) {

								final ArrayList<Comment> messages = JsonUtils
										.getComments(data);
								if (messages != null && !messages.isEmpty()) {
									Comment comment = messages.get(0);
									ToastUtils.showToast(new ToastMoney(comment.istan,
											comment.credit, comment.experience));
								}
							}
						}, new Task<Integer>() {

							@Override
							public void run(Integer code) {
								// Error code 5 shows comment_more and code 4 shows
								// comment_not_repeat; other codes show nothing.
								if (code != null && 5 == code) {
									ToastUtils.toast(R.string.comment_more);
								} else if (code != null
										&& 4 == code) {
									ToastUtils.toast(R.string.comment_not_repeat);
								}

							}
						});
					}
				});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onOperate(int operate, Bundle data) {
		// Operate 7 pops the back stack, or finishes the activity when the "finish" argument is
		// set; a push launch without "isRun" then restarts the app. Operate 5 refreshes the
		// header's support and collect counters from joke.
		if (7 == operate) {
			Bundle arguments = getArguments();
			if (arguments != null) {
				if (!arguments.getBoolean("finish")) {
					getFragmentManager().popBackStack();
				} else {
					getActivity().finish();
				}
				if (isPush() && !arguments.getBoolean("isRun")) {
					restartApp();
				}
			}
		} else if (5 == operate && headerView != null && joke != null) {
			final TextView ding = (TextView) headerView.findViewById(R.id.nps);
			final TextView love = (TextView) headerView.findViewById(R.id.love);
			ding.setSelected(joke.isGood);
			ding.setText(String.valueOf(joke.ding));
			love.setSelected(joke.isCollect);
			love.setText(String.valueOf(joke.love));
		}
	}

	private void restartApp() {
		// Finishes every tracked activity, starts MainActivity in a new task, then kills this
		// process, so code after a call to it does not run.
		if (App.activitys != null && !App.activitys.isEmpty()) {
			for (final Activity activity : App.activitys) {
				activity.finish();
			}
		}
		Intent intent = new Intent(App.getAppContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		Process.killProcess(Process.myPid());
	}

	@Override
	public void toJokeInfo(int position, ArrayList<TextJoke> datas) {
		if (getActivity() != null) {
			InputMethodUtils.hideSoftInput(getActivity());
			// The zoom view opens only when the position is in range and the item has a thumbnail.
			if (position < datas.size()) {
				TextJoke item = datas.get(position);
				if(!TextUtils.isEmpty(item.thumb)){					
					FragmentUtils.addFragment(getActivity(), ZoomImageFragment.instance(item, false),
							R.id.content, true);
				}
			}
		}
	}

	@Override
	public void userInfo(TextJoke joke) {
		FragmentUtils.addFragment(getActivity(),
				UserJokeCenter1Fragment.instance(joke), R.id.content, true);
	}

	@Override
	public void share(final TextView collect, final TextView shareView, final TextJoke joke) {
		PromptUtils.showShareDialog(getActivity(), joke, new MTask<Boolean,Boolean>() {
			
			@Override
			public void run(Boolean b, Boolean share) {
				// Collecting increments love, and sharing increments shares and marks the joke for
				// update; otherwise love is decremented and the view deselected. If b is true but
				// collect is null, control falls to the share branch.
				if (b && collect != null) {
					collect.setText(String.valueOf(++joke.love));
					collect.setSelected(b);
				} else if(share) {
					if (share && shareView != null) {
					shareView.setText(String.valueOf(++joke.shares));
					}
					joke.needUpdate = true;
				} else if (collect != null) {
					collect.setText(String.valueOf(--joke.love));
					collect.setSelected(b);
				}				
			}
		});
	}
}
