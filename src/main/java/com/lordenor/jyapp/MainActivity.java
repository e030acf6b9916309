package com.lordenor.jyapp;

import android.app.ActionBar;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.listener.NetWorkListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.receive.NetStatusReceiver;
import com.lordenor.jyapp.ui.DesktopFragment;
import com.lordenor.jyapp.ui.FindFragment;
import com.lordenor.jyapp.ui.HomeFragment;
import com.lordenor.jyapp.ui.MyActivity;
import com.lordenor.jyapp.ui.NewSplashFragment;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ToastUtils;

/**
 * The joke app's main screen. It shows NewSplashFragment, which hands over to HomeFragment and its
 * tabs; the launch extras travel on as their arguments ("strace" after a crash makes the desktop
 * tab show ErrorDialog). Back goes to the fragment on top of the back stack as onOperate(7); with
 * an empty back stack a second back within two seconds leaves the app. The screens that the tabs
 * and screens open into main, content, ch, nav_fragment or fragment_container form one stack, so
 * that the last one opened shows on top.
 */
public class MainActivity extends MyActivity implements OperatListener, NetWorkListener {

	private static final long EXIT_MILLIS = 2000;

	private NetStatusReceiver netReceiver;
	private int theme;
	private long lastBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the views inflate with
		// it; it is kept to compare on CHANGE_THEME.
		theme = App.Theme;
		setTheme(theme);
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		setContentView(R.layout.activity_main);
		App.setRun(true);

		netReceiver = new NetStatusReceiver();
		netReceiver.setNetListener(this);
		// Unregistered in onDestroy; each change is passed on to the three tab fragments.
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// The server's ad switches: kept for the ad slots, and handed to a DesktopFragment already shown.
		NetWorkManager.getAdConfig(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> resp) {
				AdConfig config = JsonUtils.getObject(resp.a, AdConfig.class);
				// Only a config with data is saved, so a bad answer keeps the previous one.
				if (config != null && config.data != null) {
					App.setAdConfig(resp.a);
					Bundle args = new Bundle();
					args.putParcelable("config", config);
					FragmentUtils.notifyAction(MainActivity.this, DesktopFragment.class, 10, args);
				}
			}
		});

		// After a recreation (theme change) the fragment manager brings the shown fragments back.
		if (savedInstanceState == null) {
			FragmentUtils.addFragment(this, NewSplashFragment.instance(getIntent().getExtras()), R.id.fragment_container,
					false, false);
		}
	}

	@Override
	public <T extends View> T findViewById(int id) {
		boolean host = id == R.id.main || id == R.id.content || id == R.id.ch || id == R.id.nav_fragment;
		return super.findViewById(host ? R.id.fragment_container : id);
	}

	@Override
	public void onOperate(int func, Bundle args) {
		// Recreates only when the theme really changed since this instance was made; a repeated
		// CHANGE_THEME does nothing.
		if (CHANGE_THEME == func && theme != App.Theme) {
			recreate();
		}
	}

	@Override
	public void netWorkChange(int netWorkType) {
		FragmentUtils.notifyAction(this, HomeFragment.class, NET_WORK_CHANGE, null);
		FragmentUtils.notifyAction(this, DesktopFragment.class, NET_WORK_CHANGE, null);
		FragmentUtils.notifyAction(this, FindFragment.class, NET_WORK_CHANGE, null);
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		if (count > 0) {
			// The back stack entry name is used as the fragment tag, so fragments must be added
			// with a matching tag.
			Fragment top = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
			if (top instanceof OperatListener) {
				((OperatListener) top).onOperate(BACK_PRESS, null);
			} else {
				// A top fragment that does not take back itself is simply popped.
				fm.popBackStack();
			}
			return;
		}
		long now = SystemClock.uptimeMillis();
		// lastBack 0 means no earlier press. Uptime ignores wall-clock changes: presses at 5000
		// and 6500 ms exit (1500 < 2000), at 5000 and 7500 ms only toast again.
		if (lastBack != 0 && now - lastBack < EXIT_MILLIS) {
			finish();
		} else {
			lastBack = now;
			ToastUtils.toast(R.string.click_exit);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		PreferenceManager.setLeaveTime(System.currentTimeMillis());
	}

	@Override
	protected void onDestroy() {
		// run is cleared here so isRun() is false once the main screen is gone.
		unregisterReceiver(netReceiver);
		App.setRun(false);
		super.onDestroy();
	}
}
