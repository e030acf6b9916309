/*
 * Shows the public profile of a joke's author, taken from the TextJoke passed in the fragment
 * arguments. The name and avatar appear at once and the three counts start at zero. Once
 * NetWorkManager.getUserProfile answers, the level, experience, credit and counts are filled in.
 * Tapping the comment, collection or submission row opens UserJokeListFragment through
 * MoreActivity with a list key and the author's uid. The message and report rows add fragments
 * built from the same arguments, and the back arrow pops the back stack. The joke field is read in
 * onActivityCreated and is used by every list click, each of which first checks it for null.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.NetWorkManager.UserIntegralListener;
import com.lordenor.jyapp.theme.ResolverResource;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.TextFontUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.TitleBar;

@ViewClick(ids = { R.id.user_report, R.id.user_message })
public class UserJokeCenter1Fragment extends Fragment implements
		View.OnClickListener {

	@ID(id = R.id.user_title)
	private TitleBar titleBar;

	@ID(id = R.id.user_cover)
	private ImageView cover;
	@ID(id = R.id.tv_user_name)
	private TextView userName;

	@ID(id = R.id.text_user_integralLevel)
	TextView userLevel;

	@ID(id = R.id.text_user_cold)
	TextView userCold;

	@ID(id = R.id.text_user_comment, click = true)
	TextView userComment;

	@ID(id = R.id.text_user_collect, click = true)
	TextView userCollect;

	@ID(id = R.id.text_user_submission, click = true)
	TextView userSubmission;

	private TextJoke joke;

	// Stores joke as a Parcelable under "joke", the key that onActivityCreated reads back through
	// JokeUtils.getArgsParcelabel.
	public static Fragment instance(TextJoke joke) {
		Fragment tFragment = new UserJokeCenter1Fragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("joke", joke);
		tFragment.setArguments(bundle);
		return tFragment;
	}

	// Builds the bundle for the list screen from the given key, the author's uid, the title text
	// and the string for titleResId. It reads joke.uid, so callers must check joke for null first,
	// as onClick does.
	private void toUserList(String a, String title, int titleResId) {
		final Context context = App.getAppContext();
		Bundle bundle = new Bundle();
		bundle.putString("a", a);
		bundle.putInt("uid", joke.uid);
		bundle.putString("title", title);
		bundle.putString("info", context.getString(titleResId));
		MoreActivity.toActivityforResult(this, getActivity(),
				UserJokeListFragment.class, bundle);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setBackgroundResource(R.color.title);
		titleBar.setBackListener(this);
		// When the argument is missing, joke stays null. The page is then left unfilled and the
		// list rows do nothing when tapped.
		joke = (TextJoke) JokeUtils.getArgsParcelabel(getArguments(), "joke");
		if (null != joke) {
			final Context context = App.getAppContext();
			titleBar.setTitle(App.getAppContext().getString(
					R.string.user_center_home));
			userName.setText(joke.username);
			// The three counts show 0 until the profile request succeeds.
			userComment.setText(context.getString(
					R.string.user_center_comment_list, 0));
			userCollect.setText(context.getString(
					R.string.user_center_collection_list, 0));
			userSubmission.setText(context.getString(
					R.string.user_center_submission_list, 0));
			ImageLoaderHelper.disPlayCover(cover, joke.avatar);
			// When HttpManager.checkNetWork() is false, no request is sent and both the level and
			// credit rows show the failure text at once.
			if (HttpManager.checkNetWork()) {
				
				userLevel.setText(R.string.loading);
				userCold.setText(R.string.loading);
				
				NetWorkManager.getUserProfile(joke.uid, new UserIntegralListener() {

					@Override
					public void getIntergreal(UserInfo info) {
						// Levels count from 1, so level 1 uses entry 0 of user_level_name. That
						// entry is resolved to a drawable shown left of the level text. For
						// example, experience 120 with levelup 200 reads "120/200".
						String [] level = App.getStringArray(R.array.user_level_name);
                  // 根据用户等级取得等级图标
						
						int resId = ResolverResource.drawable(level[info.level-1]);
						userLevel.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
						Drawable drawable = App.getAppResources().getDrawable(resId);
						drawable.setBounds(new Rect(0, 0, UnitUtils.dip2px(context, 22), UnitUtils.dip2px(context, 15)));
						userLevel.setText(info.experience+"/"+info.levelup);
						TextFontUtils.setWordColor(userLevel,App.getResourcesColor(R.color.a_C_b1b9),info.levelup);
						userCold.setText(context.getString(R.string.user_center_cold, info.credit));
						TextFontUtils.setWordColor(userCold,App.getResourcesColor(R.color.a_C_7526),info.credit);
						userComment.setText(context.getString(R.string.user_center_comment_list, info.cmts));
						userCollect.setText(context.getString(R.string.user_center_collection_list, info.loves));
						userSubmission.setText(context.getString(R.string.user_center_submission_list,info.publishes));
						TextFontUtils.setWordColor(userComment,App.getResourcesColor(R.color.a_C_2745),info.cmts);
						TextFontUtils.setWordColor(userCollect,App.getResourcesColor(R.color.a_C_2745),info.loves);
						TextFontUtils.setWordColor(userSubmission,App.getResourcesColor(R.color.a_C_2745),info.publishes);
					}

					@Override
					public void onFail() {
						// On failure only the level and credit rows change. The counts keep their
						// zeros.
						userLevel.setText(R.string.loading_user_fail);
						userCold.setText(R.string.loading_user_fail);
					}
				});
			} else {
				userLevel.setText(R.string.loading_user_fail);
				userCold.setText(R.string.loading_user_fail);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The list keys sent are my_comments, my_favorite and my_publish, one for each of the
		// three rows.
		switch (v.getId()) {
		case R.id.text_user_comment:
			if (null != joke) {
				toUserList("my_comments", App.getAppContext().getString(
						R.string.user_comment_list, joke.username),
						R.string.user_center_comment_list_hint);
			}
			break;
		case R.id.text_user_collect:
			if (null != joke) {
				toUserList("my_favorite", App.getAppContext().getString(
						R.string.user_collect_list, joke.username),
						R.string.user_center_collection_list_hint);
			}
			break;
		case R.id.text_user_submission:
			if (null != joke) {
				toUserList("my_publish", App.getAppContext().getString(
						R.string.user_publish_list, joke.username),
						R.string.user_center_submission_list_hint);
			}
			break;
		case R.id.titlebar_home:
			getFragmentManager().popBackStack();
			break;
		case R.id.user_message:  
			// The message and report fragments receive this fragment's own arguments bundle, which
			// still holds "joke".
			FragmentUtils.addFragment(getActivity(), MyMessageFramment.instance(getArguments()), R.id.fragment_container, true);
			break;
		case R.id.user_report:
			FragmentUtils.addFragment(getActivity(), ReportFragment.instance(getArguments()), R.id.fragment_container, true);
			break;
		default:
			break;
		}
	}

	// Binds the annotated fields before returning the view, and onActivityCreated relies on that
	// binding.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_user_joke1_fragment,
				container, false);
		ViewHelper.init(this, view);
		return view;
	}

}
