/*
 * Splash screen that asks the server for an ad, shows the first ad returned scaled to screen
 * width, and then moves on to HomeFragment with the same arguments. onActivityCreated runs
 * initData, which does three things in order. It resets the first-load preference when a stored
 * reload flag is 1, starts the ad request and its timer, and shows or hides the channel logo. The
 * network callback and the delayed timer share the jokeAd field: the callback sets it when an ad
 * arrives, the click handler reads it, and the timer clears it to allow one extra display period
 * before leaving.
 */
package com.lordenor.jyapp.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.model.LogoConfig;
import com.lordenor.jyapp.network.DownManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.theme.ResolverResource;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.LogoHelper;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.PackageUtil;

import java.util.HashMap;
import java.util.List;

public class NewSplashFragment extends Fragment {
	@ID(id = R.id.iv_content)
	ImageView imageAd;
	@ID(id = R.id.iv_flag)
	private ImageView imageFlag;
	/**
	 * Time waited before the first check for whether an ad has loaded.
	 */
	private final static int DELAY_MILLIS = 3000;
	/**
	 * Fallback display time used when the ad config has no non-zero showtime.
	 */
	private final static int SHOW_MILLIS = 1000;
	/**
	 * Null until an ad arrives and null again after the timer clears it; both the click handler
	 * and the timer test it.
	 */
	JokeAd jokeAd;

	private void initAd() {
		NetWorkManager.getJokeAd(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				Logger.getLogger(this).i("info:" + responseInfo.a);
				JsonUtils.initResponseData(responseInfo.a,
						new Task<String>() {

							@Override
							public void run(String data) {
								List<JokeAd> ads = JsonUtils
										.getJokeAds(data);
								// Only the first ad is used; a null or empty list leaves jokeAd
								// null, so the timer goes straight to home.
								if (ads != null && !ads.isEmpty()) {
									jokeAd = ads.get(0);
									if (jokeAd != null) {
										ViewGroup.LayoutParams params = imageAd
												.getLayoutParams();
										// The scale makes the width equal App.sWidth and keeps the
										// ad's aspect ratio: sWidth 720 with a 360×200 thumb gives
										// size 2.0, so 720×400.
										float size = 1.0f
												* App.sWidth
												/ jokeAd.thumb_w;
										params.width = (int) (size * jokeAd.thumb_w);
										params.height = (int) (size * jokeAd.thumb_h);
										ImageLoaderHelper
												.disPlayNoneImage(
														imageAd,
														jokeAd.pic);
									}
								}
							}
						}, null);
			}
		});
		// The first run comes after 3000 ms. With no ad it navigates; with one it clears jokeAd
		// and reposts itself after showtime, and the second run then finds jokeAd null and
		// navigates. With default timing, an ad that lands at 2 s leaves at about 4 s, and one
		// that lands after 3 s means home at 3 s.
		imageAd.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (jokeAd == null) {
					FragmentUtils.toFragment(getActivity(),
							HomeFragment.instance(getArguments()));
				} else {
					jokeAd = null;
					AdConfig adConfig = App.getAdConfig();
					int newShowTime = SHOW_MILLIS;
					if (adConfig != null && adConfig.data != null
							&& adConfig.data.showtime != 0) {
						newShowTime = adConfig.data.showtime;
					}
					imageAd.postDelayed(this, newShowTime);
				}
			}
		}, DELAY_MILLIS);
		// Clicks do nothing once the timer has cleared jokeAd or the fragment is detached.
		imageAd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAdded() && jokeAd != null) {
					NetWorkManager.startDownAd(jokeAd.id);
					DownManager.getJokeAdDownListener(getActivity(),
							jokeAd).onClick(v);
				}
			}
		});
	}

	private void initConfig() {
		Context context = App.getAppContext();
		if (context != null) {
			ContentResolver resolver = context.getContentResolver();
			// Reads the value column of the row whose key is reload.
			Cursor cursor = resolver.query(JokeTable.JOKE_CONFIG_URI,
					new String[] { "key", "value" }, "key=?",
					new String[] { "reload" }, "key DESC");
			if (cursor != null && cursor.moveToFirst()) {
				// Index 1 is value in the projection above.
				int reload = cursor.getInt(1);
				// Writing 0 back means the first-load reset happens once each time the flag is set
				// to 1.
				if (1 == reload) {
					PreferenceManager.clearFirstLoad();
					ContentValues values = new ContentValues();
					values.put("key", "reload");
					values.put("value", 0);
					resolver.update(JokeTable.JOKE_CONFIG_URI, values,
							"key=?", new String[] { "reload" });
				}
			}
			// The cursor is closed whether or not a row was found.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Called from onActivityCreated, after onCreateView, so the views used by initAd and
	 * initFirstLogoConfig already exist and getView() is non-null.
	 */
	private void initData() {
		initConfig();
		initAd();
		initFirstLogoConfig();
	}

	private void initFirstLogoConfig() {
		// The channel read from manifest meta-data selects the logo entry.
		String channelID = PackageUtil.getStringMataData("UMENG_CHANNEL");
		ImageView logoImageView = (ImageView) getView().findViewById(
				R.id.iv_logo);
		HashMap<String, LogoConfig> logoConfigs = LogoHelper.getLogoConfig();
		// With no config map or no entry for this channel, the logo keeps the visibility set in
		// the layout.
		if (logoConfigs != null) {
			LogoConfig logoConfig = logoConfigs.get(channelID);
			if (logoConfig != null) {
				if (logoConfig.status) {
					logoImageView.setVisibility(View.VISIBLE);
					// logoConfig.res is turned into a drawable id by ResolverResource.
					Drawable drawable = getResources().getDrawable(
							ResolverResource.drawable(logoConfig.res));
					if (drawable != null) {
						logoImageView.setImageDrawable(drawable);
					}
				} else {
					logoImageView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@SuppressLint("NewApi")
	public long getBitmapsize(Bitmap bitmap) {
		// API 12 added getByteCount; on earlier versions the size is bytes per row times rows,
		// e.g. 400 × 100 = 40000.
		if (Build.VERSION.SDK_INT >= 12) {
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.splash_view, container, false);
		ViewHelper.init(this, v);
		return v;
	}

	/**
	 * The bundle is kept as the fragment's arguments and later passed to HomeFragment.instance
	 * through getArguments.
	 */
	public static Fragment instance(Bundle bundle) {
		Fragment fragment = new NewSplashFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
