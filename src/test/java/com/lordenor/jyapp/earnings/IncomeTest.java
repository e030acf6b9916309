package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.TotalIncomeActivity;
import com.lordenor.jyapp.ui.TotalInviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** The total income and invite income lists of the user page. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

	@Test
	public void totalIncomeListsEveryIncomeAndInviteIncomeTheFriendsWhoJoined() {
		Backend backend = TestSupport.startBackend();
		Activity userPage = Flow.userPage(Flow.MOBILE, Flow.PASSWORD);
		TotalIncomeActivity empty = TestSupport.open(userPage, R.id.tv_total_cold);
		TestSupport.await(() -> empty.findViewById(R.id.tv_empty_info).isShown());
		assertEquals(App.a(R.string.empty_income_info), TestSupport.text(empty, R.id.tv_empty_info));

		Friends.registerInvitedBy(backend, "1", "13911110000");
		Friends.drawPacket(backend, 1);
		TotalIncomeActivity incomes = TestSupport.open(userPage, R.id.tv_total_cold);
		TestSupport.await(() -> Flow.rows(incomes) == 2);
		assertEquals("Daily red packet", Flow.row(incomes, 0).get(0));
		assertEquals("13911110000", Flow.row(incomes, 1).get(0));

		TotalInviteActivity invites = TestSupport.open(userPage, R.id.tv_invite_cold);
		TestSupport.await(() -> Flow.rows(invites) == 1);
		List<String> row = Flow.row(invites, 0);
		assertEquals("13911110000", row.get(0));
		assertEquals("1.5", row.get(2));
	}
}
