package com.lordenor.jyapp.points;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.IntegralShopFragment;
import com.lordenor.jyapp.ui.TodayTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevTest {
	@Test
	public void tasks() {
		TestSupport.startBackend();
		TestSupport.signInOld(1);
		MoreActivity tasks = Points.more(TodayTaskFragment.class);
		ListView list = (ListView) tasks.findViewById(R.id.list);
		Points.await(() -> list.getAdapter() != null);
		System.out.println("TASKS " + Start.visibleTexts(tasks));
	}

	@Test
	public void shop() {
		TestSupport.startBackend();
		TestSupport.signInOld(1);
		MoreActivity shop = Points.more(IntegralShopFragment.class);
		Points.await(() -> ((android.widget.GridView) shop.findViewById(R.id.list)) != null && ((android.widget.GridView) shop.findViewById(R.id.list)).getAdapter() != null);
		Points.pass(1000);
		System.out.println("SHOP " + Start.visibleTexts(shop));
	}

	@Test
	public void spin() {
		backend.Backend b = TestSupport.startBackend();
		TestSupport.signInOld(1);
		MoreActivity shop = Points.more(IntegralShopFragment.class);
		Points.await(() -> shop.findViewById(R.id.start_game_btn) != null);
		Points.pass(500);
		android.view.View btn = shop.findViewById(R.id.start_game_btn);
		android.widget.ImageView wheel = (android.widget.ImageView) shop.findViewById(R.id.lottery_wheel);
		Points.click(btn);
		long t0 = System.currentTimeMillis();
		try { Points.await(() -> wheel.getAnimation() != null); } catch (Throwable e) { System.out.println("AWAIT FAILED " + (System.currentTimeMillis() - t0) + " btn=" + btn.isEnabled() + " lot=" + b.rows("lottery").size()); }
		System.out.println("AWAITED " + (System.currentTimeMillis() - t0));
		System.out.println("BTN " + btn.isEnabled() + " " + b.rows("users").get(0) + " lot=" + b.rows("lottery").size());
		System.out.println("ANIM " + wheel.getAnimation() + " enabled=" + btn.isEnabled());
		Points.pass(7000);
		System.out.println("AFTER enabled=" + btn.isEnabled() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
		System.out.println("SHOP " + Start.visibleTexts(shop));
	}
}
