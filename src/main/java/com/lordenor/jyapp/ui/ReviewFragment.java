/*
 * Shows items one at a time for the user to judge as usable, not funny or illegal, or to skip,
 * flipping between two identical pages as each new item arrives. userLoginSuc loads an item
 * through netWork, which fills a page and sets requestResult to 1. A choice from onAnim or the
 * arrow sets requestResult to 2, plays the sound, and sends the choice through netWorkUser; a
 * successful reply there loads the next item. Choosing needs a stored user id; without one, taps
 * open a login dialog whose success reloads through sucListener. onCreateView prepares the image
 * loader, sound and action bar before the first load.
 */
package com.lordenor.jyapp.ui;

import android.app.ActionBar;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.a_2;
import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.theme.ThemeHelper;
import com.lordenor.jyapp.theme.ThemeHelper.ThemeOption;
import com.lordenor.jyapp.theme.ThemeReader;
import com.lordenor.jyapp.ui.dialog.ThirdLoginDialog;
import com.lordenor.jyapp.util.BitmapHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.UnitUtils;

/**
 * 内侧点评
 */
@Theme(layout = R.layout.fragment_review)
@Navigation(title = R.string.nav_review)
@ViewClick(ids = { R.id.anim_good, R.id.anim_not_funny, R.id.anim_illegal,
		R.id.imgarrow, R.id.imgsound })
public class ReviewFragment extends Fragment implements View.OnClickListener,
		OnLoginListener, OperatListener {

	// 视图翻转器
	@ID(id = R.id.imagePresent)
	ViewFlipper imagePresent;
	// 可用，不好笑，严重违法
	@ID(id = R.id.img_good)
	private ImageView animGood;
	@ID(id = R.id.img_not_funny)
	private ImageView animNotFunny;
	@ID(id = R.id.img_illegal)
	private ImageView animIllegal;
	// 无网络提示
	@ID(id = R.id.viewnonet)
	TextView viewNoNet;
	@ID(id = R.id.layout1)
	LinearLayout layout;
	// 第一个页面
	@ID(id = R.id.title)
	TextView title;
	@ID(id = R.id.description)
	TextView description;
	@ID(id = R.id.image)
	ImageView imageView;
	@ID(id = R.id.user_cover)
	ImageView userCover;

	// 第二个页面
	@ID(id = R.id.layout2)
	LinearLayout layout2;
	@ID(id = R.id.title2)
	TextView title2;
	@ID(id = R.id.description2)
	TextView description2;
	@ID(id = R.id.image2)
	ImageView imageView2;
	@ID(id = R.id.user_cover2)
	ImageView userCover2;
	// 笑话为NO
	@ID(id = R.id.imgsmile)
	ImageView imgsmile;
	private a_2 bitmapUtils;
	UserInfoJson json;

	private SoundPool soundPool;
	// userId stays -1 until a stored id above zero is read, and it is sent with each load and each
	// choice.
	private int music, userId = -1;
	// These are the judgement codes passed as state to getJudgesUserNet.
	private int ok = 1, no = 2, illegal = 3, skip = 4;
	// The value is 0 before any item loads, 1 while an item is shown and awaiting a choice, and 2
	// after a choice is sent or when no items remain. Taps act only at 1, so each shown item gets
	// at most one choice.
	int requestResult = 0;
	private boolean sound = true;
	// True while no user id is stored; taps on the stamps or the arrow then open login instead.
	private boolean user = true;
	// animNet stays false until page 1 has been shown once, so the very first load does not call
	// setDisplayedChild(0).
	boolean animNet = false;
	// The parity picks which page the next item fills. Starting at 2, the first item goes to page
	// 0, the second to page 1, and so on.
	int animNumbr = 2;

	// This fragment becomes the login listener, so a successful login reaches sucListener and
	// reloads with the new id.
	private void dialogLogin() {
		ThirdLoginDialog dialog = new ThirdLoginDialog(getActivity());
		dialog.setLoginListener(this);
		dialog.show();
	}

	/*
	 * 出现评论
	 */
	final void fromLayout(ImageView userCover, TextView title,
			TextView description, ImageView imageView) {
		if (!TextUtils.isEmpty(json.data.avatar)) {
			bitmapUtils.a(userCover, json.data.avatar);
		}
		title.setText(json.data.title);
		description.setText(json.data.description);
		if (!TextUtils.isEmpty(json.data.thumb)) {
			imageView.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.height = UnitUtils.dip2px(getActivity(), json.data.thumb_h);
			bitmapUtils.a(imageView, NetWorkConfig.getImageThumb(json.data.thumb));
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	// Places layout_text on the right of the action bar. Each child gets the current theme's text
	// color and selection background, and sends its clicks to onClick.
	private void initActionbar() {
		ActionBar actionBar = getActivity()
				.getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		LinearLayout layout = (LinearLayout) View.inflate(getActivity(),
				R.layout.layout_text, null);
		for (int i = 0; i < layout.getChildCount(); i++) {
			ThemeHelper.setStyle(layout.getChildAt(i), ThemeReader.getAttrRes(R.attr.textColor), ThemeOption.matrix);
			ThemeHelper.setStyle(layout.getChildAt(i), ThemeReader.getAttrRes(R.attr.selectBgRes), ThemeOption.bg);
			layout.getChildAt(i).setOnClickListener(this);
		}
		actionBar.setCustomView(
				layout, new ActionBar.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
	}

	private void initData() {
		bitmapUtils = BitmapHelper.getBitmapHelper(
				R.drawable.ic_default,
				R.drawable.ic_default);
		// The pool holds up to 10 streams on the system stream. The loaded sound's id is kept in
		// music for every later play.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music = soundPool.load(getActivity(), R.raw.news_sweep, 1);
	}

	public static Fragment instance() {
		return new ReviewFragment();
	}

	// A choice counts only when the user is logged in and an item is waiting (requestResult 1).
	// Setting requestResult to 2 first blocks further taps until the next item loads.
	private void onAnim(ImageView imageView, int state) {
		if (user) {
			dialogLogin();
		} else {
			if (requestResult == 1) {
				requestResult = 2;
				imageView.setVisibility(View.VISIBLE);
				imageView.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.review_anim_start));
				if (sound) {
					soundPool.play(music, 1, 1, 0, 0, 1);
				}
				netWorkUser(state);
			}
		}
	}

	// Hides the stamps left from the previous choice before the next item appears.
	final void onAnimInvisible() {
		animIllegal.setVisibility(View.INVISIBLE);
		animGood.setVisibility(View.INVISIBLE);
		animNotFunny.setVisibility(View.INVISIBLE);
	}

	@Override
	public void failListener() {

	}

	public void netWork(int userId) {
		NetWorkManager.getJudgesNet(userId,
				new SimpleRequestCallback<String>() {

					@Override
					public void onSuccess(h<String> responseInfo) {
						super.onSuccess(responseInfo);
						json = JsonUtils.getObject(responseInfo.a,
								UserInfoJson.class);
						// A reply that fails to parse changes nothing on screen and leaves
						// requestResult as it was.
						if (json != null) {
							// Status 0 means there is no item to show. Both pages are hidden,
							// imgsmile is shown, and requestResult becomes 2 so taps do nothing.
							if (json.status == 0) {
								layout.setVisibility(View.INVISIBLE);
								layout2.setVisibility(View.INVISIBLE);
								imgsmile.setVisibility(View.VISIBLE);
								requestResult = 2;
								onAnimInvisible();
							} else {
								onAnimInvisible();
								imgsmile.setVisibility(View.INVISIBLE);
								viewNoNet.setVisibility(View.INVISIBLE);
								if (animNumbr % 2 == 0) {// 第一页面
									fromLayout(userCover, title, description,
											imageView);
									animNumbr++;
									if (animNet) {
										imagePresent.setDisplayedChild(0);
									}
								} else {
									fromLayout(userCover2, title2,
											description2, imageView2);
									animNumbr++;
									imagePresent.setDisplayedChild(1);

									animNet = true;
								}
								requestResult = 1;// 表示成功
							}
						}
					}

					@Override
					public void onFailure(b e, String s) {
						super.onFailure(e, s);
					}
				});
	}

	// Sends the choice for the item held in json. A reply with status 1 loads the next item
	// through userLoginSuc; other replies leave the screen waiting with requestResult at 2.
	public void netWorkUser(int state) {
		NetWorkManager.getJudgesUserNet(json.data.id, json.data.catid, state,
				userId, new SimpleRequestCallback<String>() {
					@Override
					public void onSuccess(h<String> responseInfo) {
						super.onSuccess(responseInfo);
						UserInfoJson userJson = JsonUtils.getObject(
								responseInfo.a, UserInfoJson.class);
						if (userJson != null && userJson.status == 1) {
							userLoginSuc();
						}
					}

					@Override
					public void onFailure(b e, String s) {
						super.onFailure(e, s);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.anim_good:
			onAnim(animGood, ok);
			break;
		case R.id.anim_not_funny:
			onAnim(animNotFunny, no);
			break;
		case R.id.anim_illegal:
			onAnim(animIllegal, illegal);
			break;
		// The arrow skips the current item with the skip code, playing the sound but showing no
		// stamp.
		case R.id.imgarrow:
			if (user) {
				dialogLogin();
			} else {
				if (requestResult == 1) {
					if (sound) {
						soundPool.play(music, 1, 1, 0, 0, 1);
					}
					netWorkUser(skip);
					requestResult = 2;
				}
			}
			break;
		case R.id.imgsound:
			// Toggles sound for later plays and swaps the icon to match.
			sound = !sound ? true : false;
			((ImageView) v).setImageResource(sound ? R.drawable.review_sound
					: R.drawable.review_sound_mute);
			break;
		default:
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_review, container, false);
		ViewHelper.init(this, contentView);
		// initData must come before userLoginSuc, because the first load's reply uses bitmapUtils.
		initData();
		initActionbar();
		userLoginSuc();
		return contentView;
	}

	@Override
	public void onOperate(int what, Bundle data) {
		if (7 == what) {
			getActivity().finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			getActivity().finish();
		}
		// Returns true for every item, marking it as handled.
		return true;
	}

	@Override
	public void sucListener() {
		userLoginSuc();
	}

	public void userLoginSuc() {
		// Without a stored id, items load with userId -1 and user stays true, so votes prompt for
		// login.
		if (PreferenceManager.getUserId() <= 0) {
			netWork(userId);
		} else {
			// A stored id clears user so choices are accepted, and that id is sent with the load.
			user = false;
			userId = PreferenceManager.getUserId();
			netWork(userId);
		}
	}

}
