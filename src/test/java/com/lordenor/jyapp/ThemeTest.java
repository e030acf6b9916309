package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.StyleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Picking a theme restyles the picker, is saved, and the main screen comes back in it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Test
	public void themeChangeReappliesTheChosenStyle() {
		TestSupport.startBackend();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtra("class", StyleFragment.class.getName());
		MoreActivity picker = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();

		TextView purple = (TextView) picker.findViewById(R.id.moonlightcold);
		purple.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		assertEquals(R.style.AppTheme_Purple, App.Theme);
		assertEquals(R.style.AppTheme_Purple, PreferenceManager.getTheme());
		int themeColor = App.getResourcesColor(R.color.theme_purple);
		assertEquals(themeColor, purple.getCurrentTextColor());
		assertEquals(5, shadowOf(picker).getResultCode());

		// what DesktopFragment does with result 5
		main.get().onOperate(8, null);
		shadowOf(Looper.getMainLooper()).idle();
		TypedValue primary = new TypedValue();
		main.get().getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
		assertEquals(themeColor, primary.data);
	}
}
