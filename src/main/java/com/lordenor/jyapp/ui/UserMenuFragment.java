/*
 * Runs the home screen's user menu: a header that shows either a logged-in layout (avatar, name,
 * level, experience, counts) or a logged-out layout, plus entries that open other screens.
 * onCreateView inflates and binds the views, then onActivityCreated calls initData, which sets the
 * first state and positions the two header layouts once they have been measured. setLoginStatus
 * fills the header from a profile request, and loginOutState resets it to defaults. onOperate,
 * onActivityResult and run each re-read App.isLogin() and refresh. onClick sends each tapped id to
 * its screen, and when the user is not logged in, most entries ask for login with this fragment as
 * the listener.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.theme.ResolverResource;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareUtils;
import com.lordenor.jyapp.util.TextFontUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.util.UserIntegralUtils;
import com.lordenor.jyapp.widget.NewTextView;

/**
 * 首页的菜单页面
 * 
 */
@ViewClick(ids = { R.id.tv_task_center, R.id.intergral_shop, R.id.collect_item,
		R.id.comment_item, R.id.publish_item, R.id.act_feedback,
		R.id.act_setting, R.id.tv_login_info, R.id.user_name,
		R.id.user_level, R.id.ci_unlogin_cover, R.id.tv_to_login })
public class UserMenuFragment extends Fragment implements View.OnClickListener,
		OperatListener, Runnable {

	// Type code for onOperate that asks for a refresh; onOperate also handles the literal codes 4
	// (refresh only when the network is up) and 2 (logged out).
	public static final int UPDATE_INFO = 1;
	// Length in milliseconds of both header animations in translationLayout.
	private static final int _DURATION = 500;

	@ID(id = R.id.layout_user_head)
	private View levelLayout;

	@ID(click = true, id = R.id.user_cover)
	private ImageView userCover;
	@ID(id = R.id.user_name)
	private TextView userName;
	@ID(id = R.id.user_level)
	TextView userLevel;
	@ID(id = R.id.level_info)
	TextView levelInfo;
	@ID(click = true, id = R.id.act_user_task)
	TextView taskInfo;
	@ID(click = true, id = R.id.user_comment)
	TextView userComment;
	@ID(click = true, id = R.id.user_collect)
	TextView userCollect;
	@ID(click = true, id = R.id.user_submission)
	TextView userSubmission;
	@ID(click = true, id = R.id.user_message)
	NewTextView userMessage;
	@ID(id = R.id.level_item)
	TextView levelItem;
	@ID(click = true, id = R.id.message_item)
	NewTextView messageItem;

	// loginLayout and unLoginLayout share one slot; translationLayout keeps one at Y 0 and moves
	// the other up by its height, so only one is shown.
	@ID(id = R.id.login_layout)
	public View loginLayout;
	@ID(id = R.id.unlogin_layout)
	public View unLoginLayout;

	public static Fragment instance() {
		return new UserMenuFragment();
	}

	private void initData() {
		setLevelBounds();
		levelLayout.setOnClickListener(this);

		// Held final so the layout listener uses the login state from when initData ran, not a
		// later change.
		final boolean islog = App.isLogin();

		setLoginStatus(islog);

		// Heights are 0 until the first layout pass, so positioning waits for a global layout
		// callback.
		loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (islog) {
							translationLayout(islog);
						} else {
							// If the height is still 0, it falls back to 160dp so the login layout
							// still starts above the slot.
							int height = loginLayout.getHeight();
							ViewHelper.setTranslationY(
									loginLayout,
									-(height == 0 ? UnitUtils.dip2px(
											getActivity(), 160) : height));
						}

						// Removed after the first call; otherwise every later layout pass would
						// reset the offset or replay the animation.
						loginLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	private void loginOutState() {
		// Guard because onOperate can call this when the fragment is not attached, and the view
		// and resource work below needs an attached fragment.
		if (!isAdded()) {
			return;
		}
		translationLayout(false);
		userMessage.setShowBadger(false);
		messageItem.setShowBadger(false);
		userComment.setText(R.string.act_comments);
		userCollect.setText(R.string.act_collect);
		userSubmission.setText(R.string.user_submission);
		userMessage.setText(R.string.private_message);
		userComment.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.user_btn_mycomments_selector, 0, 0);
		userCollect.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.user_btn_mycollect_selector, 0, 0);
		userSubmission.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.user_btn_free_selector, 0, 0);
		userMessage.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.user_btn_letter_selector, 0, 0);

		// Clears the experience text and shows the plain record label in place of a level name.
		levelItem.setText(null);
		levelInfo.setText(R.string.record_user);
		Context mContext = App.getAppContext();
		// Entry 0 of level_bg_array serves as the level badge when logged out, the same one level
		// 1 gets in setLoginStatus.
		int levelbg = ResolverResource.drawable(App.getStringArray(
				R.array.level_bg_array)[0]);
		userLevel.setCompoundDrawablesWithIntrinsicBounds(levelbg, 0,
				R.drawable.think_top, 0);
		// setCompoundDrawables draws a drawable at its own bounds, so the 22x15dp bounds are set
		// first; the WithIntrinsicBounds call above sizes itself.
		Drawable drawable = App.getAppResources().getDrawable(levelbg);
		drawable.setBounds(new Rect(0, 0, UnitUtils.dip2px(mContext, 22),
				UnitUtils.dip2px(mContext, 15)));
		levelInfo.setCompoundDrawables(drawable, null, null, null);
	}

	// Resizes the left drawable (index 0) that levelInfo gets from its layout to 22x15dp, and
	// leaves it alone if none is set.
	private void setLevelBounds() {
		Context mContext = App.getAppContext();
		Drawable[] drawables = levelInfo.getCompoundDrawables();
		if (drawables[0] != null) {
			drawables[0].setBounds(new Rect(0, 0, UnitUtils.dip2px(mContext,
					22), UnitUtils.dip2px(mContext, 15)));
			levelInfo.setCompoundDrawables(drawables[0], null, null, null);
		}
	}

	final void setLoginStatus(boolean forceUpdate) {
		// false means logged out; the views are then left as they are, since loginOutState or
		// translationLayout handle that state.
		if (!forceUpdate) {
			return;
		}
		ShareUtils.setDeleteFile(NetWorkConfig.getImage(PreferenceManager
				.getUserAvatar()));
		UserInfo info = App.getUserInfo();
		ImageLoaderHelper.disPlayCover(userCover, info.avatar);
		userName.setText(info.username);

		// "Loading" is shown only if a network is found; otherwise the old text stays until onFail
		// replaces it.
		if (HttpManager.checkNetWork()) {
			userLevel.setText(R.string.loading);
			taskInfo.setText(R.string.loading);
		}
		NetWorkManager.getUserProfile(App.getUserId(),
				new NetWorkManager.UserIntegralListener() {

					@Override
					public void getIntergreal(UserInfo info) {
						Context mContext = App.getAppContext();
						// info.level counts from 1, so level 1 reads index 0 of level_bg_array and
						// of level_name_array; this info is the response and hides the outer one.
						int levelbg = ResolverResource
								.drawable(App.getStringArray(R.array.level_bg_array)[info.level - 1]);
						userLevel.setCompoundDrawablesWithIntrinsicBounds(
								levelbg, 0, R.drawable.think_top, 0);
						Drawable drawable = App.getAppResources().getDrawable(
								levelbg);
						drawable.setBounds(new Rect(0, 0, UnitUtils.dip2px(
								mContext, 22), UnitUtils.dip2px(mContext, 15)));
						levelInfo.setCompoundDrawables(drawable, null, null,
								null);
						// Shows experience over threshold, for example experience 30 and levelup
						// 100 gives "30/100".
						userLevel.setText(info.experience + "/" + info.levelup);
						levelItem
								.setText(info.experience + "/" + info.levelup);
						levelInfo
								.setText(App
										.getStringArray(R.array.level_name_array)[info.level - 1]);

						TextFontUtils.setWordColor(userLevel, App
								.getResourcesColor(R.color.title_color),
								info.levelup);
						TextFontUtils.setWordColor(levelItem, App
								.getResourcesColor(R.color.title_color),
								info.levelup);

						taskInfo.setText(mContext.getString(
								R.string.user_task_info, info.credit,
								info.wtask));
						TextFontUtils.setWordColor(taskInfo, App
								.getResourcesColor(R.color.text_number_color),
								info.credit, info.wtask);

						userComment.setText(mContext.getString(
								R.string.act_comments_, info.cmts));
						userCollect.setText(mContext.getString(
								R.string.act_collect_, info.loves));
						userSubmission.setText(mContext.getString(
								R.string.user_submission_, info.publishes));
						userMessage.setText(mContext.getString(
								R.string.user_message_, info.note_total));

						// Top icons are removed once counts show as text; loginOutState puts them
						// back.
						userComment.setCompoundDrawablesWithIntrinsicBounds(0,
								0, 0, 0);
						userCollect.setCompoundDrawablesWithIntrinsicBounds(0,
								0, 0, 0);
						userSubmission.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, 0, 0);
						userMessage.setCompoundDrawablesWithIntrinsicBounds(0,
								0, 0, 0);

						TextFontUtils.setWordColor(userComment, App
								.getResourcesColor(R.color.red_color_6),
								info.cmts);
						TextFontUtils.setWordColor(userCollect, App
								.getResourcesColor(R.color.red_color_6),
								info.loves);
						TextFontUtils.setWordColor(userSubmission, App
								.getResourcesColor(R.color.red_color_6),
								info.publishes);
						TextFontUtils.setWordColor(userMessage, App
								.getResourcesColor(R.color.red_color_6),
								info.note_total);

						// Any unread note badges both message entries and sends code 1 to
						// HomeFragment.
						boolean flag = info.note_unread > 0;
						userMessage.setShowBadger(flag);
						messageItem.setShowBadger(flag);
						if (flag) {
							FragmentUtils.notifyAction(getActivity(),
									HomeFragment.class, 1,
									null);
						}
					}

					@Override
					public void onFail() {
						// Only the level and task lines show failure; the count entries keep their
						// previous text.
						userLevel.setText(R.string.fail);
						taskInfo.setText(R.string.fail);
					}
				});
	}

	// slides and fades between the logged-in and logged-out header layouts
	final void translationLayout(boolean forceUpdate) {
		// Both alphas go back to 1 because an earlier run may have faded one layout to 0.
		ViewHelper.setAlpha(loginLayout, 1);
		ViewHelper.setAlpha(unLoginLayout, 1);

		int height = loginLayout.getHeight();
		// The 220dp fallback only sets the start offsets; the animation targets below read
		// getHeight() again.
		if (height == 0) {
			height = UnitUtils.dip2px(App.getAppContext(), 220);
		}

		// Start positions: for example, with height 300 and forceUpdate true, loginLayout starts
		// at -300 and animates to 0 with overshoot, while unLoginLayout goes from 0 to -300 and
		// fades out; false plays the reverse.
		ViewHelper.setTranslationY(loginLayout, forceUpdate ? -height : 0);
		ViewHelper.setTranslationY(unLoginLayout, forceUpdate ? 0 : -height);

		ViewPropertyAnimator.animate(loginLayout).setDuration(_DURATION)
				.setInterpolator(new OvershootInterpolator())
				.alpha(forceUpdate ? 1 : 0)
				.translationY(forceUpdate ? 0 : -loginLayout.getHeight());

		ViewPropertyAnimator.animate(unLoginLayout).setDuration(_DURATION)
				.setInterpolator(new LinearInterpolator())
				.alpha(!forceUpdate ? 1 : 0)
				.translationY(forceUpdate ? -unLoginLayout.getHeight() : 0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData runs here because it uses the view fields, which onCreateView has already
		// bound.
		initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from a screen started for result (collect, publish, user info) triggers a
		// profile refresh.
		if (1 == resultCode) {
			setLoginStatus(App.isLogin());
		}
	}
	@Override
	public void onClick(View v) {
		// Taps come from the ids in @ViewClick, the @ID fields marked click, and levelLayout,
		// which initData wires.
		switch (v.getId()) {
		case R.id.user_level:
			FragmentUtils.addFragment(getActivity(), new LevelInfoFragment(),
					R.id.nav_fragment, true);
			break;
		case R.id.comment_item:
		case R.id.user_comment:
			if (App.isLogin()) {
				Context mContext = App.getAppContext();
				Bundle b = new Bundle();
				b.putString("a", "my_comments");
				b.putString("title", mContext
						.getString(R.string.my_review));
				b.putString("info", mContext
						.getString(R.string.prompt_mycomment_error));
				MoreActivity.toActivity(getActivity(), UserJokeListFragment.class, b);
			} else {
				// When not logged in, the login prompt gets this fragment as OperatListener, so
				// onOperate receives the outcome codes.
				PromptUtils.runActionCheckLogin(getActivity(), this, false);
			}
			break;
		case R.id.collect_item:
		case R.id.user_collect:
			if (App.isLogin()) {
				Context mContext = App.getAppContext();
				Bundle b = new Bundle();
				b.putString("a", "my_favorite");
				b.putString("title", mContext
						.getString(R.string.my_collect));
				b.putString("info", mContext
						.getString(R.string.prompt_mycollect_error));
				MoreActivity.toActivityforResult(this, getActivity(), UserJokeListFragment.class, b);
			} else {
				PromptUtils.runActionCheckLogin(getActivity(), this, false);
			}
			break;
		case R.id.publish_item:
		case R.id.user_submission:
			if (App.isLogin()) {
				Context mContext = App.getAppContext();
				Bundle b = new Bundle();
				b.putString("a", "my_publish");
				b.putString("title", mContext
						.getString(R.string.my_release));
				b.putString("info", mContext
						.getString(R.string.prompt_mypublish_error));
				MoreActivity.toActivityforResult(this, getActivity(), UserJokeListFragment.class, b);
			} else {
				PromptUtils.runActionCheckLogin(getActivity(), this, false);
			}
			break;
		case R.id.user_message:
		case R.id.message_item:
			if (App.isLogin()) {
				FragmentUtils.addFragment(getActivity(),
						new UserMessageFragment(), R.id.nav_fragment, true);
			} else {
				PromptUtils.runActionCheckLogin(getActivity(), this, false);
			}
			break;
		// Avatar and name open the user info screen for result without a login check.
		case R.id.user_cover:
		case R.id.user_name:
			MoreActivity.toActivityforResult(this, getActivity(), UserInfoFragment.class,
					null);
			break;
		case R.id.layout_user_head:
			FragmentUtils.addFragment(getActivity(), new LevelInfoFragment(),
					R.id.nav_fragment, true);

			break;
		case R.id.intergral_shop:
			if (App.isLogin()) {
				FragmentUtils.addFragment(getActivity(),
						IntegralShopFragment.instance(), R.id.nav_fragment,
						true);
			} else {
				PromptUtils.runActionCheckLogin(getActivity(), this, false);
			}
			break;
		case R.id.tv_task_center:
			if (App.isLogin()) {
				MoreActivity.toActivity(getActivity(), TodayTaskFragment.class, null);
			} else {
				PromptUtils.runActionCheckLogin(getActivity(), this, false);
			}
			break;
		// These entries exist to log in, so they always prompt.
		case R.id.ci_unlogin_cover:
		case R.id.tv_to_login:
		case R.id.tv_login_info:
			PromptUtils.runActionCheckLogin(getActivity(), this, false);
			break;
		// Unlike tv_task_center, this entry opens the task screen without checking login.
		case R.id.act_user_task:
			MoreActivity.toActivity(getActivity(), TodayTaskFragment.class, null);
			break;
		case R.id.act_feedback:
			MoreActivity.toActivity(getActivity(), FeedBackFragment.class, null);
			break;
		case R.id.act_setting:
			FragmentUtils.addFragment(getActivity(), SettingFragment.instance(),
					R.id.nav_fragment, true);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_menu_fragment, container,
				false);
		// The annotation ViewHelper, not the animation ViewHelper, is given the fragment and the
		// new view.
		com.lordenor.jyapp.annotation.util.ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onOperate(int type, Bundle b) {
		// && binds tighter than ||, so UPDATE_INFO refreshes even offline while 4 needs a network;
		// for example, type 4 offline does nothing, as it is not 2 either.
		if (UserMenuFragment.UPDATE_INFO == type
				|| 4 == type
				&& HttpManager.checkNetWork()) {
			boolean forceUpdate = App.isLogin();
			setLoginStatus(forceUpdate);
			// The null check lets this work before the views are bound; setLoginStatus still runs
			// first.
			if (forceUpdate && loginLayout != null) {
				translationLayout(forceUpdate);
			}
		} else if (2 == type) {
			loginOutState();
		}
	}

	@Override
	public void run() {
		final boolean islogin = App.isLogin();
		setLoginStatus(islogin);
		translationLayout(islogin);
		if (isAdded()) {
			UserIntegralUtils.setUserIntegral(getActivity(),
					UserIntegralUtils.userFirstLogin, new Runnable() {
						
						@Override
						public void run() {
							setLoginStatus(islogin);
						}
					});
		}
	}
}
