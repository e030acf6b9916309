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
		// Ada's incomes add up to her total income, 25.0; none is from an invite
		TotalIncomeActivity seeded = TestSupport.open(userPage, R.id.tv_total_cold);
		// Seed user 1 starts with two income rows.
		TestSupport.await(() -> Flow.rows(seeded) == 2);
		// Column 2 of a row holds the money; the two rows add up to 25.0.
		assertEquals(25.0, Double.parseDouble(Flow.row(seeded, 0).get(2)) + Double.parseDouble(Flow.row(seeded, 1).get(2)), 0.001);
		TotalInviteActivity none = TestSupport.open(userPage, R.id.tv_invite_cold);
		TestSupport.await(() -> none.findViewById(R.id.tv_empty_info).isShown());
		assertEquals(App.a(R.string.empty_invite_info), TestSupport.text(none, R.id.tv_empty_info));

		// The invite code is the inviter's user id; "1" is seed user 1.
		Friends.registerInvitedBy(backend, "1", "13911110000");
		// Adds a packet income; with the invite income this makes 4 rows, the packet row first.
		Friends.drawPacket(backend, 1);
		// The screen is opened again so its list reloads from the backend.
		TotalIncomeActivity incomes = TestSupport.open(userPage, R.id.tv_total_cold);
		TestSupport.await(() -> Flow.rows(incomes) == 4);
		assertEquals("Daily red packet", Flow.row(incomes, 0).get(0));
		assertEquals("13911110000", Flow.row(incomes, 1).get(0));

		TotalInviteActivity invites = TestSupport.open(userPage, R.id.tv_invite_cold);
		TestSupport.await(() -> Flow.rows(invites) == 1);
		List<String> row = Flow.row(invites, 0);
		assertEquals("13911110000", row.get(0));
		// The inviter's income from this friend shows as "1.5".
		assertEquals("1.5", row.get(2));
	}
}
