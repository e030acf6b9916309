/*
 * Checks, under Robolectric, that the signed-in user follows the JSON stored under preference key
 * 15 until that key is cleared. It also checks that two cached jokes with the same id count as one
 * in a hash set.
 */
package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Rules the login and logout paths and the joke lists rest on (exit: ui.home.MainActivityTest; the bus: ui.home.NewHomeTest). */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	@Test
	public void signedInUserIsTheJsonUnderKey15UntilCleared() {
		TestSupport.startBackend();
		// A one-element array, because lambdas may only capture effectively final locals; each
		// callback writes a marker naming the path it took.
		final String[] seen = new String[1];
		App.a(user -> seen[0] = "user", () -> seen[0] = "login");
		assertEquals("login", seen[0]);

		// The username field of this JSON is what the later assertions read back.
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
	public void aJokeCachedUnderTwoListsIsOneJoke() {
		TextJoke latest = new TextJoke();
		latest.id = 7;
		latest.a = CatId._LISTINDEX;
		TextJoke category = new TextJoke();
		category.id = 7;
		category.a = String.valueOf(CatId.JOKE_ITEM);
		// Both jokes share id 7 and differ only in field a, so a set size of 1 means equals and
		// hashCode must disregard that field.
		assertEquals(1, new HashSet<>(Arrays.asList(latest, category)).size());
	}
}
