/*
 * Base activity that keeps each instance on ActivityStack and registered with BusProvider from
 * onCreate to onDestroy. It tints the status bar according to an optional SystemBar annotation on
 * the concrete class, and it reports page start and end to Umeng analytics on resume and pause
 * when the configuration callback allows it.
 */
package com.lordenor.jyapp.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ActivityStack;
import com.lordenor.jyapp.preference.preference.ConfigManager;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.widget.StatusBarTint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import rx.functions.Action1;

/**
 * Base activity: status bar tint, event bus registration and page analytics.
 */
public class MyActivity extends FragmentActivity {

	/**
	 * Set to true at the very start of onDestroy and readable through isDestory(), so code that
	 * runs late can see that the activity is being torn down.
	 */
	private boolean isDestoryed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isDestoryed = false;
		// Each push and register here has a matching remove and unregister in onDestroy.
		ActivityStack.getInstance().push(this);

		BusProvider.regist(this);
		StatusBarTint bar = new StatusBarTint(this);
		bar.setEnabled(true);// 开启状态栏样式
		// getClass() returns the runtime subclass, so the annotation is read from the concrete
		// activity; this relies on RUNTIME retention. Without the annotation the tint is enabled
		// but no resource is set.
		SystemBar bars = getClass().getAnnotation(SystemBar.class);
		if (bars != null) {
			if (bars.show() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 开启透明
				setTranslucentStatus(true);
			}
			// The tint resource is applied even when show is false; show only controls the
			// translucent flag.
			bar.setTintResource(bars.value());
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bts =  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only the translucent-status bit and leaves the other window flags
			// untouched.
			winParams.flags |= bts;
		} else {
			winParams.flags &= ~bts;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onDestroy() {
		isDestoryed = true;
		super.onDestroy();
		BusProvider.unregist(this);
		ActivityStack.getInstance().remove(this);
	}

	public boolean isDestory() {
		return isDestoryed;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing is reported when the callback gets null or uiInfo.c is true; otherwise
		// onPageStart and onResume here pair with onPageEnd and onPause in onPause, using the same
		// uiInfo.b.
		ConfigManager.get().uiInfo(this, new Action1<com.lordenor.jyapp.preference.a.UiInfo>() {
			@Override
			public void call(com.lordenor.jyapp.preference.a.UiInfo uiInfo) {
				if (uiInfo == null || uiInfo.c)
					return;
				MobclickAgent.onPageStart(uiInfo.b);
				MobclickAgent.onResume(MyActivity.this);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		ConfigManager.get().uiInfo(this, new Action1<com.lordenor.jyapp.preference.a.UiInfo>() {
			@Override
			public void call(com.lordenor.jyapp.preference.a.UiInfo uiInfo) {
				if (uiInfo == null || uiInfo.c)
					return;
				MobclickAgent.onPageEnd(uiInfo.b);
				MobclickAgent.onPause(MyActivity.this);
			}
		});
	}

	@Target({ ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface SystemBar {
		/** Resource applied to the status bar tint. */
		int value() default R.color.theme_red_dark;

		boolean show() default true;
	}
}
