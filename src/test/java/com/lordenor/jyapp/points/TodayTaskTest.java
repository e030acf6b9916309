package com.lordenor.jyapp.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TodayTask;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.ui.TodayTaskFragment;
import com.lordenor.jyapp.ui.dialog.TodayMoneyDialog;
import com.lordenor.jyapp.util.ShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.Backend;

/** Today's tasks and their points (the first sign-in's gold: userarea.SignInTest). */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {

	/**
	 * Rows that are not TodayTask are skipped. An unknown name returns null, and the caller's
	 * .cyclenum then throws.
	 */
	private static TodayTask task(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof TodayTask && name.equals(((TodayTask) item).rulename)) {
				return (TodayTask) item;
			}
		}
		return null;
	}

	private static ListView openTasks(MainActivity home) {
		Points.tapInMe(home, R.id.act_user_task);
		MoreActivity tasks = (MoreActivity) TestSupport.next(home);
		// The task list must be the fragment hosted by MoreActivity.
		assertTrue(tasks.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TodayTaskFragment);
		ListView list = (ListView) tasks.findViewById(R.id.list);
		// The adapter is set only after the tasks load.
		TestSupport.await(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void theDailySignInPaysOnceADayAndTheTaskListShowsIt() {
		Backend backend = TestSupport.startBackend();
		MainActivity home = Points.launch(1);

		TodayMoneyDialog dialog = TestSupport.dialog(TodayMoneyDialog.class);
		assertNotNull(dialog);
		// The first launch of the day pays 5, taking user 1 from 100 to 105.
		assertEquals("+5 gold", TestSupport.text(dialog, R.id.money));
		assertEquals(105, Points.credit(backend, 1));
		ListView list = openTasks(home);
		// The sign-in task counts one completion, and sharing none yet.
		assertEquals(1, task(list, "Daily sign-in").cyclenum);
		assertEquals(0, task(list, "Share").cyclenum);

		// the same day again: no more points, no dialog
		ShadowDialog.reset();
		// A second launch on the same day must pay nothing and show no dialog.
		Points.launch(1);
		assertNull(TestSupport.dialog(TodayMoneyDialog.class));
		assertEquals(105, Points.credit(backend, 1));
	}

	@Test
	public void aCompleteProfilePaysItsTaskOnce() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		// Saved twice to show that the profile task pays only once.
		for (int i = 0; i < 2; i++) {
			TestSupport.body(cb -> NetWorkManager.setUserInfo("Bo", "10002", "2 High St", "13800000002", "Bo Li", "1", cb));
		}
		// 5 from the day's sign-in plus 10 for the profile, giving 15 and not 25.
		assertEquals(5 + 10, Points.credit(backend, 2));

		ListView list = openTasks(Points.launch(2));
		assertEquals(1, task(list, "Complete your profile").cyclenum);
	}

	/** The shown "+N" score overlay of ToastHelper, or null. */
	private static String scoreOverlay() {
		WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// The score overlay is added straight to the WindowManager, so it is searched for among
		// that manager's views.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
			View score = view.findViewById(R.id.tv_toast_score);
			if (score != null) {
				return ((TextView) score).getText().toString();
			}
		}
		return null;
	}

	private static String share() {
		return TestSupport.body(cb -> NetWorkManager.setUserShareMoney("100001", cb));
	}

	@Test
	public void aSharePaysThreeTimesADayShownByTheScoreOverlay() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		share();
		share();
		// The third share goes through ShareManager, which shows the overlay. The first two paid
		// without it.
		ShareManager.shareMoney(100001);
		TestSupport.await(() -> scoreOverlay() != null);
		assertEquals("+3", scoreOverlay());

		// the fourth share of the day pays nothing
		String fourth = share();
		// The answer to the fourth share has istan 0.
		assertTrue(fourth, fourth.contains("\"istan\":0"));
		// 5 from the sign-in plus three shares at 3 each gives 14.
		assertEquals(5 + 3 * 3, Points.credit(backend, 2));
	}
}
