/*
 * Card-style review screen: the user approves, rejects or swipes to skip the item shown by an
 * AuditView. Approve and reject slide the card container up or down and may play a short sound.
 * Skip slides the card itself, and the bottom buttons fade out while any of these runs. When the
 * animation ends, DisplayNextView restores the buttons and asks AuditView for the next item with
 * code 1, 2 or 4. The static animFlag gates input: each action clears it and only AuditView's
 * callback sets it again, so a new action cannot begin until that callback arrives.
 */
package com.lordenor.jyapp.ui;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.UserIntegralUtils;
import com.lordenor.jyapp.widget.TitleBar;

@Navigation(title = R.string.review)
@ViewClick(ids = { R.id.btn_ok, R.id.btn_no })
public class ReviewFragmentNew extends Fragment implements View.OnClickListener,
		OperatListener {

	@ID(id = R.id.title)
	private TitleBar titleBar;
	@ID(id = R.id.scroll)
	private FrameLinear mFrameLinear;
	@ID(id = R.id.bttomGroup)
	LinearLayout mBottemGroup;
	@ID(id = R.id.ok_anim)
	ImageView animOK;
	@ID(id = R.id.no_anim)
	ImageView animNO;
	private Animation animRight, animLeft;
	private Animation animTop, animBottom;
	private Animation scale_top, scale_bootom;
	// Static, so the flag is shared by every instance of this fragment. True means an action may
	// start.
	public static boolean animFlag = true;
	private SoundPool soundPool;
	private int music;
	private boolean sound = true;
	// Menu id given to addImageMenu; onClick matches it in the SOUND case to toggle sound.
	private final static int SOUND = 1;
	private viewMyScroll mviewMyScroll = new viewMyScroll();
	AuditView mLast;

	private View mLastScroll = null;
	// Codes passed to AuditView.NextView: 1 approve, 2 reject, 4 skip. initView passes -1 for the
	// first load.
	private final int okNumber = 1;
	private final int noNumber = 2;
	private final int skipNumber = 4;

	public static Fragment instance() {
		return new ReviewFragmentNew();
	}

	private void initView() {
		animRight = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_right);
		animLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_left);
		animTop = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top);
		animBottom = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_bottom);
		scale_top = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_top);
		scale_bootom = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_bootom);
		// AuditView builds the card view that goes inside mFrameLinear. Its callback is the only
		// place that sets animFlag again.
		mLast = new AuditView(getActivity());
		mLastScroll = mLast.createView();
		mLast.setCallBack(new AuditView.CallBack() {

			@Override
			public void callback(boolean flag) {
				ReviewFragmentNew.animFlag = flag;
			}
		});
		mFrameLinear.setOnMyScroll(mviewMyScroll);
		// 拦截所有触摸事件
		mFrameLinear.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}

		});
		// The pool allows up to ten simultaneous streams on the system audio stream. load returns
		// the id that play uses later.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music = soundPool.load(getActivity(), R.raw.suck, 1);

		mFrameLinear.addView(mLastScroll);
		mLast.NextView(-1);
	}

	// anim chooses which view gets the follow-up animRight: true for approve and reject, where the
	// container moved, and false for skip, where only the card moved. click is the code forwarded
	// to NextView.
	final class DisplayNextView implements Animation.AnimationListener {

		Boolean anim;
		int click = 1;

		public DisplayNextView(Boolean anim, int click) {
			this.anim = anim;
			this.click = click;
		}

		@Override
		public void onAnimationEnd(Animation animation) {

			// Reverses onAnimationStart: full opacity, original position and full width.
			ViewPropertyAnimator.animate(mBottemGroup).setDuration(200)
					.setInterpolator(new LinearInterpolator()).alpha(1)
					.translationY(0).scaleX(1.f);

			animOK.setVisibility(View.INVISIBLE);
			animNO.setVisibility(View.INVISIBLE);
			// The ok and no overlays are hidden before the next item is requested, so they never
			// show over the new card.
			rightAnimation(anim);
			mLast.NextView(click);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// Fades the button group out while sliding it down by its own height and narrowing it
			// to 80% width.
			ViewPropertyAnimator.animate(mBottemGroup).setDuration(200)
					.setInterpolator(new LinearInterpolator()).alpha(0.0F)
					.translationY(mBottemGroup.getHeight()).scaleX(0.8f);
		}
	}

	class viewMyScroll implements FrameLinear.MyScroll {
		@Override
		public void getScrollFlag(boolean flag) {
			updateView(flag);
		}
	}

	// setAnimation only attaches the animation, so startNow is what makes it play.
	final void rightAnimation(Boolean anim) {
		if (anim) {
			mFrameLinear.setAnimation(animRight);
		} else {
			mLastScroll.setAnimation(animRight);
		}
		animRight.startNow();
	}

	final void updateView(boolean flag) {
		// A scroll skips the card only when FrameLinear reports true and no other action is
		// running.
		if (flag && animFlag) {
			mLastScroll.startAnimation(animLeft);
			// Each action replaces the listener on the shared Animation object, so the latest
			// DisplayNextView supplies the code passed to NextView.
			animLeft.setAnimationListener(new DisplayNextView(false,
					skipNumber));
			animFlag = false;

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		titleBar.addImageMenu(SOUND, R.drawable.sound, -1, this);

		titleBar.setBackListener(this);
		// The theme prompt is shown only while getThemeDialog returns false.
		// PreferenceManager.isThemeDialog is called right after it.
		if (!PreferenceManager.getThemeDialog()) {
			UserIntegralUtils.isTheme(getActivity());
			PreferenceManager.isThemeDialog();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Ignored while an animation is running, so rapid taps cannot start a second
			// transition.
			if (animFlag) {
				animOK.setVisibility(View.VISIBLE);
				animOK.startAnimation(scale_top);
				mFrameLinear.startAnimation(animTop);
				animTop.setAnimationListener(new DisplayNextView(true,
						okNumber));
				animFlag = false;
				if (sound) {
					soundPool.play(music, 1f, 1f, 0, 0, 1f);
				}
			}
			break;

		case R.id.btn_no:
			if (animFlag) {
				animNO.setVisibility(View.VISIBLE);
				animNO.startAnimation(scale_bootom);
				mFrameLinear.startAnimation(animBottom);
				animBottom.setAnimationListener(new DisplayNextView(true,
						noNumber));
				animFlag = false;
				if (sound) {
					soundPool.play(music, 1f, 1f, 0, 0, 1f);
				}
			}

			break;
		case R.id.titlebar_home: {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}

			break;
		// The image menu's view carries the id SOUND (1), so its click lands here. Each tap flips
		// the flag and swaps the icon; for example, a tap while sound is true shows sound_off.
		case SOUND: {
			sound = !sound;
			ImageView temp = (ImageView) v;
			temp.setImageResource(sound ? R.drawable.sound
					: R.drawable.sound_off);

		}
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_review_new, container, false);
		ViewHelper.init(this, view);

		// initView must follow ViewHelper.init, because it uses the bound mFrameLinear.
		initView();
		return view;
	}

	@Override
	public void onOperate(int what, Bundle data) {
		// Checks for null because the operation may arrive when the fragment is no longer attached
		// to an activity.
		if (7 == what && getActivity() != null) {
			getActivity().finish();
		}
	}
}
