package com.lordenor.jyapp.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.TodayTaskFragment;
import com.lordenor.jyapp.ui.dialog.TodayMoneyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Today's tasks: the daily sign-in pays once a day, and the task list shows what was done. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {

	@Test
	public void startSignedInPaysTheDailySignInOnceAndTheTaskListShowsIt() {
		Backend backend = TestSupport.startBackend();
		MainActivity home = Points.launch(1);

		TodayMoneyDialog dialog = Points.dialog(TodayMoneyDialog.class);
		assertNotNull(dialog);
		assertEquals("+5 gold", ((TextView) dialog.findViewById(R.id.money)).getText().toString());

		Points.tapInMe(home, R.id.act_user_task);
		Activity tasks = Points.next(home);
		assertTrue(((MoreActivity) tasks).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TodayTaskFragment);
		ListView list = (ListView) tasks.findViewById(R.id.list);
		Points.await(() -> list.getAdapter() != null);
		assertTrue(Start.visibleTexts(tasks).toString(), Start.visibleTexts(tasks).contains("Daily sign-in"));
	}
}
