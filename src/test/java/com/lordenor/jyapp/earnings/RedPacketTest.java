package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.RedPacketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** Today's red packet: drawn once a day, the money shown and booked as income. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

	/**
	 * tv_packet_info becomes visible on a win and on a refusal alike, so the caller checks its
	 * text.
	 */
	private static RedPacketActivity draw(Activity userPage) {
		RedPacketActivity packet = TestSupport.open(userPage, R.id.tv_menu4);
		packet.findViewById(R.id.btn_view).performClick();
		TestSupport.await(() -> packet.findViewById(R.id.tv_packet_info).getVisibility() == View.VISIBLE);
		return packet;
	}

	@Test
	public void todaysPacketIsDrawnOnce() {
		Backend backend = TestSupport.startBackend();
		Activity userPage = Flow.userPage(Flow.MOBILE, Flow.PASSWORD);

		// Income rows already present are counted so only rows added by the draw are inspected.
		int seeded = backend.rows("incomes").size();
		RedPacketActivity first = draw(userPage);
		List<JsonObject> packets = backend.rows("incomes").stream().skip(seeded).filter(i -> "packet".equals(i.get("type").getAsString()))
				.collect(Collectors.toList());
		assertEquals(1, packets.size());
		String money = packets.get(0).get("money").getAsString();
		// The screen shows the money as a Float: "0.5" shows as "0.5", "1" as "1.0".
		assertEquals(Float.valueOf(money).toString(), TestSupport.text(first, R.id.tv_gold_value));
		assertTrue(TestSupport.text(first, R.id.tv_packet_info).contains(money));
		// The button is disabled once drawn, so this screen cannot draw a second time.
		assertTrue("one packet per opening", !first.findViewById(R.id.btn_view).isEnabled());
		TestSupport.await(() -> App.g().money > 20); // the user page asked the server
		TestSupport.idle(3500); // and its balance counted up for 3 s
		// Seed balance 20 plus the packet, to two decimals: a 0.5 packet gives "20.50 yuan".
		assertEquals(String.format("%.2f yuan", 20 + Float.valueOf(money)), TestSupport.text(userPage, R.id.tv_gold_value));

		// A second draw the same day is refused, shows no amount and books no income.
		RedPacketActivity second = draw(userPage);
		assertTrue(TestSupport.text(second, R.id.tv_packet_info).contains("come back tomorrow"));
		assertEquals("", TestSupport.text(second, R.id.tv_gold_value));
		assertEquals(seeded + 1, backend.rows("incomes").size());
	}
}
