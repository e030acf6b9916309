/*
 * Runs a 12-sector prize wheel and a rolling list of recent winners. The winner records are loaded
 * once on creation and then about every 10 seconds through a CountDownTimer, which is cancelled in
 * onDestroy. Each refresh after the first also plays a flip animation from topLayout to
 * bottomLayout. Tapping the start button asks the server for a sector and an id, spins the wheel
 * onto that sector, and then either shows the prize dialog or first asks the user for missing
 * contact details.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.c.h;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.SimpleAnimatorListener;
import com.lordenor.jyapp.model.PrizeInfo;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.DateUtils;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.TextFontUtils;
import com.lordenor.jyapp.util.UserIntegralUtils;
import com.lordenor.jyapp.widget.WinLetteryInfoView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

@ViewClick(ids = R.id.start_game_btn)
public class TurntableWheelFragment extends Fragment implements View.OnClickListener {

	@ID(id = R.id.lottery_wheel)
	ImageView lotteryWheel;
	
	@ID(id = R.id.bottom_layout)
	ViewGroup bottomLayout;
	
	@ID(id = R.id.winner_info)
	TextView winInfo;
	
	@ID(id = R.id.top_layout)
	ViewGroup topLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.turntable_wheel, container, false);
		com.lordenor.jyapp.annotation.util.ViewHelper.init(this, contentView);
		return contentView;
	}
	
	/**
	 * Holds the most recently shown winner list, so flipView can put the previous entries on the
	 * outgoing top layout.
	 */
	ArrayList<PrizeInfo> prizeInfos;
	
	/**
	 * Starts bottomLayout one height below and topLayout in place, then moves both up together
	 * over 800 ms while the top fades out. At the end the top alpha and bottom offset are reset so
	 * the views are ready for the next flip.
	 */
	final void flipView(ArrayList<PrizeInfo> _prizeInfos) {
		bottomLayout.setVisibility(View.VISIBLE);
		setWinInfo(topLayout, prizeInfos);
		setWinInfo(bottomLayout, prizeInfos = _prizeInfos);
		
		ViewHelper.setTranslationY(topLayout, 0);
		ViewHelper.setTranslationY(bottomLayout, bottomLayout.getHeight());
		// 往上翻
		ViewPropertyAnimator.animate(bottomLayout).alpha(1).translationY(0).setDuration(800).setInterpolator(new LinearInterpolator());
		ViewPropertyAnimator.animate(topLayout).alpha(0).translationY(-topLayout.getHeight()).setDuration(800)
		.setInterpolator(new LinearInterpolator()).setListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ViewHelper.setAlpha(topLayout, 1);
				ViewHelper.setTranslationY(bottomLayout, 0);
			}
		}).start();
	}
	
	/**
	 * The list and the count are handled separately. A missing or empty list leaves the rows
	 * unchanged, but a count other than -1 still updates the winner text and colours the number.
	 */
	final void getRecordInfos(final boolean isFlip) {
		NetWorkManager.getRecordInfo(new SimpleRequestCallback<String>(){
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				Map<String, String> map = JsonUtils.getResonseDataMap(responseInfo.a);
				if (null != map) {
					ArrayList<PrizeInfo> prizeInfos = JsonUtils.getPrizeInfos(map.get("data"));
					if (null != prizeInfos && !prizeInfos.isEmpty()) {
						setWinInfo(topLayout, TurntableWheelFragment.this.prizeInfos = prizeInfos);
						if (isFlip)
							flipView(prizeInfos);
					}

					int count = JsonUtils.getRequestNumber(map.get("count"));
					if (-1 != count) {
						Context context = App.getAppContext();
						winInfo.setText(context.getString(R.string.winner_info, count));
						TextFontUtils.setWordColor(winInfo, App.getResourcesColor(R.color.theme_hover), count);
					}
				}
			}
		});
	}
	
	/**
	 * Fills one row per child view of the layout, so the list must hold at least as many entries
	 * as the layout has children.
	 */
	final void setWinInfo(ViewGroup layout, ArrayList<PrizeInfo> prizeInfos) {
		int childCount = layout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			PrizeInfo prizeInfo = prizeInfos.get(i);
			WinLetteryInfoView winLetteryInfoView = (WinLetteryInfoView) layout.getChildAt(i);
			// The addtime value is multiplied by 1000 to get milliseconds, so 1700000000 becomes
			// 1700000000000.
			winLetteryInfoView.setWinTime(DateUtils.getTimeSummary(prizeInfo.addtime * 1000l));
			winLetteryInfoView.setWinName(prizeInfo.username);
			winLetteryInfoView.setWinInfo(prizeInfo.name);
		}
	}
	
	private CountDownTimer countDownTimer;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getRecordInfos(false);
		
		Drawable drawable = lotteryWheel.getDrawable();
		if (null != drawable) {
			int width = drawable.getIntrinsicWidth();
			int hieght = drawable.getIntrinsicHeight();
			// Scales the wheel to the screen width while keeping its aspect ratio. For example, a
			// 600x600 drawable on a 1080-pixel-wide screen gives a scale of 1.8 and a size of
			// 1080x1080.
			float scale = App.sWidth * 1.0F / width;
			
			ViewGroup.LayoutParams lParams = lotteryWheel.getLayoutParams();
			lParams.width = (int) (width * scale);
			lParams.height = (int) (hieght * scale);
		}
		
		// The Integer.MAX_VALUE duration makes the timer run for roughly 24 days, so in practice
		// it acts as a 10-second repeating poll.
		countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 10000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				getRecordInfos(true);
			}
			
			@Override
			public void onFinish() {
				
			}
		}.start();
	}
	
	@Override
	public void onDestroy() {
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
	
	private final static int WHEEL_DURATION = 6000;
	/**
	 * Remembers where the last spin ended, so the next spin starts from the wheel's current
	 * on-screen position.
	 */
	int startDegrees;

	@Override
	public void onClick(final View v) {
		if (R.id.start_game_btn != v.getId())
			return;

		// The button stays disabled until either the request fails or the spin animation ends,
		// which blocks overlapping spins. IntegralShopFragment receives code 12 before the
		// request, code 13 on both outcomes and code 17 only on success.
		v.setEnabled(false);
		FragmentUtils.notifyAction(getActivity(), IntegralShopFragment.class, 12, null);
		NetWorkManager.getStartLotteryAngle(new MTask<Integer, Integer>() {
			
			@Override
			public void run(final Integer angle, final Integer dhid) {
				if (-1 == angle || -1 == dhid) {
					v.setEnabled(true);
					FragmentUtils.notifyAction(getActivity(), IntegralShopFragment.class, 13, null);
					return;
				}
				
				FragmentUtils.notifyAction(getActivity(), IntegralShopFragment.class, 13, null);
				FragmentUtils.notifyAction(getActivity(), IntegralShopFragment.class, 17, null);
				Logger.getLogger(this).i(angle+",--"+dhid);
				
				// Each sector covers 30 degrees, and 6 to 8 extra full turns are added. For
				// example, a WHEEL_SORT_VALUE of 4 with 6 turns rotates to 120 + 2160 = 2280
				// degrees.
				int endDegrees = PreferenceManager.WHEEL_SORT_VALUE[angle - 1];
				float start = startDegrees;
				final int randomDegrees = (new Random().nextInt(3) + 6) * 360;
				startDegrees = endDegrees * 30;
				RotateAnimation ra = new RotateAnimation(start, startDegrees + randomDegrees, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
				ra.setDuration(WHEEL_DURATION);
				// Fill-after keeps the wheel at its landing angle instead of snapping back when
				// the animation ends.
				ra.setFillAfter(true);
				ra.setInterpolator(new Interpolator() {

					@Override
					public float getInterpolation(float percent) {
						// 半圆 Cos (-1 , 1)
						return 0.5F + (float) (Math.cos((1 + percent) * Math.PI) / 2);
					}

				});
				lotteryWheel.startAnimation(ra);
				ra.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The spin lasts 6 seconds, so the fragment may have been detached by the
						// time it finishes.
						if(!isAdded())
							return;
						
						v.setEnabled(true);
						// Sectors 9 to 11 go straight to the prize dialog with the flag set to
						// true, and sector 12 shows nothing. Every other sector needs a name,
						// mobile number, QQ contact and address saved before the prize dialog is
						// shown; otherwise the user is asked to fill them in.
						if (angle == 9 || angle == 10 ||angle == 11) {
							UserIntegralUtils.isPrizeMoney(getActivity(), true,
									PreferenceManager.PRIZE_NAME[angle - 1], angle, dhid);
							return;
						} else if (12 == angle) {
							return;
						}
						
						
						if (TextUtils.isEmpty(PreferenceManager.getUserName())
								|| TextUtils.isEmpty(PreferenceManager.getUserMobile())
								|| TextUtils.isEmpty(PreferenceManager.getUserContactQQ())
								|| TextUtils.isEmpty(PreferenceManager.getUserAddess())) {
							UserIntegralUtils.isUserInfo(getActivity(), PreferenceManager.PRIZE_NAME[angle - 1]);
						} else {
							UserIntegralUtils.isPrizeMoney(getActivity(), false,
									PreferenceManager.PRIZE_NAME[angle - 1], angle, dhid);
						}
					}
				});
			}
		});
	}
	
}
