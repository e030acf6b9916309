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

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TodayTask;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.TodayTaskFragment;
import com.lordenor.jyapp.ui.dialog.TodayMoneyDialog;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

import backend.Backend;

/** Today's tasks and their points. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {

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
		MoreActivity tasks = (MoreActivity) Points.next(home);
		assertTrue(tasks.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TodayTaskFragment);
		ListView list = (ListView) tasks.findViewById(R.id.list);
		Points.await(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void theDailySignInPaysOnceADayAndTheTaskListShowsIt() {
		Backend backend = TestSupport.startBackend();
		MainActivity home = Points.launch(1);

		TodayMoneyDialog dialog = Points.dialog(TodayMoneyDialog.class);
		assertNotNull(dialog);
		assertEquals("+5 gold", ((TextView) dialog.findViewById(R.id.money)).getText().toString());
		assertEquals(105, Points.credit(backend, 1));
		ListView list = openTasks(home);
		assertEquals(1, task(list, "Daily sign-in").cyclenum);
		assertEquals(0, task(list, "Share").cyclenum);

		// the same day again: no more points, no dialog
		ShadowDialog.reset();
		Points.launch(1);
		assertNull(Points.dialog(TodayMoneyDialog.class));
		assertEquals(105, Points.credit(backend, 1));
	}

	@Test
	public void theFirstSignInPaysItsGoldWithItsDialog() throws Exception {
		TestSupport.startBackend();
		PreferenceManager.setUserId(-1);
		// PromptUtils keeps its sign-in dialog for the life of the process; this start is a new one
		Field loginDialog = PromptUtils.class.getDeclaredField("loginDialog");
		loginDialog.setAccessible(true);
		loginDialog.set(null, null);
		MainActivity home = (MainActivity) Start.launch(null);
		Points.tapInMe(home, R.id.tv_to_login);
		Points.click(ShadowDialog.getLatestDialog().findViewById(R.id.login_tencent));

		Points.await(() -> Points.dialog(TodayMoneyDialog.class) != null);
		TodayMoneyDialog dialog = Points.dialog(TodayMoneyDialog.class);
		assertEquals(home.getString(R.string.userfirsttip), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertEquals("+20 gold", ((TextView) dialog.findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void aCompleteProfilePaysItsTaskOnce() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		for (int i = 0; i < 2; i++) {
			boolean[] done = new boolean[1];
			NetWorkManager.setUserInfo("Bo", "10002", "2 High St", "13800000002", "Bo Li", "1",
					new SimpleRequestCallback<String>() {
						@Override
						public void onSuccess(h<String> responseInfo) {
							done[0] = true;
						}
					});
			Points.await(() -> done[0]);
		}
		assertEquals(5 + 10, Points.credit(backend, 2));

		ListView list = openTasks(Points.launch(2));
		assertEquals(1, task(list, "Complete your profile").cyclenum);
	}

	/** The shown "+N" score overlay of ToastHelper, or null. */
	private static String scoreOverlay() {
		WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
			View score = view.findViewById(R.id.tv_toast_score);
			if (score != null) {
				return ((TextView) score).getText().toString();
			}
		}
		return null;
	}

	private static String share() {
		String[] answer = new String[1];
		NetWorkManager.setUserShareMoney("100001", new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				answer[0] = responseInfo.a;
			}
		});
		Points.await(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void aSharePaysThreeTimesADayShownByTheScoreOverlay() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		share();
		share();
		ShareManager.shareMoney(100001);
		TestSupport.await(() -> scoreOverlay() != null);
		assertEquals("+3", scoreOverlay());

		// the fourth share of the day pays nothing
		String fourth = share();
		assertTrue(fourth, fourth.contains("\"istan\":0"));
		assertEquals(5 + 3 * 3, Points.credit(backend, 2));
	}
}
