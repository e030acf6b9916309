package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.widget.TextView;

import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.StyleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** Picking a theme restyles the picker, is saved, and the main screen and the themed screens come back in it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Test
	public void themeChangeReappliesTheChosenStyle() {
		TestSupport.startBackend();
		// Main is set up before the picker, so it already exists when onOperate is called on it
		// below.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MoreActivity picker = TestSupport.more(StyleFragment.class);

		TextView purple = (TextView) picker.findViewById(R.id.moonlightcold);
		TestSupport.tap(purple);

		assertEquals(R.style.AppTheme_Purple, App.Theme);
		assertEquals(R.style.AppTheme_Purple, PreferenceManager.getTheme());
		int themeColor = App.getResourcesColor(R.color.theme_purple);
		assertEquals(themeColor, purple.getCurrentTextColor());
		// The picker reports the change to its caller through result code 5.
		assertEquals(5, shadowOf(picker).getResultCode());

		// what DesktopFragment does with result 5
		main.get().onOperate(8, null);
		// Runs what onOperate posted before main's theme is read.
		shadowOf(Looper.getMainLooper()).idle();
		TypedValue primary = new TypedValue();
		// With resolveRefs true, data holds the color value itself, not a reference to it.
		main.get().getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
		assertEquals(themeColor, primary.data);
	}

	@Test
	public void chosenThemeShowsOnTheDraftDialogOfASubmission() {
		TestSupport.startBackend();
		TestSupport.signInOld(1);
		// The theme is picked before launch, so main starts in it from the saved preference.
		TestSupport.tap(TestSupport.more(StyleFragment.class), R.id.moonlightcold);
		FragmentActivity main = (FragmentActivity) TestSupport.launch();
		TestSupport.tap(main, R.id.tab_submission);
		TestSupport.tap(main.getSupportFragmentManager().findFragmentByTag("SubmissionMenuFragment").getView().findViewById(R.id.text));
		Activity screen = TestSupport.next(main);
		TestSupport.type(screen, R.id.joke_edit, "Two fish in a tank");
		TestSupport.tap(screen, R.id.submission_cancel);
		// The latest dialog is the one that cancel opens after text was typed.
		TextView save = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_draft);
		assertEquals(App.getResourcesColor(R.color.theme_purple), save.getCurrentTextColor());
	}
}
