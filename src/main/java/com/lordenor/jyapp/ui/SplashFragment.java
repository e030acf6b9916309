/*
 * Shows the launch screen and then hands off to HomeFragment. Once the activity exists, initData
 * sets the channel-specific splash image, arranges for the logo and name animation to start on the
 * first layout, and checks the config table for a reload flag. When the name animation ends,
 * HomeFragment is added 500 ms later with this fragment's own arguments passed through. isInit
 * keeps the animation from starting more than once, because global layout callbacks can fire
 * repeatedly.
 */
package com.lordenor.jyapp.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.listener.SimpleAnimatorListener;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.model.LogoConfig;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.theme.ResolverResource;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.LogoHelper;
import com.lordenor.jyapp.util.PackageUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Navigation(hidden = true)
public class SplashFragment extends Fragment {
	public static HashMap<String, ArrayList<JokeAd>> jokeAds;

	@ID(id = R.id.logo)
	private ImageView logo;
	@ID(id = R.id.name)
	private ImageView name;
	/**
	 * Set on the first global layout, so later layout passes do not restart the animation; the
	 * listener itself is not removed.
	 */
	boolean isInit;

	/**
	 * Reads the config row whose key is "reload". If its value is 1, the first-load flag is
	 * cleared and 0 is written back, so one flag causes only one reset. A null context, a null
	 * cursor or a missing row changes nothing.
	 */
	private void initConfig() {
		Context context = App.getAppContext();
		if (context != null) {
			ContentResolver resovler = context.getContentResolver();
			// 查询是否需要清空缓存重新拉取数据
			Cursor cursor = resovler.query(JokeTable.JOKE_CONFIG_URI,
					new String[] { "key", "value" }, "key=?",
					new String[] { "reload" }, "key DESC");
			if (cursor != null && cursor.moveToFirst()) {
				// Column 1 is "value", because the projection is key then value.
				if (1 == cursor.getInt(1)) {
					PreferenceManager.clearFirstLoad();
					ContentValues values = new ContentValues();
					values.put("key", "reload");
					values.put("value", 0);
					resovler.update(JokeTable.JOKE_CONFIG_URI, values,
							"key=?",
							new String[] { "reload" });
				}
			}
		}
	}

	/**
	 * Needs getView(), so it is called from onActivityCreated, after onCreateView has returned the
	 * view.
	 */
	private void initData() {// app进来时加载数据

		initFirstLogoConfig();
		initSplash();
		initConfig();
	}

	/**
	 * Looks up the logo config by the UMENG_CHANNEL meta-data. With no map, or no entry for this
	 * channel, the splash image keeps its layout visibility. A true status shows the image with
	 * the drawable named by res; false hides it but keeps its space, because INVISIBLE is used
	 * rather than GONE.
	 */
	private void initFirstLogoConfig() {
		String channel = PackageUtil.getStringMataData("UMENG_CHANNEL");
		final ImageView splash_img = (ImageView) getView().findViewById(R.id.splash_img);

		HashMap<String, LogoConfig> logoMap = LogoHelper.getLogoConfig();
		if (null == logoMap) {
			return;
		}
		LogoConfig logoConfig = logoMap.get(channel);
		if (null == logoConfig) {
			return;
		}
		if (logoConfig.status) {
			splash_img.setVisibility(View.VISIBLE);
			int res = ResolverResource.drawable(logoConfig.res);
			Drawable drawable = getResources().getDrawable(res);
			if (null != drawable) {
				splash_img.setImageDrawable(drawable);
			}
		} else {
			splash_img.setVisibility(View.INVISIBLE);
		}
	}

	private void initSplash() {
		logo.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (!isInit) {
							startSplashAnim();
							isInit = true;
						}
					}
				});
	}

	public static Fragment instance(Bundle args) {
		Fragment fragment = new SplashFragment();
		fragment.setArguments(args);
		return fragment;
	}

	final void startSplashAnim() {
		ViewHelper.setScaleX(logo, 0.8F);
		ViewHelper.setScaleY(logo, 0.8F);
		// Starts the name with its bottom at half the screen height, then animates it back to 0.
		// For example, with sHeight 1920 and a bottom of 700 it starts 260 px lower. getBottom is
		// valid here because this runs from a layout callback.
		ViewHelper.setTranslationY(name, App.sHeight / 2.0F - name.getBottom());

		ViewPropertyAnimator.animate(logo).setDuration(500).setInterpolator(
				new AccelerateInterpolator()).scaleX(1).scaleY(1);

		// The second setInterpolator replaces the first, so the name moves linearly. Its 500 ms
		// start delay lets the logo's 500 ms scale finish first.
		ViewPropertyAnimator.animate(name).setDuration(500).setStartDelay(500)
				.setInterpolator(new AccelerateInterpolator()).translationY(0)
				.setInterpolator(new LinearInterpolator()).setListener(
						new SimpleAnimatorListener() {
							@Override
							public void onAnimationEnd(Animator animation) {
								JokeUtils.postDelayed(new Runnable() {

									@Override
									public void run() {
										FragmentUtils.addFragment(getActivity(), HomeFragment
												.instance(getArguments()));
									}
								}, 500);
							}
						});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_splash, container, false);
		com.lordenor.jyapp.annotation.util.ViewHelper.init(this, view);
		return view;
	}
}
