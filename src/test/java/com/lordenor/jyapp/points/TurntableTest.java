package com.lordenor.jyapp.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.FragmentTurntable;
import com.lordenor.jyapp.ui.dialog.AlreadyThuntableDialog;
import com.lordenor.jyapp.ui.dialog.PrizeDialog;
import com.lordenor.jyapp.ui.dialog.ReceiveDialog;
import com.lordenor.jyapp.ui.dialog.SysMessageDialog;
import com.lordenor.jyapp.ui.dialog.UserInfoIncompleteDialog;
import com.lordenor.jyapp.widget.TurntableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import backend.Backend;

/** The lucky wheels: a spin costs gold and stops on the server's prize; prizes are claimed. */
@RunWith(RobolectricTestRunner.class)
public class TurntableTest {

	/** Opens the shop's wheel page and taps the spin button. */
	private static MainActivity spin(int uid) {
		PreferenceManager.setUserName("");
		MainActivity home = Points.launch(uid);
		Points.tapInMe(home, R.id.intergral_shop);
		// The second child of my_group opens the wheel page.
		TestSupport.tap(((android.view.ViewGroup) home.findViewById(R.id.my_group)).getChildAt(1));
		TestSupport.tap(home.findViewById(R.id.start_game_btn));
		return home;
	}

	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void aSpinCostsTenGoldAndTheWheelStopsOnTheServersPrize() throws Exception {
		Backend backend = TestSupport.startBackend();
		int records = backend.rows("lottery").size();
		MainActivity home = spin(1);
		ImageView wheel = (ImageView) home.findViewById(R.id.lottery_wheel);
		TestSupport.await(() -> wheel.getAnimation() != null);

		// the slot the wheel stops on, from its final angle
		float degrees = (Float) field(wheel.getAnimation(), RotateAnimation.class, "mToDegrees") % 360;
		int angle = 0;
		// There are 12 slots of 30 degrees each. For entry i, a value of 3 means 90 degrees and
		// gives slot i + 1. angle stays 0 if nothing matches, and the get below then fails.
		for (int i = 0; i < PreferenceManager.WHEEL_SORT_VALUE.length; i++) {
			angle = PreferenceManager.WHEEL_SORT_VALUE[i] * 30 == degrees ? i + 1 : angle;
		}
		// The wheel rows are expected in slot order, as the next check confirms.
		JsonObject slot = backend.rows("wheel").get(angle - 1);
		assertEquals(angle, slot.get("angle").getAsInt());
		// Slots without credit pay no gold.
		int prize = slot.has("credit") ? slot.get("credit").getAsInt() : 0;
		// The spin costs 10 from 105, and a gold prize is added back.
		assertEquals(105 - 10 + prize, Points.credit(backend, 1));
		// A losing slot leaves no lottery record.
		assertEquals(records + (slot.has("lose") ? 0 : 1), backend.rows("lottery").size());

		// Lets the spin animation and its result dialog finish.
		TestSupport.idle(6500);
		// Slots 9 to 11 pay gold with a message, and 12 shows nothing. Any other prize asks for
		// the missing profile, since the user name was emptied.
		if (angle >= 9 && angle <= 11) {
			SysMessageDialog won = TestSupport.dialog(SysMessageDialog.class);
			assertTrue(TestSupport.text(won, R.id.message)
					.contains(PreferenceManager.PRIZE_NAME[angle - 1]));
			TestSupport.tap(won.findViewById(R.id.btn_ok));
			TextView gold = (TextView) home.findViewById(R.id.my_cold);
			// 95 is 105 minus the spin's 10.
			TestSupport.await(() -> gold.getText().toString().equals("My gold: " + (95 + prize)));
		} else if (angle == 12) {
			assertNull(TestSupport.dialog(SysMessageDialog.class));
		} else {
			assertNotNull(TestSupport.dialog(UserInfoIncompleteDialog.class));
		}
		// After any result the spin button is enabled again.
		assertTrue(home.findViewById(R.id.start_game_btn).isEnabled());
	}

	@Test
	public void aGoldWinIsListedAsSentInMyPrizes() {
		Backend backend = TestSupport.startBackend();
		// Only the 100-gold slot is kept, so the spin's outcome is fixed.
		backend.rows("wheel").removeIf(slot -> !"100 gold".equals(slot.get("name").getAsString()));
		MainActivity home = spin(1);
		// 105 - 10 + 100 = 195.
		TestSupport.await(() -> Points.credit(backend, 1) == 105 - 10 + 100);

		TestSupport.tap(home.findViewById(R.id.img_my_cold));
		Activity prizes = TestSupport.next(home);
		TestSupport.await(() -> TestSupport.visibleTexts(prizes).contains("100 gold"));
		List<String> wins = TestSupport.visibleTexts(prizes);
		assertTrue(wins.toString(), wins.contains("Sent") && !wins.contains("Pending"));
	}

	@Test
	public void aSpinIsRefusedWithoutEnoughGold() {
		Backend backend = TestSupport.startBackend();
		int records = backend.rows("lottery").size();
		// User 3 has 5 gold, less than the 10 a spin costs.
		MainActivity home = spin(3);
		View button = home.findViewById(R.id.start_game_btn);
		// The button comes back once the refusal is handled. Only then are the checks below
		// meaningful.
		TestSupport.await(button::isEnabled);

		// A refused spin starts no animation.
		assertNull(((ImageView) home.findViewById(R.id.lottery_wheel)).getAnimation());
		assertEquals(5, Points.credit(backend, 3));
		assertEquals(records, backend.rows("lottery").size());
	}

	@Test
	public void theFreeSpinsPhoneCreditIsClaimedByPhoneNumberOnce() throws Exception {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(1);
		MoreActivity screen = TestSupport.more(FragmentTurntable.class);
		FragmentTurntable turntable = (FragmentTurntable) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// The wheel reacts only after its private isInit is set. A lambda cannot throw the checked
		// reflection exception, so it is wrapped.
		TestSupport.await(() -> {
			try {
				return (Boolean) field(turntable, FragmentTurntable.class, "isInit");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// the wheel's own draw lands on sector 4, 30 yuan of phone credit
		Field random = TurntableView.class.getDeclaredField("random");
		random.setAccessible(true);
		// Every draw returns 4, whatever the bound.
		random.set(screen.findViewById(R.id.turntableView), new Random() {
			@Override
			public int nextInt(int bound) {
				return 4;
			}
		});

		TestSupport.tap(screen.findViewById(R.id.btThuntable));
		TestSupport.await(() -> TestSupport.dialog(PrizeDialog.class) != null);
		TestSupport.tap(TestSupport.dialog(PrizeDialog.class).findViewById(R.id.share));
		ReceiveDialog receive = TestSupport.dialog(ReceiveDialog.class);
		EditText number = (EditText) receive.findViewById(R.id.et_receive);
		// Ten digits is rejected as an invalid number, and the dialog stays open.
		number.setText("1380000009");
		TestSupport.tap(receive.findViewById(R.id.btn_ok));
		assertEquals(screen.getString(R.string.please_input_correct_number), TestSupport.toast());
		assertTrue(receive.isShowing());

		// Eleven digits is accepted and closes the dialog.
		number.setText("13800000009");
		TestSupport.tap(receive.findViewById(R.id.btn_ok));
		TestSupport.await(() -> !receive.isShowing());
		// The claim is stored as an exchange that names the number.
		assertEquals("30 phone credit for 13800000009", backend.rows("exchanges").get(0).get("name").getAsString());

		// The free spin is used up: a second tap gives AlreadyThuntableDialog and no new prize.
		TestSupport.tap(screen.findViewById(R.id.btThuntable));
		assertNotNull(TestSupport.dialog(AlreadyThuntableDialog.class));
		assertFalse(TestSupport.dialog(PrizeDialog.class) != null);
	}
}
