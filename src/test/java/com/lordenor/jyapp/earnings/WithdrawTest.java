package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.ui.UserWithdrawActivity;
import com.lordenor.jyapp.ui.WithdrawalsByPayActivity;
import com.lordenor.jyapp.ui.WithdrawalsByPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** Withdrawing to a phone's credit or to Alipay, the balance check, refusals, and the history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	/**
	 * Signs in anew each time, so the withdrawal screens show the balance currently on the
	 * backend.
	 */
	private Activity withdrawals(String mobile, String password) {
		return TestSupport.open(Flow.userPage(mobile, password), R.id.tv_menu6);
	}

	private List<JsonObject> cash() {
		return backend.rows("cash");
	}

	/**
	 * tier is the index of a child in the tl_cold grid.
	 */
	private static void choose(Activity a, int tier) {
		((ViewGroup) a.findViewById(R.id.tl_cold)).getChildAt(tier).performClick();
	}

	@Test
	public void phoneCreditIsWithdrawnAndListed() {
		Activity userPage = Flow.userPage(Flow.MOBILE, Flow.PASSWORD);
		WithdrawalsByPhoneActivity phone = TestSupport.open(TestSupport.open(userPage, R.id.tv_menu6), R.id.rl_phone);
		// Seed user 1's balance is 20.
		assertEquals("Balance: 20.0元", TestSupport.text(phone, R.id.tv_gold_value));
		TestSupport.type(phone, R.id.et_phone_editor, "13912345678");
		// No tier is chosen, so the preselected tier is used; the row below shows it is 10.
		phone.findViewById(R.id.tv_ok).performClick();

		TestSupport.await(phone::isFinishing);
		assertEquals(App.a(R.string.withdraw_phone_send_complete), TestSupport.toast());
		// The cash table is empty before this test, so row 0 is this withdrawal.
		assertEquals("13912345678", cash().get(0).get("account").getAsString());
		assertEquals(10, cash().get(0).get("money").getAsInt());
		// The entered number is also kept in preferences.
		assertEquals("13912345678", Preference.getString(48));
		TestSupport.await(() -> App.g().money < 20); // the user page asked the server
		TestSupport.idle(3500); // and its balance counted up for 3 s
		// 20 minus the 10 withdrawn.
		assertEquals("10.00 yuan", TestSupport.text(userPage, R.id.tv_gold_value));

		// A new sign-in, so the balance comes from the server: 20 - 10 = 10.0.
		Activity again = withdrawals(Flow.MOBILE, Flow.PASSWORD); // signed in again
		assertEquals("Balance: 10.0元", TestSupport.text(TestSupport.open(again, R.id.rl_phone), R.id.tv_gold_value));
		UserWithdrawActivity history = TestSupport.open(again, R.id.menu_open);
		TestSupport.await(() -> Flow.rows(history) == 1);
		// Columns 1 to 3 of a history row are amount, type and status; subList(1, 4) leaves out
		// column 0.
		assertEquals(List.of("10.0", "phone", "pending"), Flow.row(history, 0).subList(1, 4));
	}

	@Test
	public void alipayIsWithdrawnAndTheAccountKept() {
		WithdrawalsByPayActivity pay = TestSupport.open(withdrawals(Flow.MOBILE, Flow.PASSWORD), R.id.rl_pay);
		TestSupport.type(pay, R.id.et_name_editor, "张三");
		TestSupport.type(pay, R.id.et_account1_editor, "ada@example.com");
		TestSupport.type(pay, R.id.et_account2_editor, "ada@example.com");
		pay.findViewById(R.id.tv_ok).performClick();

		TestSupport.await(pay::isFinishing);
		assertEquals(App.a(R.string.withdraw_pay_send_complete), TestSupport.toast());
		assertEquals("alipay", cash().get(0).get("type").getAsString());
		// The Alipay account is kept in preferences.
		assertEquals("ada@example.com", Preference.getString(25));
	}

	@Test
	public void anAmountAboveTheBalanceIsRefused() {
		WithdrawalsByPhoneActivity phone = TestSupport.open(withdrawals(Flow.MOBILE, Flow.PASSWORD), R.id.rl_phone);
		TestSupport.type(phone, R.id.et_phone_editor, "13912345678");
		// Choosing tier 3 already shows a toast with its minimum; submitting it is then refused.
		choose(phone, 3);
		assertEquals(App.a(R.string.money_phone_so_little, 99.69f), TestSupport.toast());
		phone.findViewById(R.id.tv_ok).performClick();

		assertEquals(App.a(R.string.gold_short), TestSupport.toast());
		// The refusal happens before anything reaches the server, so no cash row is written.
		assertTrue(cash().isEmpty());
	}

	@Test
	public void aSmallBalanceGetsNoDefaultChoiceAndIsRefused() {
		// seed user 2 has 0.5; the first Alipay tier needs 11
		WithdrawalsByPayActivity pay = TestSupport.open(withdrawals("13800000002", "secret2"), R.id.rl_pay);
		TestSupport.type(pay, R.id.et_name_editor, "张三");
		TestSupport.type(pay, R.id.et_account1_editor, "bo@example.com");
		TestSupport.type(pay, R.id.et_account2_editor, "bo@example.com");
		// No tier is preselected when the balance is below every tier.
		assertEquals(-1, selected(pay));
		pay.findViewById(R.id.tv_ok).performClick();

		assertEquals(App.a(R.string.gold_short), TestSupport.toast());
		assertTrue(cash().isEmpty());
	}

	/**
	 * Returns the index of the selected tier, or -1 if none is selected.
	 */
	private static int selected(Activity a) {
		ViewGroup grid = (ViewGroup) a.findViewById(R.id.tl_cold);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i).isSelected()) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void malformedNumbersAndAccountsAreRefused() {
		Activity withdrawals = withdrawals(Flow.MOBILE, Flow.PASSWORD);
		WithdrawalsByPhoneActivity phone = TestSupport.open(withdrawals, R.id.rl_phone);
		TestSupport.type(phone, R.id.et_phone_editor, "1234567");
		phone.findViewById(R.id.tv_ok).performClick();
		// getError returns a CharSequence, or null, which String.valueOf turns into "null"; either
		// way it is compared as a String.
		assertEquals(App.a(R.string.phone_error), String.valueOf(((EditText) phone.findViewById(R.id.et_phone_editor)).getError()));

		WithdrawalsByPayActivity pay = TestSupport.open(withdrawals, R.id.rl_pay);
		TestSupport.type(pay, R.id.et_name_editor, "张三");
		TestSupport.type(pay, R.id.et_account1_editor, "ada@example.com");
		// The confirmation differs from the account, so the check fails before the name is looked
		// at.
		TestSupport.type(pay, R.id.et_account2_editor, "ada@example.org");
		pay.findViewById(R.id.tv_ok).performClick();
		assertEquals(App.a(R.string.account_not_same), String.valueOf(((EditText) pay.findViewById(R.id.et_account2_editor)).getError()));

		// a name the server refuses (not Chinese)
		TestSupport.type(pay, R.id.et_name_editor, "Ada");
		// The confirmation is corrected so that only the name can be refused; that refusal comes
		// from the server, so the toast is awaited.
		TestSupport.type(pay, R.id.et_account2_editor, "ada@example.com");
		pay.findViewById(R.id.tv_ok).performClick();
		TestSupport.await(() -> App.a(R.string.chinese_name_info).equals(TestSupport.toast()));
		// None of the three attempts wrote a cash row.
		assertTrue(cash().isEmpty());
	}
}
