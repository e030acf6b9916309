package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lordenor.jyapp.record.db.DbTable;
import com.lordenor.jyapp.record.db.RecordDb;
import com.lordenor.jyapp.record.model.ExceptionInfo;
import com.lordenor.jyapp.ui.dialog.ErrorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The start: launcher, splash, home with its tabs; and the start again after a crash. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	@Test
	public void launcherReachesHomeWithItsTabs() {
		Activity activity = TestSupport.launch();

		assertEquals(MainActivity.class, activity.getClass());
		assertTrue(App.isRun());
		FragmentManager fm = ((MainActivity) activity).getSupportFragmentManager();
		Fragment home = fm.findFragmentByTag("HomeFragment");
		assertNotNull(home);
		assertTrue(home.isVisible());
		// The splash may be gone or merely hidden; either way it must not show.
		assertFalse(fm.findFragmentByTag("NewSplashFragment") != null && fm.findFragmentByTag("NewSplashFragment").isVisible());
		// All four tabs must be added, not necessarily visible.
		for (String tab : new String[] { "DesktopFragment", "FindFragment", "TaoBaoTabsFragment", "UserMenuFragment" }) {
			assertTrue(tab, fm.findFragmentByTag(tab) != null && fm.findFragmentByTag(tab).isAdded());
		}
	}

	@Test
	public void crashIsRecordedAndTheRelaunchShowsTheErrorDialog() {
		TestSupport.launch();

		// Calling the handler directly runs the crash path without ending the test thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));

		// The crash is written to the record database before the relaunch.
		List<ExceptionInfo> rows = RecordDb.getDatas(App.a(), DbTable.EXCEPTION_URI, new ExceptionInfo(),
				DbTable.EXCEPTION_SELECTION, null, null, null);
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).title.contains("boom"));
		Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The relaunch goes through the splash with the stack trace in "strace".
		assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
		assertTrue(relaunch.getStringExtra("strace").contains("boom"));

		// The relaunch is followed so the splash can read that trace.
		TestSupport.follow(relaunch);
		// shown (it goes by itself after 3 s)
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ErrorDialog));
	}
}
