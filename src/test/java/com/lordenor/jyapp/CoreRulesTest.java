package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lordenor.jyapp.event.SelectPageEvent;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.ui.MyActivity;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules the start, login, logout and exit paths rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	@Test
	public void signedInUserIsTheJsonUnderKey15UntilCleared() {
		final String[] seen = new String[1];
		App.a(user -> seen[0] = "user", () -> seen[0] = "login");
		assertEquals("login", seen[0]);

		Preference.setString(15, "{\"userid\":5,\"username\":\"bob\"}");
		UserInfo user = App.g();
		assertEquals("bob", user.username);
		App.a(u -> seen[0] = u.username, () -> seen[0] = "login");
		assertEquals("bob", seen[0]);

		// logout as SettingActivity does it
		Preference.setString(15, null);
		App.h();
		assertNull(App.g());
	}

	@Test
	public void exitFinishesEveryScreen() {
		Activity first = Robolectric.buildActivity(MyActivity.class).setup().get();
		Activity second = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(App.activitys.contains(first) && App.activitys.contains(second));

		a_2.a().b();

		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
		assertTrue(App.activitys.isEmpty());
	}

	public static class PageListener {
		Thread thread;
		int page = -1;

		@Subscribe
		public void onSelectPage(SelectPageEvent event) {
			thread = Thread.currentThread();
			page = event.page;
		}
	}

	@Test
	public void eventsPostedOffTheMainThreadArriveOnIt() throws InterruptedException {
		PageListener listener = new PageListener();
		BusProvider.regist(listener);
		Thread worker = new Thread(() -> BusProvider.post(new SelectPageEvent(1)));
		worker.start();
		worker.join();
		assertEquals(-1, listener.page);

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, listener.page);
		assertEquals(Looper.getMainLooper().getThread(), listener.thread);
		BusProvider.unregist(listener);
	}
}
